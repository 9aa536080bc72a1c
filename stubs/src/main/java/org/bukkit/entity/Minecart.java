// Stand-in for org.bukkit.entity.Minecart so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.entity;

public interface Minecart extends Entity {
}
