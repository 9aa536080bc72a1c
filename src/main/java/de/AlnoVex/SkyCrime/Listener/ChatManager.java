/*
 * Sets a second chat format on the same event from the sender's permission prefix and display
 * name, and plays a pop sound to the sender. Players with the chatcolor permission get '&' color
 * codes in their message turned into colors. Everyone else's message is shown as typed.
 */
package de.AlnoVex.SkyCrime.Listener;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class ChatManager implements Listener {

    @EventHandler
    public void onPrefixChat(AsyncPlayerChatEvent e){

        Player p = e.getPlayer();
        PermissionUser user = PermissionsEx.getUser(p);
        String pr = user.getPrefix();


        if(p.hasPermission("skycrime.chatcolor")) {
            e.setFormat(ChatColor.translateAlternateColorCodes('&', pr) + p.getDisplayName() + " §8» §f" + ChatColor.translateAlternateColorCodes('&', e.getMessage()));
            p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 3);
        }
        else if(!(p.hasPermission("skycrime.chatcolor"))) {
            e.setFormat(ChatColor.translateAlternateColorCodes('&', pr) + p.getDisplayName() + " §8» §f" + e.getMessage());
            p.playSound(p.getLocation(), Sound.CHICKEN_EGG_POP, 1, 3);
        }

    }

}
