// Stand-in for org.bukkit.inventory.AnvilInventory so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.inventory;

public interface AnvilInventory extends Inventory {
}
