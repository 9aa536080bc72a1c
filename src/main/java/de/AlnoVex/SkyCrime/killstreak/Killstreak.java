/*
 * Tracks a player's kill count in a static map keyed by player name, so the count outlives any
 * Killstreak object; the constructor loads the stored value or 0, and the setter updates both map
 * and field.
 */
package de.AlnoVex.SkyCrime.killstreak;

import java.util.HashMap;

import org.bukkit.entity.Player;

public class Killstreak {

	private Player player;
	private int kills;
	private static HashMap<String, Integer> killstreak = new HashMap<String, Integer>();

	public Killstreak(Player p) {
		player = p;
		if (killstreak.containsKey(p.getName())) {
			kills = killstreak.get(p.getName());
		} else {
			kills = 0;
		}
	}

	public int getKillstreak() {
		return kills;
	}

	public void setKillstreak(int i) {
		killstreak.put(player.getName(), i);
		kills = i;
	}

	public void resetKillstreak() {
		setKillstreak(0);
	}

}
