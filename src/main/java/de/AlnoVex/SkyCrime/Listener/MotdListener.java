/*
 * Sets the server-list MOTD to SkyCrime.s1 while maintenance mode is off; during maintenance the
 * MOTD is left unchanged.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.SkyCrime;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Wartung;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.server.ServerListPingEvent;

public class MotdListener implements Listener {

	@EventHandler
	public void onPing(ServerListPingEvent e) {
		if (!Befehl_Wartung.Wartung) {
			e.setMotd(SkyCrime.s1);
		}
	}
}
