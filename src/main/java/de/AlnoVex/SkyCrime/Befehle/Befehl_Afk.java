/*
 * Toggles a player's AFK status with /afk and announces each change to the whole server; the
 * status lives in a static list shared by every caller.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_Afk implements CommandExecutor {

    /**
     * Holds Player objects, not names; membership alone decides which of the two announcements the
     * next call makes.
     */
    public static ArrayList<Player> afk = new ArrayList<>();

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if(sender instanceof Player) {
            Player p = (Player) sender;
            // Any argument at all gets the usage hint instead of a toggle.
            if(args.length == 0){
                if(afk.contains(p)){
                    Bukkit.broadcastMessage(SkyCrime.prefix + "Der Spieler §3" + p.getName() + "§c ist wieder da!");
                    afk.remove(p);
                } else {
                    Bukkit.broadcastMessage(SkyCrime.prefix + "Der Spieler §3" + p.getName() + "§c ist nun AFK!");
                    afk.add(p);
                }
            } else {
                p.sendMessage(SkyCrime.prefix + "Benutze: /afk");
            }

        } else {
            System.out.print("Du bist kein Spieler");
        }
        // Returning true in every branch keeps Bukkit from printing the command's usage text.
        return true;
    }
}
