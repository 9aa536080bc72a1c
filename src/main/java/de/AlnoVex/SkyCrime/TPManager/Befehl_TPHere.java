/*
 * Handles /tphere <player>, where a sender with the skycrime.tphere permission pulls an online
 * player straight to their own location, with no request, delay or acceptance step as in
 * /tpaccept.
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

public class Befehl_TPHere implements CommandExecutor, Listener{
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player){
			Player p = (Player) sender;
			if(!p.hasPermission("skycrime.tphere")){
				p.sendMessage(SkyCrime.keinerechte);
				return true;
			}
			if(args.length ==0){
				p.sendMessage(SkyCrime.prefix + "Benutze: /tphere <Spieler>");
				return true;
			}
			if(args.length == 1){
				if(args.length == 1){
					// The name is lowercased before lookup, and a null result means no matching
					// online player was found.
					Player target = Bukkit.getPlayer(args[0].toLowerCase());
					if(target != null){
						// The location is taken once here, so the target lands where the sender
						// stands at command time.
						Location loc = p.getLocation();
						target.teleport(loc); 
						target.sendMessage(SkyCrime.prefix + "Du wurdest zu §3" + p.getName() + "§c teleportiert!");
						p.sendMessage(SkyCrime.prefix + "Du hast §3" + target.getName() + "§c zu dir teleportiert!");
					}else{
						p.sendMessage(SkyCrime.prefix + "Der Spieler ist nicht Online");
						return true;
					}
				}else{
					p.sendMessage(SkyCrime.prefix + "Benutze: /tphere <Spieler>");
				}
			}else{
				p.sendMessage(SkyCrime.prefix + "Benutze: /tphere <Spieler>");
				return true;
			}
		}else{
			// Console senders get this message on standard output, not through sendMessage.
			System.out.println(SkyCrime.prefix + "Bist kein Spieler :)");
		}
		return true;
	}
}
