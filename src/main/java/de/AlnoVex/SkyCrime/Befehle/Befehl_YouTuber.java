/*
 * Sends the calling player a framed list of what the YouTuber rank needs: a YouTube channel, 300+
 * subscribers and a server trailer. It returns false afterwards, so Bukkit also shows the
 * command's registered usage.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_YouTuber
    implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
        Player p = (Player)cs;
        p.sendMessage(SkyCrime.oben);
        p.sendMessage("");
        p.sendMessage("§8§l» §cDu möchtest den §5YouTuber §cRang?");
        p.sendMessage("§8§l» §cDu benötigst dafür:");
        p.sendMessage("");
        p.sendMessage("§8§l» §cEinen YouTube Kanal");
        p.sendMessage("§8§l» §c300+ Abonennten");
        p.sendMessage("§8§l» §cEinen Server Trailer");
        p.sendMessage("");
        p.sendMessage(SkyCrime.unten);
        return false;
    }
}
