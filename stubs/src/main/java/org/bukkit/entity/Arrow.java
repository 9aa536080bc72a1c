// Stand-in for org.bukkit.entity.Arrow so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.entity;

import org.bukkit.projectiles.ProjectileSource;

public interface Arrow extends Entity {
    ProjectileSource getShooter();
}
