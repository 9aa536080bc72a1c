// Stand-in for org.bukkit.inventory.meta.SkullMeta so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {
    boolean setOwner(String owner);
}
