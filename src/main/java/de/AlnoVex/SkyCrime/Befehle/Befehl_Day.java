/*
 * Sets the time of day in the calling player's current world, for players with skycrime.tag; other
 * worlds keep their time.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_Day implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// The console has no world of its own, so it is turned away.
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		Player p = (Player) sender;
		if (p.hasPermission("skycrime.tag")) {
			// Arguments are rejected with the /tag usage hint instead of being read as a time.
			if (args.length == 0) {
				p.getWorld().setTime(500L);
				p.sendMessage(SkyCrime.prefix + "Es ist nun Tag!");
			} else {
				p.sendMessage(SkyCrime.prefix + "Nutze: /tag");
			}
		} else

		{
			p.sendMessage(SkyCrime.keinerechte);
		}

		return true;
	}
}
