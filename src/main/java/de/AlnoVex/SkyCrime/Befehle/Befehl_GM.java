/*
 * Switches a player's game mode from a chat command. With one argument it changes the sender's own
 * mode, and with two it changes a named online player's mode, but only for a player sender holding
 * skycrime.use. The first argument is matched against mode digits and name prefixes in a fixed
 * order. The mode is then applied with setGameMode, and chat and title messages confirm the
 * change. The "gm" and "gamemode" command names share this one handler.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Befehl_GM implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
		// Console and other non-player senders get the no-permission text, because the
		// one-argument form changes the sender's own mode and needs a Player.
		if(!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.keinerechte);
			return true;
		}
		Player p = (Player) sender;
		if(!p.hasPermission("skycrime.use")) {
			p.sendMessage(SkyCrime.keinerechte);
			return true;
		}
		// The name check lets one executor serve both registered names; any other command name
		// routed here falls through to return true with no message.
		if(cmd.getName().equalsIgnoreCase("gm") || cmd.getName().equalsIgnoreCase("gamemode")) {
			if(args.length == 2) {
				// The target is looked up before the mode argument is parsed, so an unknown mode
				// combined with an offline name reports the offline error first.
				Player target = Bukkit.getPlayer(args[1]);
				if(target == null) {
					p.sendMessage(SkyCrime.prefix+"Dieser Spieler ist nicht online.");
					return true;
				}
				if(args[0].equalsIgnoreCase("0")) {
					target.setGameMode(GameMode.SURVIVAL);
					target.sendMessage(SkyCrime.prefix+"Du bist nun im GameMode " + "§8\u00BB" + " §3SURVIVAL");
					target.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lSURVIVAL");
					p.sendMessage(SkyCrime.prefix + "§3" + target.getName() + " §cist nun im §3SURVIVAL §cModus!");
				}else if(args[0].equalsIgnoreCase("1")) {
					target.setGameMode(GameMode.CREATIVE);
					target.sendMessage(SkyCrime.prefix+"Du bist nun im GameMode " + "§8\u00BB" + " §3KREATIVE");
					target.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lKREATIVE");
					p.sendMessage(SkyCrime.prefix + "§3" + target.getName() + " §cist nun im §3KREATIVE §cModus!");
				}else if(args[0].equalsIgnoreCase("2")){
					target.setGameMode(GameMode.ADVENTURE);
					target.sendMessage(SkyCrime.prefix+"Du bist nun im GameMode " + "§8\u00BB" + " §3ADVENTURE");
					target.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lADVENTURE");
					p.sendMessage(SkyCrime.prefix + "§3" + target.getName() + " §cist nun im §3ADVENTURE §cModus!");
				}else if(args[0].equalsIgnoreCase("3") || args[0].startsWith("sp")){
					target.setGameMode(GameMode.SPECTATOR);
					target.sendMessage(SkyCrime.prefix+"Du bist nun im GameMode " + "§8\u00BB" + " §3SPECTATOR");
					target.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lSPECTATOR");
					p.sendMessage(SkyCrime.prefix + "§3" + target.getName() + " §cist nun im §3SPECTATOR §cModus!");
				}else if(args[0].startsWith("s")) {
					target.setGameMode(GameMode.SURVIVAL);
					target.sendMessage(SkyCrime.prefix+"Du bist nun im GameMode " + "§8\u00BB" + " §3SURVIVAL");
					target.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lSURVIVAL");
					p.sendMessage(SkyCrime.prefix + "§3" + target.getName() + " §cist nun im §3SURVIVAL §cModus!");
				}else if(args[0].startsWith("c")) {
					target.setGameMode(GameMode.CREATIVE);
					target.sendMessage(SkyCrime.prefix+"Du bist nun im GameMode " + "§8\u00BB" + " §3KREATIVE");
					target.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lKREATIVE");
					p.sendMessage(SkyCrime.prefix + "§3" + target.getName() + " §cist nun im §3KREATIVE §cModus!");
				}else if(args[0].startsWith("a")) {
					target.setGameMode(GameMode.ADVENTURE);
					target.sendMessage(SkyCrime.prefix+"Du bist nun im GameMode " + "§8\u00BB" + " §3ADVENTURE");
					target.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lADVENTURE");
					p.sendMessage(SkyCrime.prefix + "§3" + target.getName() + " §cist nun im §3ADVENTURE §cModus!");
				}else {
					p.sendMessage(SkyCrime.prefix + "§cNutze: /gamemode <0,1,2,3> [name]");
				}
		}else if(args.length == 1) {
			if(args[0].equalsIgnoreCase("0")) {
				p.setGameMode(GameMode.SURVIVAL);
				p.sendMessage(SkyCrime.prefix + "Du bist nun im §3SURVIVAL §cModus!");
				p.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lSURVIVAL");
			}else if(args[0].equalsIgnoreCase("1")) {
				p.setGameMode(GameMode.CREATIVE);
				p.sendMessage(SkyCrime.prefix + "Du bist nun im §3KREATIVE §cModus!");
				p.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lKREATIVE");
			}else if(args[0].equalsIgnoreCase("2")) {
				p.setGameMode(GameMode.ADVENTURE);
				p.sendMessage(SkyCrime.prefix + "Du bist nun im §3ADVENTURE §cModus!");
				p.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lADVENTURE");
			}else if(args[0].startsWith("s") && !args[0].startsWith("sp")) {
				p.setGameMode(GameMode.SURVIVAL);
				p.sendMessage(SkyCrime.prefix + "Du bist nun im §3SURVIVAL §cModus!");
				p.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lSURVIVAL");
			}else if(args[0].startsWith("c")) {
				p.setGameMode(GameMode.CREATIVE);
				p.sendMessage(SkyCrime.prefix + "Du bist nun im §3KREATIVE §cModus!");
				p.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lKREATIVE");
			}else if(args[0].startsWith("a")) {
				p.setGameMode(GameMode.ADVENTURE);
				p.sendMessage(SkyCrime.prefix + "Du bist nun im §3ADVENTURE §cModus!");
				p.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lADVENTURE");
			}else if(args[0].startsWith("3") || args[0].startsWith("sp")) {
				p.setGameMode(GameMode.SPECTATOR);
				p.sendMessage(SkyCrime.prefix + "Du bist nun im §3ZUSCHAUER §cModus!");
				p.sendTitle("§cDu bist nun im GameMode"," " + "§8\u00BB" + " §3§lZUSCHAUER");
			}else {
				p.sendMessage(SkyCrime.prefix + "Nutze: /gm <0,1,2,3> <Spielername>");
			}
		}else {
			// Zero, or three or more, arguments get the usage text.
			p.sendMessage(SkyCrime.prefix + "Nutze: /gm <0,1,2,3> <Spielername>");
		}
	}
	// Returning true on every path keeps Bukkit from sending the plugin.yml usage text on top of
	// the handler's own messages.
	return true;
}
}
