/*
 * Teleports a player to the stored spawn after a three-second wait. The name goes into the shared
 * SkyCrime.spawn list; PlayerMoveListener removes it when the player changes block, and the
 * delayed task only teleports while the name is still there, so walking away cancels the trip.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_Spawn implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		final Player p = (Player) sender;
		if (!p.hasPermission("skycrime.spawn")) {
			p.sendMessage(SkyCrime.keinerechte);
			return true;
		}
		if (args.length != 0) {
			p.sendMessage(SkyCrime.prefix + "Benutze: /spawn");
			return true;
		}
		final Location spawn = Befehl_SetSpawn.getSpawn();
		if (spawn == null) {
			p.sendMessage(SkyCrime.prefix + "Es wurde noch kein Spawn gesetzt!");
			return true;
		}
		// The check keeps a single entry per name when the command is repeated during the wait.
		if (!SkyCrime.spawn.contains(p.getName())) {
			SkyCrime.spawn.add(p.getName());
		}
		p.sendMessage(SkyCrime.prefix + "Du musst §33 §cSekunden warten, bevor du teleportiert wirst!");
		// 60 ticks at 20 ticks per second is the three seconds announced above; a sync task runs
		// on the main thread, where teleporting is allowed.
		Bukkit.getScheduler().scheduleSyncDelayedTask(SkyCrime.getInstance(), new Runnable() {
			@Override
			public void run() {
				if (SkyCrime.spawn.contains(p.getName())) {
					SkyCrime.spawn.remove(p.getName());
					p.teleport(spawn);
					p.sendMessage(SkyCrime.prefix + "Teleportiere...");
				}
			}
		}, 60L);
		return true;
	}
}
