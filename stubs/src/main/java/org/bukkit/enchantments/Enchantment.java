// Stand-in for org.bukkit.enchantments.Enchantment so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.enchantments;

import org.bukkit.inventory.ItemStack;
import standin.StandInEnchantment;

public abstract class Enchantment {
    public static final Enchantment PROTECTION_ENVIRONMENTAL = new StandInEnchantment(0, "PROTECTION_ENVIRONMENTAL", 4, EnchantmentTarget.ARMOR);
    public static final Enchantment DAMAGE_ALL = new StandInEnchantment(16, "DAMAGE_ALL", 5, EnchantmentTarget.WEAPON);
    public static final Enchantment KNOCKBACK = new StandInEnchantment(19, "KNOCKBACK", 2, EnchantmentTarget.WEAPON);
    public static final Enchantment FIRE_ASPECT = new StandInEnchantment(20, "FIRE_ASPECT", 2, EnchantmentTarget.WEAPON);
    public static final Enchantment DURABILITY = new StandInEnchantment(34, "DURABILITY", 3, EnchantmentTarget.ALL);
    public static final Enchantment ARROW_DAMAGE = new StandInEnchantment(48, "ARROW_DAMAGE", 5, EnchantmentTarget.BOW);
    public static final Enchantment ARROW_KNOCKBACK = new StandInEnchantment(49, "ARROW_KNOCKBACK", 2, EnchantmentTarget.BOW);

    /**
     * The id is stored but never read, and no equals or hashCode is defined, unlike Bukkit, whose
     * enchantments compare and hash by id.
     */
    private final int id;

    public Enchantment(int id) {
        this.id = id;
    }

    public abstract String getName();

    public abstract int getMaxLevel();

    public abstract int getStartLevel();

    public abstract EnchantmentTarget getItemTarget();

    public abstract boolean conflictsWith(Enchantment other);

    public abstract boolean canEnchantItem(ItemStack item);
}
