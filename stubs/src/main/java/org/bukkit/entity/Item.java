// Stand-in for org.bukkit.entity.Item so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.entity;

public interface Item extends Entity {
}
