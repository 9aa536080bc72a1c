/*
 * Handles /tpa by storing a pending request in the shared SkyCrime.tpa map, keyed by the target
 * with the requester as value. Before storing, entries keyed by the requester are removed from
 * both tpa and tpahere. Both players are told, and a 1200-tick task later drops the entry if it
 * still points to the same requester.
 */
package de.AlnoVex.SkyCrime.TPManager;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Befehl_TPA implements CommandExecutor, Listener {

	@Override
	public boolean onCommand(final CommandSender sender, Command cmd, String label, String[] args) {
		
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		
		Player p = (Player) sender;
		
		if (!p.hasPermission("skycrime.tpa")) {
			p.sendMessage(SkyCrime.keinerechte);
		} else {
			if (args.length == 0) {
				
				p.sendMessage(SkyCrime.prefix + "Benutze: /tpa <Spieler>");
				return true;
				
			} else if (args.length == 1) {
				
				if (args.length == 1) {
					
					Player target = Bukkit.getPlayer(args[0].toLowerCase());
					if (target == null) {
						
						p.sendMessage(SkyCrime.prefix + "Der Spieler ist nicht Online!");
						return true;
						
					}

					// This removes requests addressed to the sender (keyed by p). A request that p
					// sent earlier to someone else stays until it expires or is replaced.
					if (SkyCrime.tpa.containsKey(p)) {
					
						SkyCrime.tpa.remove(p); 
					
					}

					if (SkyCrime.tpahere.containsKey(p)) {
						
						SkyCrime.tpahere.remove(p);  
					
					}
					
					// Each target holds one pending request, so a new /tpa to the same target
					// replaces the earlier requester.
					SkyCrime.tpa.put(target, p); // Der Spieler hat vom SP den TPA bekommen
					p.sendMessage(SkyCrime.prefix + "Du hast eine Tpa-Anfrage an §3" + target.getName() + "§c geschickt!");

					target.sendMessage(SkyCrime.oben);
					target.sendMessage(SkyCrime.prefix + "Du hast eine TpaAnfrage von §3" + p.getName() + "§c erhalten");
					target.sendMessage(SkyCrime.prefix + "Zum annehmen: /tpaccept");
					target.sendMessage(SkyCrime.oben);
					
					// 1200 ticks is about 60 seconds at 20 ticks per second. The identity check
					// keeps a newer request from another player to the same target alive. Removal
					// is skipped while the requester's name is in SkyCrime.teleport.
					Bukkit.getScheduler().scheduleSyncDelayedTask(SkyCrime.getInstance(), new Runnable() {

						@Override
						public void run() {
							
							if (SkyCrime.tpa.get(target) == p && !SkyCrime.teleport.contains(p.getName())) {
								
								p.sendMessage(SkyCrime.prefix + "Die Tpa-Anfrage an §3" + target.getName() + "§c ist ausgelaufen!");
								target.sendMessage(SkyCrime.prefix + "Die Tpa-Anfrage von §3" + p.getName() + "§c ist ausgelaufen!");
								
								SkyCrime.tpa.remove(target);
								
							}
							
						}

					}, 1200);
					
				} else {
					
					p.sendMessage(SkyCrime.prefix + "Benutze: /tpa <Spieler>");
				
				}
				
			} else {
			
			p.sendMessage(SkyCrime.prefix + "Benutze: /tpa <Spieler>");
			

		}
	}
		return true;
	}

}
