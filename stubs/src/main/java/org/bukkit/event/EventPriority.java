// Stand-in for org.bukkit.event.EventPriority so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.event;

public enum EventPriority {
    NORMAL, HIGH, HIGHEST
}
