// Stand-in for org.bukkit.plugin.Plugin so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.plugin;

public interface Plugin {
    String getName();

    void onEnable();

    void onDisable();
}
