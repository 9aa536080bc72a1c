// Stand-in for org.bukkit.configuration.ConfigurationSection so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.configuration;

import java.util.Set;

public interface ConfigurationSection {
    Set<String> getKeys(boolean deep);
}
