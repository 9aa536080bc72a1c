// Stand-in for org.bukkit.projectiles.ProjectileSource so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.projectiles;

public interface ProjectileSource {
}
