/*
 * Keeps frozen players, whose names are in SkyCrime.freeze, in place by sending any move that
 * changes x, y or z back to its start point.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Location;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class MoveListener implements Listener {

	@EventHandler
	public void onMove(PlayerMoveEvent e) {
		if (SkyCrime.freeze.contains(e.getPlayer().getName())) {
			Location from = e.getFrom();
			Location to = e.getTo();
			// Only position is compared, so a frozen player can still turn the head.
			if (from.getX() != to.getX() || from.getY() != to.getY() || from.getZ() != to.getZ()) {
				e.setTo(from);
			}
		}
	}
}
