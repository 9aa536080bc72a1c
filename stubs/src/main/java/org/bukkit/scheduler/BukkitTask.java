// Stand-in for org.bukkit.scheduler.BukkitTask so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.scheduler;

public interface BukkitTask {
}
