/*
 * Turns a player name into a UUID string with its dashes removed, using the online player first,
 * else Bukkit's offline-player lookup.
 */
package de.AlnoVex.SkyCrime.BanManager;

import org.bukkit.Bukkit;

public class UUIDFetcher {
	
	public static String getUUID(String playerName){
		if(!(Bukkit.getPlayer(playerName) == null)){
			return Bukkit.getPlayer(playerName).getUniqueId().toString().replace("-", "");
		}
		
		return Bukkit.getOfflinePlayer(playerName).getUniqueId().toString().replace("-", "");
	}

}
