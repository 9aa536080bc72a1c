/*
 * Lets a permitted player open another online player's inventory, and makes that view read-only
 * for non-operators. The command adds the viewer's name to the shared invsee list. The click
 * listener cancels every inventory click made by a listed name, and the close listener removes the
 * name, so the lock lasts until the viewer closes an inventory.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;

public class Befehl_Invsee  implements Listener,CommandExecutor{
	/**
	 * Holds viewer names rather than Player objects; a name stays listed only from opening the
	 * view until the next inventory close.
	 */
	public static ArrayList<String> invsee = new ArrayList<String>();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
        if (sender instanceof Player) {
            Player p = (Player)sender;
            if (!cmd.getName().equalsIgnoreCase("invsee")) {
                return false;
            }
            if (p.hasPermission("skycrime.invsee")) {
                if (args.length == 0) {
                    p.sendMessage(SkyCrime.prefix + "Benutze: §c/invsee <Spieler>");
                }
                if (args.length == 1) {
                    Player t = Bukkit.getPlayer(args[0]);
                    if (t != null) {
                        p.openInventory(t.getInventory());
                        // Operators are never listed, so their clicks pass through and can move
                        // items in the target's live inventory.
                        if (!p.isOp()) {
                            invsee.add(p.getName());
                        }
                    }
                    else {
                        p.sendMessage(SkyCrime.prefix + "§cDer Spieler ist offline.");
                    }
                }
            }
            else {
                p.sendMessage(SkyCrime.keinerechte);
            }
        }
        else {
            sender.sendMessage("§cNOPE");
        }
        // Returns false on every path, so Bukkit may also send the plugin.yml usage message.
        return false;
    }
    
    @EventHandler
    public void oninvseeClick(InventoryClickEvent e) {
        if (Befehl_Invsee.invsee.contains(e.getWhoClicked().getName())) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onInvseeClose(InventoryCloseEvent e) {
        if (Befehl_Invsee.invsee.contains(e.getPlayer().getName())) {
            Befehl_Invsee.invsee.remove(e.getPlayer().getName());
        }
    }
}
