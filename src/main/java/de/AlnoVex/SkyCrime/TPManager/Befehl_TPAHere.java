/*
 * Handles /tpahere by recording a request in SkyCrime.tpahere, keyed by the target with the
 * requester as value, after clearing entries keyed by the sender in both request maps. Both
 * players are messaged. After 2400 ticks the entry is removed if the same requester still holds it
 * and the target's name is not in SkyCrime.teleport.
 */
package de.AlnoVex.SkyCrime.TPManager;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Befehl_TPAHere implements CommandExecutor, Listener {

	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
				return true;
			}
			Player p = (Player) sender;
			if (!p.hasPermission("skycrime.tpahere")) {
				p.sendMessage(SkyCrime.keinerechte);
			} else {
				if (args.length == 0) {
					p.sendMessage(SkyCrime.prefix + "Benutze: /tpahere <Spieler>");
					return true;
				} else {
					if (args.length == 1) {
						final Player target = Bukkit.getPlayer(args[0].toLowerCase());
						if (target == null) {
							p.sendMessage(SkyCrime.prefix + "Der Spieler ist nicht Online");
							return true;
						} else {
							if (SkyCrime.tpahere.containsKey(p)) {
								SkyCrime.tpahere.remove(p);
							}
							if (SkyCrime.tpa.containsKey(p)) {
								SkyCrime.tpa.remove(p);
							}
							
							// Because the key is the target, a second /tpahere to the same player
							// overwrites the first requester.
							SkyCrime.tpahere.put(target, p);
							p.sendMessage("§fDu hast eine Tpahere-Anfrage an §c" + target.getName() + "§f gesendet!");
							target.sendMessage("§fDu hast eine Tpahere-Anfrage von §c" + p.getName() + "§f bekommen!");
							target.sendMessage("§aZum Annehmen: §f/tpaccept!");
							target.sendMessage(" ");
							// 2400 ticks is about two minutes at 20 ticks per second, twice the
							// /tpa wait.
							Bukkit.getScheduler().scheduleSyncDelayedTask(SkyCrime.getInstance(), new Runnable() {
								@Override
								public void run() {
								// Unlike /tpa, this checks the target's name in SkyCrime.teleport
								// rather than the requester's, and the identity test keeps a newer
								// requester's entry alive.
								if(SkyCrime.tpahere.get(target) == p && !SkyCrime.teleport.contains(target.getName())) {
									p.sendMessage(SkyCrime.prefix + "Die Tpa-Anfrage an §3" + target.getName() + "§c ist ausgelaufen!");
									target.sendMessage(SkyCrime.prefix + "Die Tpa-Anfrage von §3" + p.getName() + "§c ist ausgelaufen!");
									SkyCrime.tpahere.remove(target, p);
									SkyCrime.tpahere.remove(target);
								}
								}
							}, 2400);
						}
					} else {
						p.sendMessage(SkyCrime.prefix + "Benutze: /tpahere <Spieler>");
					}
				}
			}
		return true;
	}

}
