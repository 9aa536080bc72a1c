// Stand-in for org.bukkit.scoreboard.DisplaySlot so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.scoreboard;

public enum DisplaySlot {
    SIDEBAR
}
