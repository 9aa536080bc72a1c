// Stand-in for org.bukkit.potion.PotionEffect so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.potion;

public class PotionEffect {
    private final PotionEffectType type;

    public PotionEffect(PotionEffectType type, int duration, int amplifier) {
        this.type = type;
    }

    public PotionEffectType getType() {
        return type;
    }
}
