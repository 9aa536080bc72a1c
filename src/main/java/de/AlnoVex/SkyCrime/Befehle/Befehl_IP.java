/*
 * Shows a staff member the IP address of an online player, with the permission check going through
 * PermissionsEx rather than Bukkit's own hasPermission.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import java.net.InetAddress;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class Befehl_IP implements CommandExecutor {
	/**
	 * Fetched when the executor is constructed, so PermissionsEx must already be available when
	 * this class is instantiated.
	 */
	PermissionManager pex =  PermissionsEx.getPermissionManager();
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String alias,
			String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		Player player = (Player) sender;
		if (cmd.getName().equalsIgnoreCase("Ip")) {
			if(!pex.has(player,"skycrime.ip")){
				player.sendMessage(SkyCrime.keinerechte);
				return true;
			}
			
			if (args.length == 0){
				player.sendMessage(SkyCrime.prefix + "Benutze: /ip <Spieler>");
				return true;
			}
			// Bukkit returns null when no online player matches; the null surfaces as the
			// NullPointerException caught below, which gives the same offline message.
			Player Ziel = Bukkit.getServer().getPlayer(args[0]);
			if (args.length == 1) {
				try{
					if(!Ziel.isOnline()){
						player.sendMessage(SkyCrime.prefix+"Fehler: Der Spieler ist nicht online.");
						return true;
					}
					}catch(NullPointerException e){
						player.sendMessage(SkyCrime.prefix+"Fehler: Der Spieler ist nicht online.");
						return true;
					}
					InetAddress ip = Ziel.getAddress().getAddress();
					player.sendMessage(SkyCrime.prefix+"Die IP von §3" + Ziel.getName() + " §clautet: §3" + ip);
					return true;
				}
			}

		// Reached with two or more arguments, or with a different command name, so Bukkit sends
		// the usage text.
		return false;
	}
}
