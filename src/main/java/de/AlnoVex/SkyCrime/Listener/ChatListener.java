/*
 * Filters and formats chat messages. A sender must wait 4 seconds between messages and have at
 * least 45 minutes of playtime. Holders of the bypass permission skip both checks, and a global
 * mute silences everyone else. The rate limit keeps each player's last passing time, by name, in
 * the shared chatDelay map.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class ChatListener  implements Listener {
	
	@EventHandler
	public void onPlayerChat(AsyncPlayerChatEvent event){
		final Player p = event.getPlayer();
		// The message is later placed into the format string, where a lone percent sign would be
		// read as a format specifier, so it is doubled.
		event.setMessage(event.getMessage().replace("%", "%%"));
	   
	    if(SkyCrime.chatDelay.containsKey(p.getName())) {
	          // The timestamp is only refreshed when a message passes, so the 4000 ms window
	          // counts from the last passing message: messages at 0 and 3000 ms leave the second
	          // blocked, and a third at 4500 ms passes.
	          if(System.currentTimeMillis() - SkyCrime.chatDelay.get(p.getName()) < 4000) {
	                  event.setCancelled(true);
	          } else {
	                  SkyCrime.chatDelay.put(p.getName(), System.currentTimeMillis());
	          }
	    } else {
	          SkyCrime.chatDelay.put(p.getName(), System.currentTimeMillis());
	    }
	    // Play ticks divided by 20 give seconds, and 2700 seconds is 45 minutes.
	    if(p.getStatistic(Statistic.PLAY_ONE_TICK) / 20 < 2700){
	    	event.setCancelled(true);
		    p.sendMessage(SkyCrime.oben);
		    p.sendMessage("§a");
		    p.sendMessage("§cDu musst mindestens §345 Minuten§c online sein, um zu schreiben!");
		    p.sendMessage("§cDeine Spielzeit: §3/playtime");
		    p.sendMessage("§a");
		    p.sendMessage(SkyCrime.unten);
		    p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 3);
		}
	    
	    // Undoes both earlier cancellations, so it must stay after them and before the mute check.
	    if(p.hasPermission("sys.chat.bypass")){
	    	event.setCancelled(false);
	    }
	    PermissionUser user = PermissionsEx.getUser(p);
	    
		event.setFormat(ChatColor.translateAlternateColorCodes('&', user.getPrefix())+" "+ChatColor.GRAY+p.getName()+ChatColor.DARK_GRAY+": "+ChatColor.GRAY+event.getMessage());
		
		// Runs after the bypass step, so the mute cancels the message for everyone without the
		// permission, even if the earlier checks passed.
		if(SkyCrime.skycrime.isGlobalMute()&&!p.hasPermission("sys.chat.bypass")) {
			event.setCancelled(true);
			p.sendMessage(SkyCrime.prefix + "Der Chat ist derzeit deaktiviert.");
			p.playSound(p.getLocation(), Sound.CREEPER_HISS, 1, 3);
		}
	}
}
