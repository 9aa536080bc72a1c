/*
 * Sets the time of the player's current world to 15000 for players with skycrime.night, only when
 * no argument is given; other players get the no-permission message.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_Night implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		Player p = (Player)sender;
		if (p.hasPermission("skycrime.night")) {
			if (args.length == 0) {
				p.getWorld().setTime(15000);
				p.sendMessage(SkyCrime.prefix + "Es ist nun Nacht!");
			} else {
				p.sendMessage(SkyCrime.prefix + "Nutze: /nacht");
			}
		}
		else {
			p.sendMessage(SkyCrime.keinerechte);
		}
		// Every player path returns false, so Bukkit also shows the usage text; only the
		// non-player branch returns true.
		return false;
	}
}
