/*
 * Handles /tp for players with skycrime.tp. With one name the sender moves to that player; with
 * two, the first player moves to the second. With three values the sender moves to coordinates,
 * where "~" keeps that axis of the current position. Other argument counts print the usage line,
 * and every path returns true, so Bukkit never shows its own usage text.
 */
package de.AlnoVex.SkyCrime.TPManager;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Befehl_TP implements CommandExecutor, Listener {
	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args) {
			if ((sender instanceof Player)) {
			Player p = (Player) sender;
			if(!p.hasPermission("skycrime.tp")) { //Abfrage ob der Player die Permission hat!
				p.sendMessage(SkyCrime.keinerechte);
			}else if (args.length == 0) {
				p.sendMessage(SkyCrime.prefix + "Benutze: /tp <Spieler> <Spieler>");
			} else if (args.length == 1) { //Der Spieler wird nur zu einen anderen teleportiert
				Player target = Bukkit.getPlayer(args[0].toLowerCase());
				if (target != null) {
					Location tloc = target.getLocation();
					p.teleport(tloc);

					p.sendMessage(
							SkyCrime.prefix + "Du hast dich zu §3" + target.getName() + "§c teleportiert!");
				} else {
					p.sendMessage(SkyCrime.prefix + "Der Spieler ist nicht online!");
				}
				
			} else if (args.length == 2) {
				Player target1 = Bukkit.getPlayer(args[0].toLowerCase());
				Player target2 = Bukkit.getPlayer(args[1].toLowerCase());
				
				if (target1 != null && target2 != null) {
					Location tloc2 = target2.getLocation();
					target1.teleport(tloc2); //target1 wird zu target2 teleportiert!
					target1.sendMessage(SkyCrime.prefix + "Du wurdest zu §3" + target2.getName() + "§c teleportiert!");
					target2.sendMessage(SkyCrime.prefix + "§3" + target1.getName() + "§c wurde zu dir teleportiert!");
					// The sender gets a third notice only when not one of the two players, since
					// both of them were already told.
					if(target1 != p && target2 != p) {
					p.sendMessage(SkyCrime.prefix + "§3" + target1.getName() + "§c wurde zu §3" + target2.getName() + "§c teleportiert!");
					return true;
					}
				} else {
					p.sendMessage(SkyCrime.prefix + "Einer der Spieler ist nicht online!");
				}
				

			} else if(args.length == 3) {
				
				try {
					
					// Starting from the sender's own location keeps the world, yaw and pitch; only
					// the three axes are replaced.
					Location loc = p.getLocation();
					
					double x1;
					double y1;
					double z1;
					
					if(args[0].equalsIgnoreCase("~")) {
						
						x1 = loc.getX();
						
					}else {
						
						// Coordinates are parsed as int, so "64" becomes 64.0, while "10.5" or a
						// relative form such as "~5" throws and ends in the error message.
						x1 = Integer.parseInt(args[0]);
					
					}
					
					if(args[1].equalsIgnoreCase("~")) {
					
						y1 = loc.getY();
					
					}else {
					
						y1 = Integer.parseInt(args[1]);
					
					}
					
					if(args[2].equalsIgnoreCase("~")) {
					
						z1 = loc.getZ();
					
					}else {
					
						z1 = Integer.parseInt(args[2]);
					
					}
					
					// The axes are set only after all three are parsed, so a bad value leaves the
					// player where they are.
					loc.setX(x1);
					loc.setY(y1);
					loc.setZ(z1);
					
					p.teleport(loc);
					
					p.sendMessage(SkyCrime.prefix + "Du wurdest erfolgreich teleportiet!");
					
				} catch (NumberFormatException exc) {
					
					p.sendMessage(
							SkyCrime.prefix + "Die Kooridinaten müsen eine Zahl sein!");
					
				}
				
				
			} else {
				p.sendMessage(SkyCrime.prefix + "Benutze: /tp <Spieler> <Spieler>");
			}
		} else {
			// A console sender gets this only on standard output, not as a reply.
			System.out.println(SkyCrime.prefix + "Bist kein Spieler");
		}
		return true;
	}

}
