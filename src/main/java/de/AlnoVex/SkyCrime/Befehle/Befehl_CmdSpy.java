/*
 * Toggles command spying for a player with sys.cmdspy by adding or removing their name in the
 * cmdSpies list held on the shared SkyCrime.skycrime instance.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_CmdSpy implements CommandExecutor {


	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if(cmd.getName().equalsIgnoreCase("cmdspy")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				if(p.hasPermission("sys.cmdspy")) {
				if(!SkyCrime.skycrime.cmdSpies.contains(p.getName())) {
					SkyCrime.skycrime.cmdSpies.add(p.getName());
					p.sendMessage(SkyCrime.prefix + "Command-Spy aktiviert!");
				} else {
					// Removes by index; the contains check above guarantees indexOf finds the
					// name, so it is never -1 here.
					SkyCrime.skycrime.cmdSpies.remove(SkyCrime.skycrime.cmdSpies.indexOf(p.getName()));
					p.sendMessage(SkyCrime.prefix + "Command-Spy deaktiviert!");
				}
				}
			}
		}
		return true;
	}
}
