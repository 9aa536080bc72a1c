/*
 * Opens an ender chest inventory for the calling player: their own with no argument, or an online
 * target's with one argument and the extra system.enderchest.other permission. Checks run in
 * order: player sender, base skycrime.enderchest permission, argument count, then the other-player
 * permission.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class Befehl_EnderChest implements CommandExecutor, Listener {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {



        if (!(sender instanceof Player)) {
            sender.sendMessage("Dieser Befehl ist nur für Spieler bestimmt.");
            return true;
        }

        Player p = (Player) sender;

        if (!p.hasPermission("skycrime.enderchest")) {
            p.sendMessage(SkyCrime.keinerechte);
            return true;
        }

        // Two or more arguments are refused before anything opens.
        if (args.length > 1) {
            p.sendMessage(SkyCrime.prefix + "Benutze: /" + label + " <Spieler>");
            return true;
        }


        if (args.length == 0) {
            // The own chest needs only the base permission; the other-player permission is never
            // checked here.
            p.openInventory(p.getEnderChest());
            return true;
        }

        if (p.hasPermission("system.enderchest.other")) {
            if (args.length == 1) {
                Player target = Bukkit.getPlayer(args[0]);
                if (target == null) {
                    p.sendMessage(SkyCrime.prefix + "Der Spieler ist nicht online");
                    return true;
                }


                SkyCrime.getManager().getPlayersInEnderchest();
                p.openInventory(target.getEnderChest());


            }
            return true;
        } else {
            p.sendMessage(SkyCrime.keinerechte);
        }

        // Reached only when the caller lacks system.enderchest.other; returning false makes Bukkit
        // also print the command's usage.
        return false;
    }

}
