// Stand-in for org.bukkit.entity.Damageable so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.entity;

public interface Damageable extends Entity {
    double getHealth();

    void setHealth(double health);

    double getMaxHealth();
}
