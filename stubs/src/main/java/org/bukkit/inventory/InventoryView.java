// Stand-in for org.bukkit.inventory.InventoryView so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
    public static final int OUTSIDE = -999;

    public abstract Inventory getTopInventory();

    public abstract HumanEntity getPlayer();
}
