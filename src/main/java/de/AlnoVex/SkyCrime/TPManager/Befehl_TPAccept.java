/*
 * Accepts a pending teleport request for the player running /tpaccept, reading the shared
 * SkyCrime.tpahere and SkyCrime.tpa maps, both keyed by the accepting player. A tpahere request
 * moves the accepter to the requester, while a tpa request moves the requester to the accepter. In
 * both cases the moving player's name goes into the shared SkyCrime.teleport set, and a task runs
 * 60 ticks later on the main thread. That task teleports only if the name is still in the set, so
 * taking the name out first calls the teleport off.
 */
package de.AlnoVex.SkyCrime.TPManager;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Befehl_TPAccept implements CommandExecutor, Listener {
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(!(sender instanceof Player)){
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		final Player p = (Player) sender;
		if(args.length != 0){
			p.sendMessage(SkyCrime.prefix + "Benutze: /tpaccept");
			return true;
		}
		if(args.length == 0){
			if(SkyCrime.tpahere.get(p) == null && SkyCrime.tpa.get(p)==null){
				p.sendMessage(SkyCrime.prefix + "Du hast keine Tpa-Anfragen bekommen!");
			}else{
				// tpahere is checked first, so when both kinds are pending for this player only
				// the tpahere one is handled and the tpa entry stays for a later /tpaccept.
				if(SkyCrime.tpahere.get(p) != null){
					final Player target = SkyCrime.tpahere.get(p);
					SkyCrime.teleport.add(p.getName());
					
					p.sendMessage(SkyCrime.prefix + "Die Anfrage wurde gerade angenommen!");
					target.sendMessage(SkyCrime.prefix + "Die Anfrage gerade wurde angenommen!");
					p.sendMessage(SkyCrime.prefix + "Du musst §33 §cSekunden warten, bevor du teleportiert wirst!");
					// 60L ticks is 3 seconds at the normal 20 ticks per second, matching the wait
					// announced just above.
					Bukkit.getScheduler().scheduleSyncDelayedTask(SkyCrime.getInstance(), new  Runnable() {
						@Override
						public void run() {
							if(SkyCrime.teleport.contains(p.getName())){
								// The target's location is read when the task runs, not when the
								// request was accepted, so the accepter lands wherever the
								// requester stands after the delay.
								p.teleport(target.getLocation());
								// The request entry is removed only after a teleport, so if the
								// name left the set first the map entry remains.
								SkyCrime.tpahere.remove(p);
								SkyCrime.teleport.remove(p.getName());
								SkyCrime.teleport.remove(target.getName());
								p.sendMessage(SkyCrime.prefix + "Teleportiere...");
							}
						}
					}, 60L);
				}else if(SkyCrime.tpa.get(p) != null){
					final Player t = SkyCrime.tpa.get(p);
					SkyCrime.teleport.add(t.getName());
					p.sendMessage(SkyCrime.prefix + "Die Anfrage wurde angenommen!");
					t.sendMessage(SkyCrime.prefix + "Die Anfrage wurde angenommen!");
					t.sendMessage(SkyCrime.prefix + "Du musst §33 §cSekunden warten, bevor du teleportiert wirst!");
					Bukkit.getScheduler().scheduleSyncDelayedTask(SkyCrime.getInstance(), new  Runnable() {
						@Override
						public void run() {
							if(SkyCrime.teleport.contains(t.getName())){
								t.teleport(p.getLocation());
								SkyCrime.tpa.remove(p);
								SkyCrime.teleport.remove(p.getName());
								SkyCrime.teleport.remove(t.getName());
								t.sendMessage(SkyCrime.prefix + "Teleportiere...");
							}
						}
					}, 60L);
				}else{
					p.sendMessage(SkyCrime.prefix + "Du hast keine Tpa-Anfragen bekommen!");
				}
			}
		}
		return true;
	}
}
