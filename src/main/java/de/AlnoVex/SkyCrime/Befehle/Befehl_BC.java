/*
 * Broadcasts a colored message built from the command arguments through SkyCrime.sendall, gated by
 * the skycrime.broadcast permission.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Befehl_BC implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String alias, String[] args) {
        if (sender.hasPermission("skycrime.broadcast")) {
            if (args.length < 1) {
                sender.sendMessage(SkyCrime.prefix + "Benutze: /Broadcast <Nachricht>");
                return true;
            } else {
                String msg = "";

                // Joins the arguments with a space after each, so ["&aHallo", "Welt"] becomes
                // "&aHallo Welt " with a trailing space.
                for (int i = 0; i < args.length; i++) {
                    msg += args[i] + " ";
                }

                String prefix = SkyCrime.prefix + "§a§l";
                // Only the user's text is translated from & codes to § codes, e.g. "&aHallo" turns
                // into "§aHallo"; the prefix already uses §.
                String nachricht = ChatColor.translateAlternateColorCodes('&', msg);
                SkyCrime.sendall(prefix + nachricht);
                return false;
            }
        } else {
            sender.sendMessage(SkyCrime.keinerechte);
            return true;
        }
    }
}
