// Stand-in for org.bukkit.Sound so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit;

public enum Sound {
    CHICKEN_EGG_POP, CREEPER_HISS, ENDERDRAGON_WINGS, GHAST_FIREBALL, LEVEL_UP
}
