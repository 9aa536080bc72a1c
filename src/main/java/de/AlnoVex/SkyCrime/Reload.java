/*
 * Intercepts typed commands to limit server reloads and information commands to holders of
 * system.plugins. A permitted reload broadcasts a warning, calls Bukkit.reload(), and then tells
 * every system.plugins holder who reloaded. Denied attempts at the plugin list and the permission
 * commands are reported to players with system.commandspy.
 */
package de.AlnoVex.SkyCrime;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Reload implements Listener{
	
	public static List<String> blocked = new ArrayList<>();
	
	public static Plugin plugin;
	
	public Reload(Plugin plugin){
	}
	
	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e){
		
		Player player = e.getPlayer();	
		
		PermissionUser user = PermissionsEx.getUser(player);
		
		// Takes the first word, strips every slash and lowercases it, so "/RL now" and "//rl" both
		// become "rl".
		String msg = e.getMessage().split(" ")[0].replace("/", "").toLowerCase();
		
		if(msg.equalsIgnoreCase("reload") || msg.equalsIgnoreCase("rl")){
			
			// An unauthorised reload is cancelled silently, with no message to anyone.
			if(!player.hasPermission("system.plugins")){
				e.setCancelled(true);
				return;
			}
			
			e.setCancelled(true);
			Bukkit.broadcastMessage("");
			Bukkit.broadcastMessage(SkyCrime.prefix + "       §c§lDer Server wird neu geladen!");
			Bukkit.broadcastMessage(SkyCrime.prefix + "   §c§lBitte §c§l§nnicht§c§l bewegen oder schreiben");
			Bukkit.broadcastMessage("");
			Bukkit.reload();
			Bukkit.broadcastMessage("§a§lDer Server wurde erfolgreich neugeladen.");
			for(Player players : Bukkit.getOnlinePlayers()){
				if(players.hasPermission("system.plugins")){
					players.sendMessage("");
					players.sendMessage(SkyCrime.prefix + "§3" + user.getName() + " §chat den Server neugeladen.");
					players.sendMessage("");
				}
			}
		}
		if(msg.equalsIgnoreCase("plugins") || msg.equalsIgnoreCase("pl")){
			// Holders of system.plugins return early, so the command runs normally; everyone else
			// is blocked.
			if(player.hasPermission("system.plugins")) return;
			e.setCancelled(true);
			for(Player players : Bukkit.getOnlinePlayers()){
				if(players.hasPermission("system.commandspy"))players.sendMessage(SkyCrime.prefix + "§3" + user.getName() + " §cwollte die Plugins einsehen.");
			}
		}
		// Blocked for others without any notice to staff.
		if(msg.equalsIgnoreCase("help") || msg.equalsIgnoreCase("?") || msg.equalsIgnoreCase("version") || msg.equalsIgnoreCase("ver")){
			if(player.hasPermission("system.plugins")) return;
			e.setCancelled(true);
			
		
		}
		if(msg.equalsIgnoreCase("pex") || msg.equalsIgnoreCase("promote")){
			if(player.hasPermission("system.plugins")) return;
			e.setCancelled(true);
			
			for(Player players : Bukkit.getOnlinePlayers()){
				if(players.hasPermission("system.commandspy"))players.sendMessage(SkyCrime.prefix + "§3" + user.getName() + " §cwollte das Rechtesystem einsehen.");
			}
		}
		// pex also matches here, but the block above has already cancelled it, so this check only
		// adds demote.
		if(msg.equalsIgnoreCase("pex") || msg.equalsIgnoreCase("demote")){
			if(player.hasPermission("system.plugins")) return;
			e.setCancelled(true);
		}
		
	}

}
