// Stand-in for org.bukkit.GameMode so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit;

/**
 * Lacks getValue and getByValue, which Bukkit's GameMode has.
 */
public enum GameMode {
    SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
}
