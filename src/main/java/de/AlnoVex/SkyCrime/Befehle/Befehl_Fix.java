/*
 * Repairs the item in the sender's hand by resetting its damage. Non-players, players without
 * skycrime.fix, calls with arguments, an empty hand or an item that cannot take damage get a
 * message and nothing changes. Every path returns true, so Bukkit never adds its own usage text.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Befehl_Fix implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		Player p = (Player) sender;
		if (!p.hasPermission("skycrime.fix")) {
			p.sendMessage(SkyCrime.keinerechte);
			return true;
		}
		ItemStack item = p.getItemInHand();
		if (args.length != 0 || item == null || item.getType() == Material.AIR) {
			p.sendMessage(SkyCrime.prefix + "Benutze: /" + label + " §8(§cmit einem Item in der Hand§8)");
			return true;
		}
		// Materials with a max durability of 0, such as blocks or food, have no damage value to
		// reset.
		if (item.getType().getMaxDurability() == 0) {
			p.sendMessage(SkyCrime.prefix + "Dieses Item kann nicht repariert werden!");
			return true;
		}
		// Durability counts damage taken, so 0 is a fully repaired item.
		item.setDurability((short) 0);
		p.sendMessage(SkyCrime.prefix + "Dein Item wurde repariert!");
		return true;
	}
}
