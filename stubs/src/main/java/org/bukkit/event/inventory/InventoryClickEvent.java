// Stand-in for org.bukkit.event.inventory.InventoryClickEvent so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Slot and raw slot are one number here, and the item comes from the top inventory, unlike Bukkit.
 */
public class InventoryClickEvent extends InventoryEvent implements Cancellable {
    private boolean cancel;
    private final int slot;

    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action) {
        super(view);
        this.slot = slot;
    }

    public HumanEntity getWhoClicked() {
        return transaction.getPlayer();
    }

    public int getSlot() {
        return slot;
    }

    public int getRawSlot() {
        return slot;
    }

    public ItemStack getCurrentItem() {
        return getInventory().getItem(slot);
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
