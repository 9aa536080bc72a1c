/*
 * Generic holder of the plugin passed to its constructor, typed to the concrete plugin class T.
 */
package de.AlnoVex.SkyCrime.Manager;

import org.bukkit.plugin.java.JavaPlugin;

public class RegisterUtil<T extends JavaPlugin> {

	private T plugin;

	public RegisterUtil(T plugin) {
		this.plugin = plugin;
	}
}
