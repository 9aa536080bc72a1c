// Stand-in for org.bukkit.event.inventory.ClickType so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT
}
