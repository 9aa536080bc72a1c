/*
 * Builds an ItemStack through chained setters, each changing one held stack and returning the
 * builder. build returns that same stack, so calling a setter afterwards still changes the item
 * that was returned.
 */
package de.AlnoVex.SkyCrime.util;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemCreator {

	private ItemStack item;

	public ItemCreator() {
		this.item = new ItemStack(Material.STONE);
	}

	public ItemCreator(ItemStack item) {
		// Works on a clone, so edits never reach the caller's item.
		this.item = item.clone();
	}

	public ItemCreator material(Material material) {
		item.setType(material);
		return this;
	}

	public ItemCreator data(byte data) {
		item.setDurability(data);
		return this;
	}

	public ItemCreator displayName(String name) {
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		return this;
	}

	public ItemCreator lore(List<String> lore) {
		ItemMeta meta = item.getItemMeta();
		meta.setLore(lore);
		item.setItemMeta(meta);
		return this;
	}

	public ItemStack build() {
		return item;
	}
}
