package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Befehl_Help implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender cs, Command cmd, String label,
			String[] args) {
		CommandSender p = cs;
		p.sendMessage(SkyCrime.oben);
		p.sendMessage("");
		p.sendMessage("§8§l» §cBei Fragen die hier nicht drinen stehen §3/Support§e");
		p.sendMessage("§8§l» §cDu hast kein Kit? §3/Kit");
		p.sendMessage("§8§l» §cDu möchtest einen Rang haben? §3/Spenden");
		p.sendMessage("§8§l» §cDu möchtest dich Bewerben? §3/Bewerben");
		p.sendMessage("§8§l» §cDu möchtest zum Spawn?§3 /Spawn");
		p.sendMessage("§8§l» §cDu möchtest einen §3Hacker §cMelden?§3 /report");
		p.sendMessage("§8§l» §cDu möchtest uns unterstützen? §3/Vote");
		p.sendMessage("§8§l» §cDu willst Frieden schließen? §3/Friede");
		p.sendMessage("§8§l» §cDie TeamSpeak³ Addresse? §3/Ts");
		p.sendMessage("");
		p.sendMessage(SkyCrime.unten);
		return false;
	}

}
