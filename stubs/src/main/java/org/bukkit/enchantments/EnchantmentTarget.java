// Stand-in for org.bukkit.enchantments.EnchantmentTarget so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.enchantments;

import org.bukkit.Material;

public enum EnchantmentTarget {
    ALL, ARMOR, WEAPON, BOW;

    public boolean includes(Material item) {
        String n = item.name();
        switch (this) {
            case ARMOR:
                return n.endsWith("_HELMET") || n.endsWith("_CHESTPLATE") || n.endsWith("_LEGGINGS") || n.endsWith("_BOOTS");
            case WEAPON:
                return n.endsWith("_SWORD");
            case BOW:
                return item == Material.BOW;
            default:
                return ARMOR.includes(item) || WEAPON.includes(item) || BOW.includes(item);
        }
    }
}
