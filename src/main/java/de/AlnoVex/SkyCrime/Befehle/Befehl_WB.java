/*
 * Opens a portable crafting table for a player holding skycrime.workbench who calls the command
 * with no arguments. With arguments the player gets a usage line, without the permission the
 * no-rights text, and non-player senders are refused.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_WB
    implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
            return true;
        }
        Player p = (Player)sender;
        if (p.hasPermission("skycrime.workbench")) {
            if (args.length == 0) {
                // A null location with force set to true opens the crafting view without a real
                // crafting block near the player.
                p.openWorkbench(null, true);
            } else {
                p.sendMessage(SkyCrime.prefix + "Nutze: /workbench");
            }
        } else {
            p.sendMessage(SkyCrime.keinerechte);
        }
        return false;
    }
}
