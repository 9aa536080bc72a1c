// Stand-in for org.bukkit.Effect so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit;

/**
 * Only FLAME exists here; Bukkit's Effect defines many more.
 */
public enum Effect {
    FLAME
}
