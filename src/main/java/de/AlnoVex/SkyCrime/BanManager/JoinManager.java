/*
 * Login listener that blocks banned players using a YAML ban file read fresh from disk on each
 * login attempt, with entries keyed by the UUID string returned for the player's name. A permanent
 * ban flag, or a temporary ban that has not yet ended, disallows the login with a kick-banned
 * message showing the stored reason. An expired temporary ban is cleared and written back instead,
 * letting the login go ahead.
 */
package de.AlnoVex.SkyCrime.BanManager;

import de.AlnoVex.SkyCrime.SkyCrime;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerLoginEvent.Result;

public class JoinManager implements Listener {
	
	public SkyCrime plugin;
	
	public JoinManager(SkyCrime Instance) {
		this.plugin = Instance;
	}
	
	@EventHandler
	public void onJoin(PlayerLoginEvent e) throws IOException {
		// The path is relative to the server's working directory, not the plugin's data folder.
		File ban = new File("plugins/SkyCrime", "bans.dat");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(ban);
		Player p = e.getPlayer();
		String uuid = UUIDFetcher.getUUID(p.getName());
		if(cfg.getBoolean("Bans."+uuid+".banned") | cfg.getBoolean("Bans."+uuid+".tempbanned")) {
			// Checked before the temporary flag, so when both are set the permanent message is
			// shown.
			if(cfg.getBoolean("Bans."+uuid+".banned")) {
				e.disallow(Result.KICK_BANNED, "§7» §cDu wurdest von §3§lSKY§c§lCRIME §cgebannt! §7« \n §7» §cGrund: §3"+cfg.getString("Bans."+uuid+".reason.ban")+" §7«\n §7» §cBis: §3PERMANENT §7«");
			} else {
				if(cfg.getBoolean("Bans."+uuid+".tempbanned")) {
					// Epoch milliseconds, compared with the current time below; a missing key
					// reads as 0, which is already past, so it falls to the clearing branch.
					long end = cfg.getLong("Bans."+uuid+".time.ban.ends");
					Date date = new Date(end);
					SimpleDateFormat sdf1 = new SimpleDateFormat("dd.MM.yyyy");
					String dd_mm = sdf1.format(date);
					SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm");
					String hour_min = sdf2.format(date);
					if(System.currentTimeMillis() < end) {
						e.disallow(Result.KICK_BANNED, "§7» §cDu wurdest von §3§lSKY§c§lCRIME §cgebannt! §7« \n §7» §cGrund: §3"+cfg.getString("Bans."+uuid+".reason.ban")+"§7«\n §7» §cBis: §3"+dd_mm+" §7«\n §7» §cum §3"+hour_min+" §7«");
					} else {
						// temporary ban has run out: clear it
						cfg.set("Bans."+uuid+".tempbanned", false);
						cfg.set("Bans."+uuid+".time.ban.start", -1);
						cfg.set("Bans."+uuid+".time.ban.ends", -1);
						// A failed save is only printed, and the login is not refused.
						try {
							cfg.save(ban);
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					}
				}
			}
		}
	}
	
}
