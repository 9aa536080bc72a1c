/*
 * Runs a server-wide yes/no poll through one handler shared by the /ja, /nein, /umfrage and /end
 * commands. The poll state lives in static fields of Data: the running flag umfragestart, the
 * question text umfrage, the counters ja and nein, and uspieler, the names of players who have
 * already voted. Starting a poll resets all of these fields and broadcasts the question. Each vote
 * checks uspieler before umfragestart, raises one counter and records the name. Ending broadcasts
 * the result and resets the fields again, and console senders are turned away before any of this
 * happens.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.API.Data;
import de.AlnoVex.SkyCrime.API.PvCommand;
import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public class Befehl_Umfrage
    implements PvCommand {
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Returns true whatever run did, so Bukkit never adds the command's registered usage text.
        this.run(sender, cmd, label, args);
        return true;
    }

    @Override
    public void run(CommandSender sender, Command cmd, String lable, String[] args) {
        if (sender instanceof ConsoleCommandSender) {
            sender.sendMessage("Bist kein Spieler");
        } else {
            Player p = (Player)sender;
            // /end is rewritten to the argument form "end", so it reaches the same closing branch
            // as /umfrage end and any arguments typed after /end are dropped.
            if (cmd.getName().equalsIgnoreCase("end")) args = new String[] {"end"};
            if (cmd.getName().equalsIgnoreCase("ja")) {
                // Both /ja and /nein check and fill the same name list, so each player name counts
                // once per poll across the two commands.
                if (Data.uspieler.contains(p.getName())) {
                    p.sendMessage(SkyCrime.prefix + "Du hast bereits abgestimmt!");
                } else if (Data.umfragestart) {
                    ++Data.ja;
                    Data.uspieler.add(p.getName());
                    p.sendMessage(SkyCrime.prefix + "Deine Stimme wurde gezählt.");
                } else {
                    p.sendMessage(SkyCrime.prefix + "Es läuft im moment keine Umfrage!");
                }
            } else if (cmd.getName().equalsIgnoreCase("nein")) {
                if (Data.uspieler.contains(p.getName())) {
                    p.sendMessage(SkyCrime.prefix + "Du hast bereits abgestimmt!");
                } else if (Data.umfragestart) {
                    ++Data.nein;
                    Data.uspieler.add(p.getName());
                    p.sendMessage(SkyCrime.prefix + "Deine Stimme wurde gezählt.");
                } else {
                    p.sendMessage(SkyCrime.prefix + "Es läuft im moment keine Umfrage!");
                }
            } else if (cmd.getName().equalsIgnoreCase("Umfrage") || cmd.getName().equalsIgnoreCase("end")) {
                if (p.hasPermission("skycrime.umfrage")) {
                    // With no arguments only the usage line is sent, because the block below needs
                    // at least one argument.
                    if (args.length == 0) {
                        p.sendMessage(SkyCrime.prefix + "Benutze: /" + lable.toLowerCase() + " <Frage>");
                    }
                    if (args.length >= 1) {
                        // A first argument of "end", in any case, closes the poll instead of
                        // starting one, so a question cannot begin with that word.
                        if (args[0].equalsIgnoreCase("end")) {
                            if (Data.umfragestart) {
                                Data.umfragestart = false;
                                Bukkit.broadcastMessage(SkyCrime.oben);
                                Bukkit.broadcastMessage(SkyCrime.prefix + "Die Umfrage ist zuende!");
                                Bukkit.broadcastMessage(SkyCrime.prefix + "Umfrage: §3" + Data.umfrage);
                                // Exactly one of the three comparisons holds, so one result line
                                // is broadcast; for example ja 5 and nein 3 announces JA with 5-3.
                                if (Data.ja > Data.nein) {
                                    Bukkit.broadcastMessage(SkyCrime.prefix + "Sieger: \u00a7aJA \u00a7cmit \u00a7a\u00a7l" + Data.ja + "\u00a73-\u00a7c\u00a7l" + Data.nein + " \u00a7cStimmen.");
                                }
                                if (Data.nein > Data.ja) {
                                    Bukkit.broadcastMessage(SkyCrime.prefix + "Sieger: \u00a73NEIN \u00a7cmit \u00a73\u00a7l" + Data.nein + "\u00a73-\u00a7a\u00a7l" + Data.ja + " \u00a7cStimmen.");
                                }
                                if (Data.nein == Data.ja) {
                                    Bukkit.broadcastMessage(SkyCrime.prefix + "Sieger: Unentschieden \u00a73" + Data.ja + " \u00a7czu \u00a73" + Data.nein);
                                }
                                Bukkit.broadcastMessage(SkyCrime.unten);
                                // The reset comes after the broadcasts, so the result lines still
                                // read the final counts.
                                Data.uspieler.clear();
                                Data.nein = 0;
                                Data.ja = 0;
                                Data.umfrage = "";
                            } else {
                                p.sendMessage(SkyCrime.prefix + "Es l\u00e4uft im moment keine Umfrage!");
                            }
                        } else {
                            // Joins every argument with a space after each, so ["Mehr", "Events?"]
                            // becomes "Mehr Events? " with a trailing space.
                            Data.umfrage = "";
                            for (int i = 0; i < args.length; ++i) {
                                Data.umfrage = Data.umfrage + args[i] + " ";
                            }
                            // Starting while a poll is already running replaces its question and
                            // discards its votes, because the counters and the voter list are
                            // reset here without checking umfragestart.
                            Data.umfragestart = true;
                            Data.nein = 0;
                            Data.ja = 0;
                            Data.uspieler.clear();
                            Bukkit.broadcastMessage(SkyCrime.oben);
                            Bukkit.broadcastMessage("\u00a7a");
                            Bukkit.broadcastMessage(SkyCrime.prefix + "Eine Umfrage hat begonnen!");
                            Bukkit.broadcastMessage(SkyCrime.prefix + "Umfrage: \u00a73" + Data.umfrage);
                            Bukkit.broadcastMessage(SkyCrime.prefix + "Stimme mit \u00a7a/ja\u00a7c oder\u00a74 /nein\u00a7c ab!");
                            Bukkit.broadcastMessage("\u00a7a");
                            Bukkit.broadcastMessage(SkyCrime.unten);
                        }
                    }
                } else {
                    p.sendMessage(SkyCrime.keinerechte);
                }
            }
        }
    }
}
