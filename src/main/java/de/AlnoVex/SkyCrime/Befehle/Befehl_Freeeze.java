/*
 * Freezes or unfreezes a named online player for staff holding skycrime.freeze, keeping the frozen
 * players' names in the shared SkyCrime.freeze collection. Freezing teleports the target to a
 * fixed location in the world altemap and shows a framed notice; a second call on the same player
 * removes the name again without teleporting back.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_Freeeze implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Acts only when registered under the command name Freeze; otherwise it just returns true.
		if (cmd.getName().equalsIgnoreCase("Freeze")) {
			if (sender.hasPermission("skycrime.freeze")) {
				if (args.length == 0) {
					sender.sendMessage(SkyCrime.prefix + "Benutze: /freeze <Spieler>");
				} else {
					Player target = Bukkit.getPlayer(args[0]);
					if (target != null) {
						// Players with skycrime.freeze.exempt are refused for both freezing and
						// unfreezing, since this check comes before the toggle.
						if (!target.hasPermission("skycrime.freeze.exempt")) {
							// The collection's membership is the toggle: a name present means the
							// next call unfreezes.
							if (!SkyCrime.freeze.contains(target.getName())) {
								SkyCrime.freeze.add(target.getName());
								Location freezeloc = new Location(Bukkit.getWorld("altemap"), -10.6, 59.0, 300.5);
								target.teleport(freezeloc);
								// Ten empty lines push older chat up so the notice stands apart.
								for (int i = 0; i < 10; i++) {
									target.sendMessage("");
								}
								target.sendMessage(SkyCrime.oben);
								target.sendMessage(SkyCrime.prefix + "Du wurdest von einem Teammitglied eingefroren!");
								target.sendMessage(
										SkyCrime.prefix + "Komm auf den TeamSpeak Server: §3ts.server.example!");
								target.sendMessage(
										SkyCrime.prefix + "Du wirst von einem Teammitglied untersucht!");
								target.sendMessage("");
								target.sendMessage(SkyCrime.prefix
										+ "§c§lWARNUNG: §cWenn du dich ausloggst, wirst du gebannt!");
								target.sendMessage(SkyCrime.unten);

								sender.sendMessage("§cDer Spieler wurde eingeforen! §e" + target.getName());
							} else {
								// Unfreezing only drops the name; the player stays where the
								// teleport left them.
								SkyCrime.freeze.remove(target.getName());
								sender.sendMessage(SkyCrime.prefix + "Der Spieler §3" + target.getName()
										+ "§c, ist nicht mehr eingefroren!");
								target.sendMessage(SkyCrime.prefix + "Du bist nicht mehr eingefroren");
							}
						} else {
							sender.sendMessage(
									SkyCrime.prefix + "§cDu kannst diesen Spieler nicht einfrieren!");
						}
					}
				}
			} else {
				sender.sendMessage(SkyCrime.keinerechte);
				return true;
			}

		}
		return true;
	}
}
