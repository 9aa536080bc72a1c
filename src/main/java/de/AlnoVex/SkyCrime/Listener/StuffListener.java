/*
 * On quit, unregisters the objectives and teams of that player's personal scoreboard and drops it
 * from SkyCrime's map.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class StuffListener implements Listener {

	@EventHandler
	public void onQuit(PlayerQuitEvent e) {
		SkyCrime.removePlayerScoreboard(e.getPlayer());
	}
}
