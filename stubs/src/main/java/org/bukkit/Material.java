// Stand-in for org.bukkit.Material so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit;

public enum Material {
    AIR(0), STONE(64), STONE_PLATE(64), REDSTONE_LAMP_ON(64), ENCHANTMENT_TABLE(64), STAINED_GLASS_PANE(64),
    IRON_SWORD(1), STONE_SWORD(1), DIAMOND_SWORD(1), BOW(1), ARROW(64),
    IRON_HELMET(1), IRON_CHESTPLATE(1), IRON_LEGGINGS(1), IRON_BOOTS(1),
    DIAMOND_HELMET(1), DIAMOND_CHESTPLATE(1), DIAMOND_LEGGINGS(1), DIAMOND_BOOTS(1),
    GOLDEN_APPLE(64), SIGN(16), COOKED_BEEF(64), SUGAR(64), GLASS_BOTTLE(64), BLAZE_POWDER(64), FIREBALL(64),
    SKULL_ITEM(64);

    private final int maxStack;

    Material(int maxStack) {
        this.maxStack = maxStack;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase().replaceAll("\\s+", "_").replaceAll("\\W", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
