// Stand-in for org.bukkit.event.Listener so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.event;

public interface Listener {
}
