/*
 * Gives the calling player a head item whose owner and display name are the single player name
 * passed as argument, once the skycrime.kopf permission check has passed; any other argument count
 * only prints a usage line.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.API.PvCommand;
import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Befehl_Kopf implements PvCommand {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args)
	{
		// All the work happens in run. The constant false means Bukkit also sends the command's
		// usage text after every call.
		run(sender, cmd, lable, args);
		return false;
	}
	
	@Override
	public void run(CommandSender sender, Command cmd, String lable, String[] args) {
		if (sender instanceof ConsoleCommandSender) {
			sender.sendMessage("Bist kein Spieler");
			return;
		}
		Player p = (Player)sender;
		if (!p.hasPermission("skycrime.kopf")) {
			p.sendMessage(SkyCrime.keinerechte);
			return;
		}
		if (args.length == 1) {
			ItemStack is = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
			SkullMeta im = (SkullMeta) is.getItemMeta();
			// The argument is used unchecked as both the skull owner and the display name.
			im.setOwner(args[0]);
			im.setDisplayName(args[0]);
			is.setItemMeta(im);
			p.getInventory().addItem(is);
			// updateInventory resends the inventory so the new head shows up on the client right
			// away.
			p.updateInventory();
			p.sendMessage(SkyCrime.prefix + "Du hast nun den Kopf von §3" + args[0]);
			return;
		}
		// Zero arguments and more than one argument both print the usage line, built from the
		// label the player typed, in lower case.
		if (args.length == 0) {
			p.sendMessage(SkyCrime.prefix + "Benutze: /" + lable.toLowerCase() + " <Spieler>");
			return;
		}
		if (args.length > 1) {
			p.sendMessage(SkyCrime.prefix + "Benutze: /" + lable.toLowerCase() + " <Spieler>");
			return;
		}
	}

}
