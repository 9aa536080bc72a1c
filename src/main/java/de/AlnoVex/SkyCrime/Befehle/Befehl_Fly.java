/*
 * Toggles whether a player may fly, either for the caller with no argument or for a named online
 * player with one argument. Every path needs skycrime.fly; changing someone else's also needs
 * skycrime.fly.other, and both caller and target are told the result. The current allow-flight
 * flag, not the flying state, decides which way the toggle goes.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_Fly implements CommandExecutor {


    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {


        if (!(sender instanceof Player)) {
            sender.sendMessage("Bist kein Spieler");
            return true;
        }

        Player p = (Player) sender;

        if (!p.hasPermission("skycrime.fly")) {
            p.sendMessage(SkyCrime.keinerechte);
            return true;
        }

        // Two or more arguments are refused before any change.
        if (args.length > 1) {
            p.sendMessage(SkyCrime.prefix + "Benutze: /" + label + " <Spieler>");
            return true;
           }

        if (args.length == 0) {
            if (p.getAllowFlight()) {
                // Disabling first ends any current flight, then removes the ability to fly.
                p.setFlying(false);
                p.setAllowFlight(false);
                p.sendMessage(SkyCrime.prefix + "Dein Flugmodus wurde deaktiviert.");
            } else {
                // Enabling only grants the ability; it does not make the player start flying.
                p.setAllowFlight(true);
                p.sendMessage(SkyCrime.prefix + "Dein Flugmodus wurde aktiviert.");
            }
            return true;
        }


    if (!p.hasPermission("skycrime.fly.other")) {
        p.sendMessage(SkyCrime.keinerechte);
        return true;

    }

    // The lookup only finds players currently online; otherwise the caller is told and nothing
    // changes.
    Player target = Bukkit.getPlayer(args[0]);
    if (target == null) {
        p.sendMessage(SkyCrime.prefix + "§cDieser Spieler ist nicht online!");
        return true;

    }
    if (target.getAllowFlight()) {
        target.setFlying(false);
        target.setAllowFlight(false);
        target.sendMessage(SkyCrime.prefix + "Dein Flugmodus wurde von §3" + p.getName() + " §cdeaktiviert.");
        p.sendMessage(SkyCrime.prefix + "Der Flugmodus von §3" + target.getName() + " §cwurde deaktiviert.");
    } else {
        target.setAllowFlight(true);
        target.sendMessage(SkyCrime.prefix + "Dein Flugmodus wurde von §3" + p.getName() + " §caktiviert.");
        p.sendMessage(SkyCrime.prefix + "Der Flugmodus von §3" + target.getName() + " §cwurde aktiviert.");
    }
        return true;
    }

}
