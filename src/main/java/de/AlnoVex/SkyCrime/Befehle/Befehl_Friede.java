/*
 * Runs a peace system for players: a command to offer, accept, reject, list and dissolve peace,
 * and a damage listener that enforces it. Both work on the plugin config, where "peace.<lowercase
 * name>" holds a string list of lowercase names and "invite.<lowercase target>" holds the
 * lowercase name of the single player whose offer is waiting for that target. An offer must be
 * stored by "/friede <Spieler>" before "annehmen" or "ablehnen" can act on it. Accepting adds each
 * name to the other's list, and from then on the listener cancels hits between the two.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

/**
 * Serves as the executor for the "friede" command and as an event listener, with all state kept in
 * the shared plugin config rather than in fields.
 */
public class Befehl_Friede implements CommandExecutor, Listener {

    /**
     * Drops the whole invite section and saves, so offers still pending are lost while peace lists
     * stay; defaults are copied into the config before the save.
     */
    public static void loadConfig() {
        SkyCrime.instance.getConfig().set("invite", null);
        SkyCrime.instance.getConfig().options().copyDefaults(true);
        SkyCrime.instance.saveConfig();
    }

    /**
     * Cancels player-versus-player damage, either a direct hit or a player-shot arrow, when the
     * two are at peace; any other damage source passes untouched.
     */
    @EventHandler
    public void onFriedeDMG(EntityDamageByEntityEvent e) {
        Entity damagee = e.getEntity();
        Entity damager = e.getDamager();
        if (damager instanceof Player) {
            if (damagee instanceof Player) {
                List<String> dmgerpeaceList = SkyCrime.instance.getConfig().getStringList("peace." + ((Player) damager).getName().toLowerCase());
                List<String> dmgeepeaceList = SkyCrime.instance.getConfig().getStringList("peace." + ((Player) damagee).getName().toLowerCase());
                // Peace counts if either side's list names the other, so a one-sided entry still
                // blocks hits both ways: if only peace.anna contains "ben", Anna cannot hurt Ben
                // and Ben cannot hurt Anna.
                boolean PeaceFound = false;
                if (dmgerpeaceList.contains(((Player) damagee).getName().toLowerCase())) {
                    PeaceFound = true;
                } else if (dmgeepeaceList.contains(((Player) damager).getName().toLowerCase())) {
                    PeaceFound = true;
                }

                if (PeaceFound) {
                    // Only the attacker is told; the victim gets no message when the hit is
                    // cancelled.
                    damager.sendMessage("§c§lＦＲＩＥＤＥ §8» §cDu hast mit §c" + ((Player) damagee).getName() + " §cFrieden geschlossen!");
                    e.setCancelled(true);
                }
            }
        } else if (e.getDamager() instanceof Arrow) {
            // Same check as the direct hit, but the shooter takes the attacker's place, so a
            // player cannot get round peace by using a bow.
            Arrow arrow = (Arrow) e.getDamager();
            // Arrows from dispensers have no entity as shooter
            Entity shooter = arrow.getShooter() instanceof Entity ? (Entity) arrow.getShooter() : null;
            if (shooter instanceof Player) {
                if (damagee instanceof Player) {
                    List<String> shooterpeaceList = SkyCrime.instance.getConfig().getStringList("peace." + ((Player) shooter).getName().toLowerCase());
                    List<String> damageepeaceList = SkyCrime.instance.getConfig().getStringList("peace." + ((Player) damagee).getName().toLowerCase());
                    boolean PeaceFound = false;
                    if (shooterpeaceList.contains(((Player) damagee).getName().toLowerCase())) {
                        PeaceFound = true;
                    } else if (damageepeaceList.contains(((Player) shooter).getName().toLowerCase())) {
                        PeaceFound = true;
                    }
                    if (PeaceFound) {
                        shooter.sendMessage("§c§lＦＲＩＥＤＥ §8» §cDu hast mit §3" + ((Player) damagee).getName() + " §cFrieden geschlossen!");
                        e.setCancelled(true);
                    }
                }
            }
        }
    }

