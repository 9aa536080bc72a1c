/*
 * Prints a fixed help list, framed by the SkyCrime.oben and SkyCrime.unten lines, to any sender,
 * player or console, ignoring arguments and permissions.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Befehl_Help implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		cs.sendMessage(SkyCrime.oben);
		cs.sendMessage("");
		cs.sendMessage("§8§l» §cBei Fragen die hier nicht drinen stehen §3/Support§e");
		cs.sendMessage("§8§l» §cDu hast kein Kit? §3/Kit");
		cs.sendMessage("§8§l» §cDu möchtest einen Rang haben? §3/Spenden");
		cs.sendMessage("§8§l» §cDu möchtest dich Bewerben? §3/Bewerben");
		cs.sendMessage("§8§l» §cDu möchtest zum Spawn?§3 /Spawn");
		cs.sendMessage("§8§l» §cDu möchtest einen §3Hacker §cMelden?§3 /report");
		cs.sendMessage("§8§l» §cDu möchtest uns unterstützen? §3/Vote");
		cs.sendMessage("§8§l» §cDu willst Frieden schließen? §3/Friede");
		cs.sendMessage("§8§l» §cDie TeamSpeak³ Addresse? §3/Ts");
		cs.sendMessage("");
		cs.sendMessage(SkyCrime.unten);
		// Returning false makes Bukkit treat the command as misused, so it sends the command's
		// plugin.yml usage message after the list if one is set.
		return false;
	}

}
