/*
 * Handles the ping command for players holding skycrime.ping. With no argument it reports the
 * sender's own latency, and with one argument it reports a named online player's. getPing reads
 * the latency from the craftbukkit handle's ping field. If the lookup fails, it messages the
 * sender itself and returns -10.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.Manager.PlayerUtil;
import de.AlnoVex.SkyCrime.SkyCrime;

import net.minecraft.server.v1_8_R3.EntityPlayer;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class Befehl_Ping implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String cmdlabel, String[] args)
	{
		if (!(sender instanceof Player)) {
			sender.sendMessage(SkyCrime.prefix + "Bist kein Spieler");
			return true;
		}
		Player p = (Player)sender;
		if (p.hasPermission("skycrime.ping"))
		{
			if (args.length == 0 )
			{
				// The reply is sent only when the label used is "ping". Any other label routed
				// here gets the no-rights text instead.
				if (cmdlabel.equalsIgnoreCase("ping"))
				{ 
					p.sendMessage(SkyCrime.prefix + "Dein Ping: " + getPing(p.getName(), sender) + "§c ms");
					return true;
				}
				p.sendMessage(SkyCrime.keinerechte);
				return true;
			}
			else {
				if (args.length == 1)
				{
					if (cmdlabel.equalsIgnoreCase("ping")) 
					{
						if(PlayerUtil.isOnline(args[0]))
					    {
							int i = getPing(args[0], sender);
							// -10 is getPing's failure marker. It has already told the sender, so
							// no report is sent and the method falls through to return false.
							if(i != -10)
							{
								p.sendMessage(SkyCrime.prefix + "§3" + args[0] + "§3's §cchat einen Ping von: §3" + getPing(args[0], sender) + "§cms");
								return true;
							}
					}else
						p.sendMessage (SkyCrime.prefix + "§cDieser Spieler ist nicht online!");		
				}
			}
		}
		}
			else 
			{
				p.sendMessage(SkyCrime.keinerechte);
			}
		return false;

}
	// Returns -10 if the player's ping could not be read
	@SuppressWarnings("deprecation")
	private int getPing(String pl, CommandSender sender)
	{
		// Bukkit.getPlayer matches by name. If no player is found, p is null, so getHandle throws,
		// and the catch turns that into -10.
		try
		{
			Player p = Bukkit.getPlayer(pl);
			CraftPlayer cp = (CraftPlayer)p;
			EntityPlayer ep = cp.getHandle();
			return ep.ping;
		}
		catch(Exception e)
		{
			sender.sendMessage(SkyCrime.prefix+"Dieser Spieler ist nicht online");
			return -10;
		}	
	}
}
