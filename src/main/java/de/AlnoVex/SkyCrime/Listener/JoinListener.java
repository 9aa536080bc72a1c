/*
 * Replaces the join message with a coloured one naming the player, but only while maintenance mode
 * (Befehl_Wartung.Wartung) is off; during maintenance the event's message is left as it is.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.Befehle.Befehl_Wartung;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinListener implements Listener {

	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (!Befehl_Wartung.Wartung) {
			e.setJoinMessage("§3" + e.getPlayer().getDisplayName() + " §cist gejoint");
		}
	}
}
