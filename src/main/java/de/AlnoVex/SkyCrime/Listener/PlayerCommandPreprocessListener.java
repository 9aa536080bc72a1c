/*
 * Echoes every command any player types to each online player whose name is in the plugin
 * instance's cmdSpies list, showing Manager.spyPrefix, the typer's name and the full command text,
 * including the spies' own commands.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.SkyCrime;
import de.AlnoVex.SkyCrime.Manager.Manager;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class PlayerCommandPreprocessListener implements Listener {

	@EventHandler
	public void onCommand(PlayerCommandPreprocessEvent e) {
		Player p = e.getPlayer();
		for (Player all : Bukkit.getOnlinePlayers()) {
			if (SkyCrime.skycrime.cmdSpies.contains(all.getName())) {
				all.sendMessage(Manager.spyPrefix + "§3" + p.getName() + "§8: §7" + e.getMessage());
			}
		}
	}
}
