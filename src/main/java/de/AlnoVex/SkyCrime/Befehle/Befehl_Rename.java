/*
 * Renames the item in the sender's hand. All arguments are joined with spaces and '&' colour codes
 * are translated, so "/rename &aSchwert Nr 1" gives the display name "§aSchwert Nr 1".
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Befehl_Rename implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		Player p = (Player) sender;
		if (!p.hasPermission("skycrime.rename")) {
			p.sendMessage(SkyCrime.keinerechte);
			return true;
		}
		ItemStack item = p.getItemInHand();
		// At least one word is required because the arguments form the name; an empty hand is
		// refused as well.
		if (args.length == 0 || item == null || item.getType() == Material.AIR) {
			p.sendMessage(SkyCrime.prefix + "Benutze: /rename <Name>");
			return true;
		}
		String name = ChatColor.translateAlternateColorCodes('&', String.join(" ", args));
		// getItemMeta in Bukkit returns a copy, so the edited meta only reaches the item through
		// setItemMeta.
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
		p.sendMessage(SkyCrime.prefix + "Dein Item heißt nun §3" + name + "§c!");
		return true;
	}
}
