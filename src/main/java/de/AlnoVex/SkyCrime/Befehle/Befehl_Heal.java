/*
 * Handles /heal for players with skycrime.heal. With no arguments it restores health and then
 * hunger through PlayerUtil and confirms in chat; any other input gets a refusal or usage message.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;
import de.AlnoVex.SkyCrime.Manager.PlayerUtil;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_Heal implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		Player p = (Player) sender;
		if (!p.hasPermission("skycrime.heal")) {
			p.sendMessage(SkyCrime.keinerechte);
			return true;
		}
		// Any argument is rejected, so the command only ever heals the sender.
		if (args.length != 0) {
			p.sendMessage(SkyCrime.prefix + "Benutze: /heal");
			return true;
		}
		PlayerUtil.healPlayer(p);
		PlayerUtil.feedPlayer(p);
		p.sendMessage(SkyCrime.prefix + "Du wurdest geheilt!");
		return true;
	}
}
