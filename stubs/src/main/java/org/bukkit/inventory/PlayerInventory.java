// Stand-in for org.bukkit.inventory.PlayerInventory so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
    void setArmorContents(ItemStack[] items);
}
