/*
 * On each player death it counts a death for the victim and resets their killstreak. If there is a
 * killer, it counts the kill, raises the killer's streak and writes a death message with the
 * killer's remaining hearts and streak. It then drops configured materials from the loot.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.SkyCrime;
import de.AlnoVex.SkyCrime.Manager.PlayerUtil;
import de.AlnoVex.SkyCrime.killstreak.Killstreak;

import java.util.Iterator;
import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.inventory.ItemStack;

public class PlayerKill implements Listener {

	@EventHandler
	public void onDeath(PlayerDeathEvent e) {
		Player p = e.getEntity();
		Player killer = p.getKiller();
		FileConfiguration cfg = SkyCrime.instance.getConfig();

		// A missing stat reads as 0, so the first death stores 1.
		cfg.set("Stats." + p.getName() + ".Deaths", cfg.getInt("Stats." + p.getName() + ".Deaths") + 1);
		new Killstreak(p).resetKillstreak();

		if (killer != null) {
			cfg.set("Stats." + killer.getName() + ".Kills", cfg.getInt("Stats." + killer.getName() + ".Kills") + 1);
			Killstreak streak = new Killstreak(killer);
			streak.setKillstreak(streak.getKillstreak() + 1);
			// Health is counted in half-hearts: 7.0 health gives ceil(3.5) = 4 hearts for
			// livesToString.
			int leben = (int) Math.ceil(killer.getHealth() / 2);
			e.setDeathMessage(SkyCrime.prefix + "§3" + p.getName() + " §cwurde von §3" + killer.getName() + " §cgetötet! "
					+ PlayerUtil.livesToString(leben) + " §8| §cKillstreak: §3" + streak.getKillstreak());
		}
		// Saved once after both counters change, so each death writes the file a single time.
		SkyCrime.instance.saveConfig();

		List<String> items = cfg.getStringList("Items die nicht gedroppt werden sollen");
		// Removal goes through the iterator, because removing from the drop list inside a for-each
		// loop would throw ConcurrentModificationException.
		Iterator<ItemStack> drops = e.getDrops().iterator();
		while (drops.hasNext()) {
			if (items.contains(drops.next().getType().name())) {
				drops.remove();
			}
		}
	}
}
