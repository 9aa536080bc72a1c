/*
 * Static helpers that build an ItemStack from a material name, an amount and a data value, then
 * set its display name and lore. createEnchant also adds one enchantment.
 */
package de.AlnoVex.SkyCrime.util;

import java.util.Arrays;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class util_item {

    public static ItemStack createItem(String mat, int amount, int shortid, String display, String... lore){
        // The int is narrowed to the short data value. Values outside the short range wrap around.
        short s = (short)shortid;
        ItemStack is = new ItemStack(Material.matchMaterial(mat), amount, s);
        ItemMeta meta = is.getItemMeta();
        meta.setDisplayName(display);
        meta.setLore(Arrays.asList(lore));
        is.setItemMeta(meta);
        return is;
    }

    public static ItemStack createEnchant(String mat, int amount, int shortid, Enchantment ench, int level, String display, String... lore){
        short s = (short)shortid;
        ItemStack is = new ItemStack(Material.matchMaterial(mat), amount, s);
        ItemMeta meta = is.getItemMeta();
        meta.setDisplayName(display);
        meta.setLore(Arrays.asList(lore));
        // Passing true lets the level go above the enchantment's normal maximum.
        meta.addEnchant(ench, level, true);
        is.setItemMeta(meta);
        return is;
    }
}
