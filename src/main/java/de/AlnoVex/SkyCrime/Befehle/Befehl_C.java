/*
 * Clears the calling player's own chat window by flooding it with blank lines, checking the
 * permission through PermissionsEx rather than Bukkit's own check.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Befehl_C implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {

		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		Player player = (Player) sender;
		PermissionManager pex = PermissionsEx.getPermissionManager();
		// The handler only acts when registered under the command name C; any other name falls
		// through to return false.
		if (cmd.getName().equalsIgnoreCase("C")) {
			if (pex.has(player, "skycrime.c")) {
				// The bound is inclusive, so 121 empty messages are sent.
				for (int i = 0; i <= 120; i++) {
					player.sendMessage("");
				}
				player.sendMessage(SkyCrime.prefix + "Du hast deinen Chat gesäubert.");
				return true;
			} else {
				player.sendMessage(SkyCrime.keinerechte);
				return true;
			}
		}
		return false;
	}
}
