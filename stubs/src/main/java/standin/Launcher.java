// Stand-in host: starts the server stand-in with the plug-in jar so that SkyCrime runs here; not the real Spigot server.
package standin;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;

public class Launcher {

	public static void main(String[] args) throws Exception {
		LicenceServer licence = LicenceServer.start();
		File config = new File("plugins/SkyCrime", "config.yml");
		YamlConfiguration cfg = YamlConfiguration.loadConfiguration(config);
		cfg.set("Lizenz.Server", licence.url());
		cfg.save(config);

		StandInServer server = new StandInServer();
		StandInPluginManager pm = (StandInPluginManager) server.getPluginManager();
		// Only the one jar named by the first argument is loaded, whereas Spigot loads every jar
		// in its plugins folder.
		ClassLoader loader = new URLClassLoader(new URL[] { new File(args[0]).toURI().toURL() }, Launcher.class.getClassLoader());
		Plugin plugin = pm.loadPlugin(loader);
		System.out.println("[Server] Lade " + plugin.getName());
		pm.enablePlugin(plugin);
		while (!server.isShutdownRequested()) {
			server.tick(1);
			Thread.sleep(50);
		}
		System.out.println("[Server] Server wird heruntergefahren");
		pm.disablePlugin(plugin);
		licence.stop();
	}
}
