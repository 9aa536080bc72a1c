/*
 * Merges partial stacks of identical items in the sender's inventory into as few full stacks as
 * possible and writes the result back.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Befehl_Stack implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		Player p = (Player) sender;
		if (!p.hasPermission("skycrime.stack")) {
			p.sendMessage(SkyCrime.keinerechte);
			return true;
		}
		if (args.length != 0) {
			p.sendMessage(SkyCrime.prefix + "Benutze: /stack");
			return true;
		}
		// Slots emptied in this array only reach the inventory through setContents at the end.
		ItemStack[] items = p.getInventory().getContents();
		for (int i = 0; i < items.length; i++) {
			ItemStack item = items[i];
			if (item == null || item.getType() == Material.AIR) {
				continue;
			}
			// Each stack pulls from later slots only while it is below its max size; isSimilar
			// compares type, data and meta but not amount. With a max of 64, slots 40, 30, 10:
			// slot 0 takes 24 and becomes 64 leaving 6, then slot 1 takes all 10, giving 64, 16
			// and an empty slot.
			for (int j = i + 1; j < items.length && item.getAmount() < item.getMaxStackSize(); j++) {
				ItemStack other = items[j];
				if (other == null || !item.isSimilar(other)) {
					continue;
				}
				int amount = Math.min(item.getMaxStackSize() - item.getAmount(), other.getAmount());
				item.setAmount(item.getAmount() + amount);
				// A fully drained source slot is cleared; otherwise it keeps the remainder.
				if (amount == other.getAmount()) {
					items[j] = null;
				} else {
					other.setAmount(other.getAmount() - amount);
				}
			}
		}
		p.getInventory().setContents(items);
		p.sendMessage(SkyCrime.prefix + "Deine Items wurden gestackt!");
		return true;
	}
}
