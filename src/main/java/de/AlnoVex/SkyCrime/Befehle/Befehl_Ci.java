/*
 * Empties the calling player's armor slots and main inventory, given the skycrime.clear
 * permission; non-players only get a line on standard output.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_Ci implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			if(sender.hasPermission("skycrime.clear")) {
					p.sendMessage(SkyCrime.prefix + "Du hast deine ganzen Items geleert!");
					// Armor slots are emptied by their own call, with null as the new armor
					// contents, before the general clear.
					p.getInventory().setArmorContents(null);
					p.getInventory().clear();
			} else sender.sendMessage(SkyCrime.keinerechte);
		} else {
			System.out.print("Du bist kein Spieler");
		}
		return true;
	}
}