    /**
     * Returns true on every path, so Bukkit never prints the command's usage text; all feedback
     * comes from the messages sent here.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
        if (!(sender instanceof Player)) {
            sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
            return true;
        }
        Player p = (Player) sender;
        // Sub-commands are picked by argument count and the first argument compared
        // case-insensitively, in a fixed order: none, "list", "annehmen", "ablehnen", then any
        // other single word as a player name.
        if (cmd.getName().equalsIgnoreCase("friede")) {
            if (args.length == 0) {
                p.sendMessage(SkyCrime.oben);
                p.sendMessage("§8");
                p.sendMessage("§8§l» §cFrieden Liste: §7/friede list");
                p.sendMessage("§8§l» §cFrieden schliessen/auflösen: §7/friede <Spieler>");
                p.sendMessage("§8§l» §cDen Frieden annehmen: §7/friede annehmen");
                p.sendMessage("§8§l» §cDen Frieden ablehnen: §7/friede ablehnen");
                p.sendMessage("§8");
                p.sendMessage(SkyCrime.oben);
            } else if (args.length == 1 && args[0].equalsIgnoreCase("list")) {
                List<String> peaceList;
                // An empty or missing list returns early with a notice, so the loop below only
                // runs when there is at least one entry.
                if (!SkyCrime.instance.getConfig().getStringList("peace." + p.getName().toLowerCase()).isEmpty()) {
                    peaceList = SkyCrime.instance.getConfig().getStringList("peace." + p.getName().toLowerCase());
                } else {
                    p.sendMessage(SkyCrime.oben);
                    p.sendMessage("");
                    p.sendMessage("§c§lＦＲＩＥＤＥ §8» §cDu hast noch keinen Frieden geschlossen!");
                    p.sendMessage("");
                    p.sendMessage(SkyCrime.oben);
                    return true;
                }
                // The counter goes up before each line is sent, so numbering starts at 1: a list
                // ["anna", "ben"] prints "1. anna" then "2. ben".
                int i = 0;
                p.sendMessage(SkyCrime.oben);
                p.sendMessage("§8");
                for (String temp : peaceList) {
                    i++;
                    p.sendMessage("§c" + i + ".§9 " + temp);
                }
                p.sendMessage("§8");
                p.sendMessage(SkyCrime.oben);
            } else if (args.length == 1 && args[0].equalsIgnoreCase("annehmen")) {
                // The offer is looked up under the accepting player's own lowercase name, the key
                // the offer branch writes for its target.
                if (SkyCrime.instance.getConfig().contains("invite." + p.getName().toLowerCase())) {
                    String inviter = SkyCrime.instance.getConfig().getString("invite." + p.getName().toLowerCase());
                    // If the inviter is offline, nothing changes and the offer stays stored, so it
                    // can still be accepted later.
                    if (Bukkit.getPlayer(inviter) != null) {
                        Bukkit.broadcastMessage(SkyCrime.oben);
                        Bukkit.broadcastMessage("");
                        Bukkit.broadcastMessage("§3" + p.getName() + " §cund §3" + Bukkit.getPlayer(inviter).getName() + " §chaben Friede geschlossen!");
                        Bukkit.broadcastMessage("");
                        Bukkit.broadcastMessage(SkyCrime.oben);
                        // Each list is read, edited and then written back with set below, so the
                        // change reaches the config before saveConfig; adding to both keeps the
                        // peace symmetric.
                        List<String> newpeacelist = SkyCrime.instance.getConfig().getStringList("peace." + p.getName().toLowerCase());
                        newpeacelist.add(inviter.toLowerCase());
                        List<String> newpeacelist2 = SkyCrime.instance.getConfig().getStringList("peace." + inviter.toLowerCase());
                        newpeacelist2.add(p.getName().toLowerCase());

                        // Also clears any offer waiting for the inviter, whoever made it, together
                        // with the accepted one.
                        SkyCrime.instance.getConfig().set("invite." + inviter.toLowerCase(), null);
                        SkyCrime.instance.getConfig().set("invite." + p.getName().toLowerCase(), null);
                        SkyCrime.instance.getConfig().set("peace." + p.getName().toLowerCase(), newpeacelist);
                        SkyCrime.instance.getConfig().set("peace." + (inviter).toLowerCase(), newpeacelist2);

                        SkyCrime.instance.saveConfig();

                    } else {
                        p.sendMessage(SkyCrime.oben);
                        p.sendMessage("");
                        p.sendMessage("§c§lＦＲＩＥＤＥ §8» §cDieser Spieler ist nicht online!");
                        p.sendMessage("");
                        p.sendMessage(SkyCrime.oben);
                        return true;
                    }
                } else {
                    p.sendMessage(SkyCrime.oben);
                    p.sendMessage("");
                    p.sendMessage("§c§lＦＲＩＥＤＥ §8» §cDu hast kein Friedensangebot bekommen!");
                    p.sendMessage("");
                    p.sendMessage(SkyCrime.oben);
                }
            } else if (args.length == 1 && args[0].equalsIgnoreCase("ablehnen")) {
                // Mirrors "annehmen": the offer is read from the player's own invite key and the
                // inviter must be online for anything to happen.
                if (SkyCrime.instance.getConfig().contains("invite." + p.getName().toLowerCase())) {
                    String inviter = SkyCrime.instance.getConfig().getString("invite." + p.getName().toLowerCase());
                    if (Bukkit.getPlayer(inviter) != null) {
                        Bukkit.broadcastMessage(SkyCrime.oben);
                        Bukkit.broadcastMessage("§8");
                        Bukkit.broadcastMessage("§3" + p.getName() + " §chat das Friede angebot von §3" + Bukkit.getPlayer(inviter).getName() + " §c§lAbgelehnt!");
                        Bukkit.broadcastMessage("§8");
                        Bukkit.broadcastMessage(SkyCrime.oben);
                        // Rejection only removes both invite entries; no peace list is touched.
                        SkyCrime.instance.getConfig().set("invite." + inviter.toLowerCase(), null);
                        SkyCrime.instance.getConfig().set("invite." + p.getName().toLowerCase(), null);

                    } else {
                        p.sendMessage(SkyCrime.oben);
                        p.sendMessage("§8");
                        p.sendMessage("§c§lＦＲＩＥＤＥ §8» §cDieser Spieler ist nicht online!");
                        p.sendMessage("§8");
                        p.sendMessage(SkyCrime.oben);
                        return true;
                    }
                } else {
                    p.sendMessage(SkyCrime.oben);
                    p.sendMessage("§8");
                    p.sendMessage("§c§lＦＲＩＥＤＥ §8» §cDu hast kein Friedensangebot bekommen!");
                    p.sendMessage("§8");
                    p.sendMessage(SkyCrime.oben);
                }
            } else if (args.length == 1 && !args[0].equalsIgnoreCase("annehmen") && !args[0].equalsIgnoreCase("list")) {
                // Case-insensitive check, so "/friede Anna" typed by "anna" is refused as peace
                // with yourself.
                if (!args[0].toLowerCase().equals(p.getName().toLowerCase())) {
                    // The target must be online with a matching name; otherwise the player only
                    // gets the "not online" notice.
                    if (Bukkit.getPlayerExact(args[0]) != null) {
                        // Acts as a toggle: if the target is not yet on the sender's list an offer
                        // is sent, else the existing peace is dissolved.
                        if (!SkyCrime.instance.getConfig().getStringList("peace." + p.getName().toLowerCase()).contains(args[0].toLowerCase())) {
                            // Only one offer per target is stored, so a new offer overwrites any
                            // earlier one still waiting for that player.
                            SkyCrime.instance.getConfig().set("invite." + args[0].toLowerCase(), p.getName().toLowerCase());
                            SkyCrime.instance.saveConfig();
                            Player pl = Bukkit.getPlayer(args[0]);
                            pl.sendMessage(SkyCrime.oben);
                            pl.sendMessage("");
                            pl.sendMessage("§3" + p.getName() + " §cbietet dir Frieden an!");
                            pl.sendMessage("§c§lＦＲＩＥＤＥ §8» §cAnnehmen mit: §7/friede annehmen");
                            pl.sendMessage("§c§lＦＲＩＥＤＥ §8» §cAblehnen mit: §7/friede ablehnen");
                            pl.sendMessage("");
                            pl.sendMessage(SkyCrime.oben);
                            p.sendMessage("");
                            p.sendMessage(SkyCrime.oben);
                            p.sendMessage("");
                            p.sendMessage("§c§lＦＲＩＥＤＥ §8» §cDu hast dem Spieler §3" + Bukkit.getPlayer(args[0]).getName() + " §cFrieden angeboten!");
                            p.sendMessage("");
                            p.sendMessage(SkyCrime.oben);
                        } else {
                            p.sendMessage(SkyCrime.oben);
                            p.sendMessage("");
                            p.sendMessage("§c§lＦＲＩＥＤＥ §8» §cDu hast den Frieden mit §3" + Bukkit.getPlayer(args[0]).getName() + " §c§lAufgelöst!");
                            p.sendMessage("");
                            p.sendMessage(SkyCrime.oben);
                            Player pl = Bukkit.getPlayer(args[0]);
                            pl.sendMessage(SkyCrime.oben);
                            pl.sendMessage("");
                            pl.sendMessage("§c§lＦＲＩＥＤＥ §8» §3" + p.getName() + " §chat den Frieden mit dir §c§laufgelöst!");
                            pl.sendMessage("");
                            pl.sendMessage(SkyCrime.oben);

                            // Removes one matching entry from each side's list, so both directions
                            // of the peace end together.
                            List<String> newpeacelist = SkyCrime.instance.getConfig().getStringList("peace." + p.getName().toLowerCase());
                            newpeacelist.remove(args[0].toLowerCase());
                            List<String> newpeacelist2 = SkyCrime.instance.getConfig().getStringList("peace." + args[0].toLowerCase());
                            newpeacelist2.remove(p.getName().toLowerCase());

                            SkyCrime.instance.getConfig().set("peace." + p.getName().toLowerCase(), newpeacelist);
                            SkyCrime.instance.getConfig().set("peace." + (args[0]).toLowerCase(), newpeacelist2);

                            SkyCrime.instance.saveConfig();
                        }
                    } else {
                        p.sendMessage(SkyCrime.oben);
                        p.sendMessage("§8");
                        p.sendMessage("§c§lＦＲＩＥＤＥ §8» §cDieser Spieler ist nicht online!");
                        p.sendMessage("§8");
                        p.sendMessage(SkyCrime.unten);
                    }
                } else {
                    p.sendMessage(SkyCrime.oben);
                    p.sendMessage("§8");
                    p.sendMessage("§c§lＦＲＩＥＤＥ §8» §cDu kannst kein Frieden mit dir selbst schliessen!");
                    p.sendMessage("§8");
                    p.sendMessage(SkyCrime.unten);
                }
            } else {
                // Reached with two or more arguments, which no sub-command accepts.
                p.sendMessage(SkyCrime.oben);
                p.sendMessage("§8");
                p.sendMessage("§c§lＦＲＩＥＤＥ §8» §cBenutze: /friede");
                p.sendMessage("§8");
                p.sendMessage(SkyCrime.unten);
            }
        }
        return true;
    }
}
