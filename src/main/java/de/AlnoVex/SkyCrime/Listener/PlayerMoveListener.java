/*
 * Cancels pending teleports when a player walks: a move into another block removes the name from
 * both SkyCrime.teleport and SkyCrime.spawn, so the delayed spawn task, which checks that list, no
 * longer teleports.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class PlayerMoveListener implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		Location from = e.getFrom();
		Location to = e.getTo();
		// Comparing block coordinates ignores head turns and small moves inside one block, which
		// would otherwise cancel on the slightest motion.
		if (from.getBlockX() == to.getBlockX() && from.getBlockY() == to.getBlockY() && from.getBlockZ() == to.getBlockZ()) {
			return;
		}
		if (SkyCrime.teleport.contains(p.getName()) || SkyCrime.spawn.contains(p.getName())) {
			SkyCrime.teleport.remove(p.getName());
			SkyCrime.spawn.remove(p.getName());
			p.sendMessage(SkyCrime.prefix + "Du hast dich bewegt! Die Teleportation wurde abgebrochen.");
		}
	}
}
