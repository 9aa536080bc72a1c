/*
 * Shows any sender a framed block explaining where to send an application, between the
 * SkyCrime.oben and SkyCrime.unten lines.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Befehl_Bewerben implements CommandExecutor {
    @Override
    public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {

            // The block appears only when no arguments are given; with arguments nothing is sent.
            if (args.length == 0) {
                cs.sendMessage(SkyCrime.oben);
                // A bare color code prints as an empty spacer line.
                cs.sendMessage("§a");
                cs.sendMessage(SkyCrime.prefix + "Du willst dich bewerben?");
                cs.sendMessage(SkyCrime.prefix + "Dann schick uns deine Bewerbung an:");
                cs.sendMessage(SkyCrime.prefix + "§ebewerbung@mail.example");
                cs.sendMessage("§a");
                cs.sendMessage(SkyCrime.unten);
            }
        return false;
    }
}
