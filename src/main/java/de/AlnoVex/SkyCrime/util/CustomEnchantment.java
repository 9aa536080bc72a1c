/*
 * Defines an enchantment under a numeric id supplied by the caller. It is named "SkyCrime" and has
 * exactly one level. It targets every item type, accepts any item and conflicts with no other
 * enchantment.
 */
package de.AlnoVex.SkyCrime.util;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.enchantments.EnchantmentTarget;
import org.bukkit.inventory.ItemStack;

public class CustomEnchantment extends Enchantment {

	public CustomEnchantment(int id) {
		super(id);
	}

	@Override
	public String getName() {
		return "SkyCrime";
	}

	@Override
	public int getMaxLevel() {
		return 1;
	}

	@Override
	public int getStartLevel() {
		return 1;
	}

	@Override
	public EnchantmentTarget getItemTarget() {
		return EnchantmentTarget.ALL;
	}

	@Override
	public boolean conflictsWith(Enchantment other) {
		return false;
	}

	@Override
	public boolean canEnchantItem(ItemStack item) {
		return true;
	}
}
