// Stand-in for org.bukkit.entity.EntityType so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM, PIG, SHEEP, COW, CHICKEN, SQUID, WOLF, MUSHROOM_COW, OCELOT, HORSE, PLAYER
}
