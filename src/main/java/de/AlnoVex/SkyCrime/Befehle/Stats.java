/*
 * Shows kills, deaths and a kill/death ratio read from the plugin config under Stats.<name>.Kills
 * and Stats.<name>.Deaths. With no arguments the sender sees their own numbers if they hold
 * skycrime.stats. With a name argument the named player is looked up through getOfflinePlayer and
 * their numbers are shown without any permission check. Non-player senders are refused.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Stats
    implements CommandExecutor {
    /**
     * Plugin instance whose config holds the stored stats.
     */
    private SkyCrime pl;

    public Stats(SkyCrime pl) {
        this.pl = pl;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
            return true;
        }
        Player p = (Player)sender;
        if (args.length == 0) {
            if (p.hasPermission("skycrime.stats")) {
                // getInt yields 0 for missing keys, and the int is widened to double so that the
                // ratio below is computed in floating point.
                double d = this.pl.getConfig().getInt("Stats." + p.getName() + ".Deaths");
                // With zero deaths the ratio equals the kill count; otherwise, for example, 7
                // kills and 3 deaths give 2.333…, which becomes 233 after multiplying by 100 and
                // rounding, and then 2.33.
                double k = this.pl.getConfig().getInt("Stats." + p.getName() + ".Kills");
                // K/D rounded to two decimals
                double kd = d == 0.0 ? k : Math.round(k / d * 100.0) / 100.0;
                p.sendMessage(SkyCrime.oben);
                p.sendMessage("§cName: §3" + p.getName());
                p.sendMessage("§cKills: §3" + (int)k);
                p.sendMessage("§cDeaths: §3" + (int)d);
                p.sendMessage("§cK§3/§cD: §3" + kd);
                p.sendMessage(SkyCrime.unten);
            } else {
                p.sendMessage(SkyCrime.prefix + "Du hast keine Rechte für diesen Command!");
            }
        } else {
            // Any name yields an OfflinePlayer, so a name with no stored stats shows zeros, and
            // the target's getName is used as the config key.
            OfflinePlayer target = Bukkit.getServer().getOfflinePlayer(args[0]);
            double d = this.pl.getConfig().getInt("Stats." + target.getName() + ".Deaths");
            // The same zero-deaths rule and two-decimal rounding as in the own-stats branch apply
            // here.
            double k = this.pl.getConfig().getInt("Stats." + target.getName() + ".Kills");
            // K/D rounded to two decimals
            double kd = d == 0.0 ? k : Math.round(k / d * 100.0) / 100.0;
            p.sendMessage(SkyCrime.oben);
            p.sendMessage("§cName: §3" + target.getName());
            p.sendMessage("§cKills: §3" + (int)k);
            p.sendMessage("§cDeaths: §3" + (int)d);
            p.sendMessage("§cK§3/§cD: §3" + kd);
            p.sendMessage(SkyCrime.unten);
        }
        // Returns true on every path after the sender check, so no usage text follows.
        return true;
    }
}
