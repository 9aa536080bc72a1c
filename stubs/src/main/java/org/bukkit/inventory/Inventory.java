// Stand-in for org.bukkit.inventory.Inventory so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.inventory;

import java.util.HashMap;

public interface Inventory {
    String getTitle();

    int getSize();

    ItemStack getItem(int index);

    void setItem(int index, ItemStack item);

    HashMap<Integer, ItemStack> addItem(ItemStack... items);

    ItemStack[] getContents();

    void setContents(ItemStack[] items);

    void clear();
}
