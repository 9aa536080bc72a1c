// Stand-in for org.bukkit.potion.PotionEffectType so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.potion;

public class PotionEffectType {
    public static final PotionEffectType SPEED = new PotionEffectType();
    public static final PotionEffectType JUMP = new PotionEffectType();
    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType();

    private PotionEffectType() {
    }
}
