/*
 * Handles the tpall command: a player holding the skycrime.tpall permission and giving no
 * arguments pulls every other online player to their own current position, and each moved player
 * is told who pulled them.
 */
package de.AlnoVex.SkyCrime.TPManager;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Befehl_TPAll implements CommandExecutor, Listener {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		Player p = (Player) sender;
		if (!p.hasPermission("skycrime.tpall")) {
			p.sendMessage(SkyCrime.keinerechte);
			return true;
		}
		if (args.length != 0) {
			p.sendMessage(SkyCrime.prefix + "Benutze: /tpall");
			return true;
		}
		for (Player all : Bukkit.getOnlinePlayers()) {
			// Skips the caller, so only other players are moved and messaged; the caller gets one
			// summary line after the loop.
			if (all != p) {
				all.teleport(p.getLocation());
				all.sendMessage(SkyCrime.prefix + "Du wurdest zu §3" + p.getName() + "§c teleportiert!");
			}
		}
		p.sendMessage(SkyCrime.prefix + "Du hast alle Spieler zu dir teleportiert!");
		return true;
	}
}
