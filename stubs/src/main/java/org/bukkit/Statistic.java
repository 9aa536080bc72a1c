// Stand-in for org.bukkit.Statistic so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit;

public enum Statistic {
    PLAY_ONE_TICK
}
