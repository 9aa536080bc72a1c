// Stand-in for org.bukkit.configuration.Configuration so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
}
