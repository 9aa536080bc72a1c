/*
 * Sends respawning players to the spawn saved by /setspawn; when none is stored, getSpawn returns
 * null and the server's normal respawn point stays.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.Befehle.Befehl_SetSpawn;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerRespawnEvent;

public class RespawnListener implements Listener {

	@EventHandler
	public void onRespawn(PlayerRespawnEvent e) {
		Location spawn = Befehl_SetSpawn.getSpawn();
		if (spawn != null) {
			e.setRespawnLocation(spawn);
		}
	}
}
