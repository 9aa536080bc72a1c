// Stand-in for org.bukkit.DyeColor so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit;

/**
 * Only PURPLE exists here; Bukkit's DyeColor has all sixteen colours.
 */
public enum DyeColor {
    PURPLE(10);

    private final byte data;

    DyeColor(int data) {
        this.data = (byte) data;
    }

    public byte getData() {
        return data;
    }
}
