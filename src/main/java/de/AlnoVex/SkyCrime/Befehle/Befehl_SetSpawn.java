/*
 * Stores and reads the server spawn point in the plugin instance's spawn config (cfg, saved to
 * file). The command writes the sender's coordinates, look angles and world name as top-level keys
 * and saves at once. getSpawn rebuilds a Location from those keys for the spawn command and the
 * respawn listener.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Befehl_SetSpawn implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		Player p = (Player) sender;
		if (!p.hasPermission("skycrime.setspawn")) {
			p.sendMessage(SkyCrime.keinerechte);
			return true;
		}
		if (args.length != 0) {
			p.sendMessage(SkyCrime.prefix + "Benutze: /setspawn");
			return true;
		}
		Location loc = p.getLocation();
		// cfg and file are fields of the plugin object, so SkyCrime.instance must already be set
		// by onEnable.
		FileConfiguration cfg = SkyCrime.instance.cfg;
		cfg.set("X", loc.getX());
		cfg.set("Y", loc.getY());
		cfg.set("Z", loc.getZ());
		cfg.set("YAW", loc.getYaw());
		cfg.set("PITCH", loc.getPitch());
		cfg.set("WELT", loc.getWorld().getName());
		// A failed save only prints the stack trace; the values stay in memory and the player is
		// still told the spawn was set.
		try {
			cfg.save(SkyCrime.instance.file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		p.sendMessage(SkyCrime.prefix + "Der Spawn wurde gesetzt!");
		return true;
	}

	public static Location getSpawn() {
		FileConfiguration cfg = SkyCrime.instance.cfg;
		// WELT is only written together with the coordinates, so without it no spawn exists and
		// callers get null.
		if (cfg.getString("WELT") == null) {
			return null;
		}
		double x = cfg.getDouble("X");
		double y = cfg.getDouble("Y");
		double z = cfg.getDouble("Z");
		float yaw = (float) cfg.getDouble("YAW");
		float pitch = (float) cfg.getDouble("PITCH");
		World world = Bukkit.getWorld(cfg.getString("WELT"));
		return new Location(world, x, y, z, yaw, pitch);
	}
}
