// Stand-in for org.bukkit.Material so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit;

public enum Material {
    AIR(0), STONE(64), STONE_PLATE(64), REDSTONE_LAMP_ON(64), ENCHANTMENT_TABLE(64), STAINED_GLASS_PANE(64),
    IRON_SWORD(1, 250), STONE_SWORD(1, 131), DIAMOND_SWORD(1, 1561), BOW(1, 384), ARROW(64),
    IRON_HELMET(1, 165), IRON_CHESTPLATE(1, 240), IRON_LEGGINGS(1, 225), IRON_BOOTS(1, 195),
    DIAMOND_HELMET(1, 363), DIAMOND_CHESTPLATE(1, 528), DIAMOND_LEGGINGS(1, 495), DIAMOND_BOOTS(1, 429),
    GOLDEN_APPLE(64), SIGN(16), COOKED_BEEF(64), SUGAR(64), GLASS_BOTTLE(64), BLAZE_POWDER(64), FIREBALL(64),
    SKULL_ITEM(64);

    private final int maxStack;
    private final short maxDurability;

    Material(int maxStack) {
        this(maxStack, 0);
    }

    Material(int maxStack, int maxDurability) {
        this.maxStack = maxStack;
        this.maxDurability = (short) maxDurability;
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    public short getMaxDurability() {
        return maxDurability;
    }

    /**
     * Unlike Bukkit 1.8, a name made only of digits is not looked up as a numeric item id and
     * gives null here.
     */
    public static Material matchMaterial(String name) {
        try {
            return valueOf(name.toUpperCase().replaceAll("\\s+", "_").replaceAll("\\W", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
