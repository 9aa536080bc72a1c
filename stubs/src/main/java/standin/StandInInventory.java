// Stand-in host: an inventory (title, size, items; a player's with armour) so that SkyCrime runs here; not the real Spigot server.
package standin;

import java.util.HashMap;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

public class StandInInventory implements PlayerInventory {
    public final InventoryHolder holder;
    public final String title;
    public ItemStack[] items;
    public ItemStack[] armor = new ItemStack[4];
    public int heldItemSlot;

    public StandInInventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.title = title;
        this.items = new ItemStack[size];
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int index) {
        return items[index];
    }

    public void setItem(int index, ItemStack item) {
        items[index] = item == null ? null : item.clone();
    }

    /**
     * A null element throws NullPointerException here, where Bukkit rejects it with
     * IllegalArgumentException. Stacks are capped only by the item's own maximum, not also by the
     * inventory's maximum stack size as in Bukkit.
     */
    public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
        HashMap<Integer, ItemStack> left = new HashMap<>();
        for (int i = 0; i < add.length; i++) {
            ItemStack item = add[i].clone();
            for (int s = 0; s < items.length && item.getAmount() > 0; s++) {
                if (item.isSimilar(items[s]) && items[s].getAmount() < item.getMaxStackSize()) {
                    int n = Math.min(item.getMaxStackSize() - items[s].getAmount(), item.getAmount());
                    items[s].setAmount(items[s].getAmount() + n);
                    item.setAmount(item.getAmount() - n);
                }
            }
            for (int s = 0; s < items.length && item.getAmount() > 0; s++) {
                if (items[s] == null) {
                    int n = Math.min(item.getMaxStackSize(), item.getAmount());
                    items[s] = item.clone();
                    items[s].setAmount(n);
                    item.setAmount(item.getAmount() - n);
                }
            }
            if (item.getAmount() > 0) {
                left.put(i, item);
            }
        }
        return left;
    }

    public ItemStack[] getContents() {
        return items.clone();
    }

    public void setContents(ItemStack[] contents) {
        for (int i = 0; i < items.length; i++) {
            setItem(i, i < contents.length ? contents[i] : null);
        }
    }

    public void clear() {
        items = new ItemStack[items.length];
    }

    public void setArmorContents(ItemStack[] contents) {
        for (int i = 0; i < 4; i++) {
            armor[i] = contents == null || i >= contents.length || contents[i] == null ? null : contents[i].clone();
        }
    }

    public static class Anvil extends StandInInventory implements AnvilInventory {
        public Anvil() {
            super(null, 3, "Repair");
        }
    }
}
