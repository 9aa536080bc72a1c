/*
 * Switches a maintenance mode that is held in the static flag Wartung and written to
 * Wartung.Status in the plugin config. The /wartung command turns it on or off or reloads the
 * config, and turning it on kicks each online player who lacks Wartung.ignore, using the
 * Wartung.Joinmessage text. While the flag is set, the listener methods kick joining players who
 * lack Wartung.ignore, change the join, kick and quit messages, and make the server list show zero
 * slots with the Wartung.Wartungsmotd text. loadConfig seeds default texts for the two keys that
 * the kick and ping code reads.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;

public class Befehl_Wartung
    implements CommandExecutor,
    Listener {
    /**
     * Shared by the command and all the event handlers; in this class only the an and aus branches
     * change it.
     */
    public static boolean Wartung = false;

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if (command.getName().equalsIgnoreCase("Wartung")) {
            if (sender.hasPermission("Wartung.use")) {
                String config;
                // Any argument count other than exactly one shows the help box, and the reload
                // line is listed only for holders of Wartung.reload or for operators.
                if (args.length != 1) {
                    if (sender.hasPermission("Wartung.reload") || sender.isOp()) {
                        sender.sendMessage("§6§l§m->-------------§r §c§lWARTUNG §6§l§m-------------<-");
                        sender.sendMessage(SkyCrime.prefix + "§l/Wartung <an> ");
                        sender.sendMessage(SkyCrime.prefix + "§l/Wartung <aus> ");
                        sender.sendMessage(SkyCrime.prefix + "§l/Wartung <reload> ");
                        sender.sendMessage("§6§l§m->-------------§r §c§lWARTUNG §6§l§m-------------<-");
                    } else {
                        sender.sendMessage("§6§l§m->-------------§r §c§lWARTUNG §6§l§m-------------<-");
                        sender.sendMessage(SkyCrime.prefix + "§l/Wartung <an> ");
                        sender.sendMessage(SkyCrime.prefix + "§l/Wartung <aus> ");
                        sender.sendMessage("§6§l§m->-------------§r §c§lWARTUNG §6§l§m-------------<-");
                    }
                } else {
                    String arg = args[0];
                    // Arguments are matched ignoring case, and an unknown single argument matches
                    // no branch and sends no reply.
                    if (arg.equalsIgnoreCase("aus")) {
                        Bukkit.broadcastMessage(SkyCrime.prefix + "§lServer ist nun nicht mehr im Wartungsmodus !");
                        SkyCrime.instance.getConfig().set("Wartung.Status", false);
                        Wartung = false;
                        SkyCrime.instance.getConfig().set("Wartung.Status", false);
                        SkyCrime.instance.saveConfig();
                    } else if (arg.equalsIgnoreCase("an")) {
                        Bukkit.broadcastMessage(SkyCrime.prefix + "§lServer ist nun im Wartungsmodus !");
                        // Players holding Wartung.ignore stay online; everyone else is kicked with
                        // the configured text, in which each & becomes §, so "&cWartung" turns
                        // into "§cWartung".
                        for (Player pp : Bukkit.getOnlinePlayers()) {
                            if (pp.hasPermission("Wartung.ignore")) continue;
                            config = SkyCrime.instance.getConfig().getString("Wartung.Joinmessage");
                            config = config.replaceAll("&", "§");
                            pp.kickPlayer(config);
                        }
                        SkyCrime.instance.getConfig().set("Wartung.Status", Wartung);
                        Wartung = true;
                        SkyCrime.instance.getConfig().set("Wartung.Status", Wartung);
                        // Writes the new status to the config file on disk.
                        SkyCrime.instance.saveConfig();
                        // Only this branch returns true; every other path returns false, so Bukkit
                        // also sends the command's registered usage text.
                        return true;
                    } else if (arg.equalsIgnoreCase("reload")) {
                        if (sender.hasPermission("Wartung.reload")) {
                            sender.sendMessage(SkyCrime.prefix + "§lConfig wird neugeladen...");
                            // Re-reads the config from disk and then writes it straight back.
                            SkyCrime.instance.reloadConfig();
                            SkyCrime.instance.saveConfig();
                            sender.sendMessage(SkyCrime.prefix + "§lNeuladen erfolgreich");
                        } else {
                            sender.sendMessage(SkyCrime.prefix + "§lDu hast keine Rechte! ");
                        }
                    }
                }
            } else {
                sender.sendMessage("§6§l§m->-------------§r §c§lWARTUNG §6§l§m-------------<-");
                sender.sendMessage(SkyCrime.prefix + "§lKeine RECHTE ");
                sender.sendMessage("§6§l§m->-------------§r §c§lWARTUNG §6§l§m-------------<-");
            }
        }
        return false;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        // During maintenance, players holding Wartung.ignore get a custom join line; everyone else
        // is kicked and their join broadcast is suppressed by setting it to null.
        if (Wartung) {
            if (e.getPlayer().hasPermission("Wartung.ignore")) {
                e.setJoinMessage("§3" + e.getPlayer().getDisplayName() + " §cist gejoint");
            } else {
                String config = SkyCrime.instance.getConfig().getString("Wartung.Joinmessage");
                config = config.replaceAll("&", "§");
                e.getPlayer().kickPlayer(config);
                e.setJoinMessage(null);
            }
        }
    }

    @EventHandler
    public void onKick(PlayerKickEvent e) {
        // Kicks of players without Wartung.ignore get an empty leave message, so kicks during
        // maintenance are not announced.
        if (Wartung) {
            if (e.getPlayer().hasPermission("Wartung.ignore")) {
                e.setLeaveMessage("§3" + e.getPlayer().getDisplayName() + " §cwurde gekickt");
            } else {
                e.setLeaveMessage("");
            }
        }
    }

    @EventHandler
    public void onLeave(PlayerQuitEvent e) {
        if (Wartung) {
            if (e.getPlayer().hasPermission("Wartung.ignore")) {
                e.setQuitMessage("§3" + e.getPlayer().getDisplayName() + " §cist gegangen");
            } else {
                e.setQuitMessage("");
            }
        }
    }

    @EventHandler
    public void onPing(ServerListPingEvent e) {
        if (Wartung) {
            // Shows zero player slots and the maintenance text in the server list while the flag
            // is set.
            e.setMaxPlayers(0);
            String config = SkyCrime.instance.getConfig().getString("Wartung.Wartungsmotd");
            config = config.replaceAll("&", "§");
            e.setMotd(config);
        }
    }

    /**
     * addDefault together with copyDefaults(true) adds the two texts only where the keys are
     * missing and keeps existing values; saving and reloading then write the file and read it
     * back.
     */
    public static void loadConfig() {
        SkyCrime.instance.getConfig().options().header("Wartung-System » Developer: DevName");
        SkyCrime.instance.getConfig().addDefault("Wartung.Joinmessage", "&7&m------------------------------------------------------\n"
                + "&c&lWartung &8» &cServer ist im Wartungsmodus!\n"
                + "&c&lWartung &8» &cBitte versucht es spaeter erneut!\n"
                + "\n"
                + "&c&lWartung &8» &cEuer Team! Habt noch einen schönen Tag!\n"
                + "&7&m------------------------------------------------------");
        SkyCrime.instance.getConfig().addDefault("Wartung.Wartungsmotd", "&7&m------------------------------------------------------\n"
                + "&c&lWartung &8» &cServer ist im Wartungsmodus!\n"
                + "&c&lWartung &8» &cBitte versucht es spaeter erneut!\n"
                + "\n"
                + "&c&lWartung &8» &cEuer Team! Habt noch einen schönen Tag!\n"
                + "&7&m------------------------------------------------------");
        SkyCrime.instance.getConfig().options().copyDefaults(true);
        SkyCrime.instance.saveConfig();
        SkyCrime.instance.reloadConfig();
    }
}
