/*
 * Handles "/kick" itself by inspecting each command message before dispatch and cancelling any
 * whose first word matches, whatever the outcome. The sender needs the skycrime.kick permission
 * and an online target, and each failed check sends a prefixed reply. On success the target is
 * disconnected with a screen naming the reason and the sender, and the kick is broadcast to all
 * players.
 */
package de.AlnoVex.SkyCrime.BanManager;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class KickClass implements Listener {
	
	public SkyCrime plugin;
	
	public KickClass(SkyCrime Instance) {
		this.plugin = Instance;
	}
	
	@EventHandler
	public void onCommandProceed(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		// Split on single spaces, so args[0] still holds the leading slash.
		String[] args = e.getMessage().split(" ");
		if(args[0].equalsIgnoreCase("/kick")) {
			e.setCancelled(true);
			if(p.hasPermission("skycrime.kick")) {
				if(args.length > 1) {
					if(Bukkit.getPlayer(args[1]) != null) {
						Player target = Bukkit.getPlayer(args[1]);
						if(args.length == 2) {
							target.kickPlayer("§3§lSKY§c§lCRIME\n§c       Du wurdest vom Netzwerk gekickt!\n§3Grund: §cKeinen Angegeben.\n§3Von: §c"+p.getName());
							Bukkit.broadcastMessage(SkyCrime.prefix+"§3"+target.getName()+" §cwurde von §3"+p.getName()+" §cgekickt\n"+SkyCrime.prefix+"Grund: §3-");
						} else {
							String grund = "";
							// Joins the words from the third on, each preceded by a space; "/kick
							// Bob spam now" gives " spam now".
							for(int i = 2; i < args.length; i++) {
								grund = grund+" "+args[i];
							}
							target.kickPlayer("§3§lSKY§c§lCRIME\n§c       Du wurdest vom Netzwerk gekickt!\n§3Grund: §c"+grund+"\n§3Von: §c"+p.getName());
							Bukkit.broadcastMessage(SkyCrime.prefix+"§3"+target.getName()+" §cwurde von §3"+p.getName()+" §cgekickt\n"+SkyCrime.prefix+"Grund: §3"+grund);
						}
					} else {
						p.sendMessage(SkyCrime.prefix+"Der Spieler ist nicht online");
					}
				} else {
					p.sendMessage(SkyCrime.prefix+"Benutze: /kick <Spieler> <Grund>");
				}
			} else {
				p.sendMessage(SkyCrime.prefix+"Keine Rechte");
			}
			
		}
	}
}
