/*
 * Clears chat by sending 120 blank raw lines per player: a holder of system.cc or the console
 * clears it for all online players, while any other player only clears their own.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Befehl_CC implements CommandExecutor, Listener {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player) sender;
            if (p.hasPermission("system.cc")) {
                // Players with skycrime.noCC keep their chat history, but every online player,
                // exempt or not, still receives the notice naming who cleared it.
                for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                    if (!onlinePlayer.hasPermission("skycrime.noCC")) {
                        for (int i = 0; i < 120; i++) {
                            onlinePlayer.sendRawMessage(" ");
                        }
                    }
                    onlinePlayer.sendMessage(SkyCrime.prefix + "Der Chat wurde von §3" + p.getName() + " §cgeleert.");
                }
            } else {
                for (int i = 0; i < 120; i++) {
                    p.sendRawMessage(" ");
                }
                p.sendMessage(SkyCrime.prefix + "Du hast deinen eigenen Chat geleert.");
            }
        } else {
            // Non-player senders such as the console need no permission and are named CONSOLE in
            // the notice.
            for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                if (!onlinePlayer.hasPermission("skycrime.noCC")) {
                    for (int i = 0; i < 120; i++) {
                        onlinePlayer.sendRawMessage(" ");
                    }
                }

                onlinePlayer.sendMessage(SkyCrime.prefix + "Der Chat wurde von §3CONSOLE§c geleert.");
            }
        }
        return true;
    }

}
