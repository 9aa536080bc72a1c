/*
 * Answers /vote with no arguments by showing a framed notice that voting is disabled, and sends
 * nothing when arguments are given. It returns false on every path, so Bukkit also shows the
 * command's registered usage.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Befehl_Vote implements CommandExecutor {
	
	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label, String[] args) {
		if (args.length == 0) {
			cs.sendMessage(SkyCrime.getHeader("ＶＯＴＥＭＥＮＵ"));
			cs.sendMessage("");
			cs.sendMessage("§aDas Voten ist vorzeitig §cdeaktiviert§a.");
			cs.sendMessage("");
			cs.sendMessage(SkyCrime.getHeader("ＶＯＴＥＭＥＮＵ"));
		}
		return false;
	}

}
