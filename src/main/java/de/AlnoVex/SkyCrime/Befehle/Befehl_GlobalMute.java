/*
 * Implements a server-wide chat mute, with an optional extension that also blocks private-message
 * commands. One command toggles two static flags, and the two event listeners read them on every
 * chat message and command. GlobalMute cancels normal chat for players lacking skycrime.gmignore,
 * while GlobalMutePlus cancels a fixed set of whisper commands for players lacking
 * skycrime.bypass. The flags are independent, except that "aus" clears both.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class Befehl_GlobalMute implements CommandExecutor, Listener {
	
	public static boolean GlobalMute = false;
	public static boolean GlobalMutePlus = false;
	
@EventHandler
public void onPreProcess(PlayerCommandPreprocessEvent e){
	if(GlobalMutePlus == false) {
		return;
	}
	if(e.getPlayer().hasPermission("skycrime.bypass")) {
        return;
    }
	Player p = e.getPlayer();
	// Only the first space-separated token is compared, case-sensitively, against the listed
	// commands; for example "/msg Alex hi" yields "/msg" and is cancelled.
	String c = e.getMessage().split(" ")[0];
	if(c.equals("/msg")|| c.equals("/m") || c.equals("/tell") || c.equals("/whisper") || c.equals("/t") || c.equals("/reply") || c.equals("/r") || c.equals("/ereply") || c.equals("/minecraft:tell") || c.equals("/w")) {
		p.sendMessage(SkyCrime.prefix + "GlobalMuteMSG (GlobalmutePlus) ist angeschaltet!");
		e.setCancelled(true);
	}
}




@EventHandler
public void onChat(AsyncPlayerChatEvent e) {
	if(GlobalMute == true) {
        if(!e.getPlayer().hasPermission("skycrime.gmignore")) {
                e.setCancelled(true);
                e.getPlayer().sendMessage(SkyCrime.prefix+"§cDu darfst während des §5GlobalMutes §cnicht schreiben!");
        }
	}
    }




@Override
public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	if(sender.hasPermission("skycrime.cs")) {
	// Senders without skycrime.cs get no reply at all; any argument count other than one prints
	// the usage line.
	if(args.length == 0 || args.length >= 2) {
		sender.sendMessage(SkyCrime.prefix + "Benutze: §c/" + cmd.getLabel() + " <An|Aus|Plus|PlusAus>");
		return false;
}else if(args.length == 1) {
    // Options are tested with separate ifs and case-insensitively; an unknown single word changes
    // nothing and sends nothing.
    if(args[0].equalsIgnoreCase("an")) {
    	GlobalMute = true;
           Bukkit.getServer().broadcastMessage(SkyCrime.prefix+ "GlobalMute wurde §aaktiviert§c!");
    }
    if(args[0].equalsIgnoreCase("aus")) {
    	GlobalMute = false;
    	GlobalMutePlus = false;
           Bukkit.getServer().broadcastMessage(SkyCrime.prefix+ "GlobalMute wurde §cdeaktiviert§7!");
    
    }
    if(args[0].equalsIgnoreCase("plus")){
    	GlobalMutePlus = true;
        Bukkit.getServer().broadcastMessage(SkyCrime.prefix+ "GlobalMuteMSG wurde §aaktiviert§7!");
 }
    if(args[0].equalsIgnoreCase("plusaus")) {
    	GlobalMutePlus = false;
        Bukkit.getServer().broadcastMessage(SkyCrime.prefix+ "GlobalMuteMSG wurde §cdeaktiviert.§7!");
    }
	}
	}
	return false;
}
}
