/*
 * Handles /ban, /tempban and /unban by catching them in PlayerCommandPreprocessEvent, cancelling
 * their normal dispatch, and reading and writing ban records in a YAML file. Each command reloads
 * the file, checks its own permission node, resolves the target name to a UUID through
 * UUIDFetcher, and edits keys under Bans.<uuid>: banned, tempbanned, time.ban.start, time.ban.ends
 * and reason.ban. Successful bans and unbans are broadcast to everyone, and online targets of a
 * ban or a valid temp ban are kicked. The reason text lives in an instance field that is built up
 * while parsing and cleared when the handler finishes.
 */
package de.AlnoVex.SkyCrime.BanManager;

import de.AlnoVex.SkyCrime.SkyCrime;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class BanClass implements Listener {

	public SkyCrime plugin;

	public BanClass(SkyCrime Instance) {
		this.plugin = Instance;
	}

	/**
	 * The path is relative to the server process's working directory, and the file holds YAML
	 * despite its .dat name.
	 */
	File ban = new File("plugins/SkyCrime", "bans.dat");
	/**
	 * Loaded when the listener is constructed and replaced by a fresh load at the start of each
	 * handled command, so edits made to the file on disk are picked up; changes reach disk only
	 * through save.
	 */
	FileConfiguration cfg = YamlConfiguration.loadConfiguration(ban);

	/**
	 * Reason text built by appending each argument with a leading space; it is reset to empty at
	 * the end of onChat, so it never carries over between events.
	 */
	String grund = "";

	@EventHandler
	public void onChat(PlayerCommandPreprocessEvent e) throws Exception {
		Player p = e.getPlayer();
		// Splitting on single spaces keeps the slash in args[0]; e.g. "/ban Steve grief" gives
		// ["/ban", "Steve", "grief"].
		String[] args = e.getMessage().split(" ");

		if (args[0].equalsIgnoreCase("/ban")) {
			// Cancelling the preprocess event stops the server from also dispatching the command
			// to any registered /ban.
			e.setCancelled(true);
			cfg = YamlConfiguration.loadConfiguration(ban);
			if (p.hasPermission("skycrime.ban")) {

				if (args.length > 1) {
					// The reason starts at args[2]; "/ban Steve x ray" yields " x ray" with a
					// leading space, and the reason stays empty when only the name is given.
					for (int i = 2; i < args.length; i++) {
						grund = grund + " " + args[i];
					}

					// An online target is recorded and kicked; an offline one is only recorded,
					// and only if a UUID is found for the name.
					if (Bukkit.getPlayer(args[1]) != null) {
						final String uuid = UUIDFetcher.getUUID(args[1]);
						// getBoolean returns false for a missing key, so a UUID with no record
						// counts as not banned.
						if (cfg.getBoolean("Bans." + uuid + ".banned") == false) {
							cfg.set("Bans." + uuid + ".banned", true);
							cfg.set("Bans." + uuid + ".tempbanned", false);
							// -1 in both time fields marks a permanent ban, as opposed to the
							// epoch-millisecond values written by /tempban.
							cfg.set("Bans." + uuid + ".time.ban.ends", -1);
							cfg.set("Bans." + uuid + ".time.ban.start", -1);
							cfg.set("Bans." + uuid + ".reason.ban", grund);

							Bukkit.broadcastMessage(SkyCrime.prefix + "Der Spieler §3" + args[1] + " §cwurde gebannt" + "\n" + SkyCrime.prefix + "Grund: §3" + grund + "\n" + SkyCrime.prefix + "Bis: §3PERMANENT" + "\n"
									+ SkyCrime.prefix + "Von: §3" + p.getName());

							Bukkit.getPlayer(args[1]).kickPlayer("§3§lSKY§c§lCRIME\n§cDu wurdest vom Netzwerk gebannt!\n§3Grund: §c" + grund + ".\n§3Von: §c" + p.getName() + "\n");

							try {
								cfg.save(ban);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						} else {
							p.sendMessage(SkyCrime.prefix + "Der Spieler ist bereits gebannt");
						}

					} else {
						final String uuid = UUIDFetcher.getUUID(args[1]);
						if (uuid != null) {
							if (cfg.getBoolean("Bans." + uuid + ".banned") == false) {
								cfg.set("Bans." + uuid + ".banned", true);
								cfg.set("Bans." + uuid + ".tempbanned", false);
								cfg.set("Bans." + uuid + ".time.ban.ends", -1);
								cfg.set("Bans." + uuid + ".time.ban.start", -1);
								cfg.set("Bans." + uuid + ".reason.ban", grund);

								Bukkit.broadcastMessage(SkyCrime.prefix + "Der Spieler §3" + args[1] + " §cwurde gebannt" + "\n" + SkyCrime.prefix + "Grund: §3" + grund + "\n" + SkyCrime.prefix + "Bis: §3PERMANENT" + "\n"
										+ SkyCrime.prefix + "Von: §3" + p.getName());

								try {
									cfg.save(ban);
								} catch (IOException e1) {
									e1.printStackTrace();
								}
							} else {
								p.sendMessage(SkyCrime.prefix + "Der Spieler ist bereits gebannt");
							}

						} else {
							p.sendMessage(SkyCrime.prefix + "Der Spieler existiert nicht");
						}

					}

				} else {
					p.sendMessage(SkyCrime.prefix + "Benutze: /ban <Spieler> <Grund>");
				}

			} else {
				p.sendMessage(SkyCrime.prefix + "Keine Rechte");
			}
		} else if (args[0].equalsIgnoreCase("/tempban")) {
			e.setCancelled(true);
			cfg = YamlConfiguration.loadConfiguration(ban);
			if (p.hasPermission("skycrime.tempban")) {

				// Needs a name, an amount and a unit; the reason, taken from args[4] onward, is
				// optional.
				if (args.length >= 4) {

					for (int i = 4; i < args.length; i++) {
						grund = grund + " " + args[i];
					}

					// The try covers Long.parseLong on args[2], so a non-numeric amount ends in
					// the usage message.
					try {
						String uuid = UUIDFetcher.getUUID(args[1]);
						if (uuid != null) {

							// Only the permanent flag is checked, so an active temp ban is
							// overwritten with a new start, end and reason.
							if (cfg.getBoolean("Bans." + uuid + ".banned") == false) {
								if (Bukkit.getPlayer(args[1]) != null) {

									final Player target = Bukkit.getPlayer(args[1]);
									final long time = Long.parseLong(args[2]);
									final String unit = args[3];

									long millis = System.currentTimeMillis();
									// Unit letters are case-insensitive; any other unit gets the
									// list of allowed units, and no record is changed.
									if (unit.equalsIgnoreCase("s") | unit.equalsIgnoreCase("m") | unit.equalsIgnoreCase("h") | unit.equalsIgnoreCase("d") | unit.equalsIgnoreCase("w")) {
										if (unit.equalsIgnoreCase("s")) {
											// The end time is now plus the amount in milliseconds;
											// e.g. "3 d" adds 3 * 1000 * 24 * 60 * 60 =
											// 259,200,000 ms. time is a long, so the products are
											// computed in long arithmetic.
											millis = millis + (time * 1000);
										} else if (unit.equalsIgnoreCase("m")) {
											millis = millis + (time * 60 * 1000);
										} else if (unit.equalsIgnoreCase("h")) {
											millis = millis + (time * 1000 * 60 * 60);
										} else if (unit.equalsIgnoreCase("d")) {
											millis = millis + (time * 1000 * 24 * 60 * 60);
										} else if (unit.equalsIgnoreCase("w")) {
											millis = millis + (time * 1000 * 7 * 24 * 60 * 60);
										}

										// A temp ban leaves banned false, so a later /ban still
										// passes its check and replaces it with a permanent one.
										cfg.set("Bans." + uuid + ".tempbanned", true);
										cfg.set("Bans." + uuid + ".banned", false);
										cfg.set("Bans." + uuid + ".time.ban.ends", millis);
										cfg.set("Bans." + uuid + ".time.ban.start", System.currentTimeMillis());
										cfg.set("Bans." + uuid + ".reason.ban", grund);

										Date date = new Date(millis);
										// Both formatters use the JVM's default time zone for the
										// shown end date and time.
										String dd_mm = new SimpleDateFormat("dd.MM.yyyy").format(date);
										String hour_min = new SimpleDateFormat("HH:mm").format(date);

										target.kickPlayer("§3§lSKY§c§lCRIME\n" + "§cDu wurdest vom Netzwerk tempörar gebannt!\n§3Grund: §c" + grund + ".\n§3Von: §c" + p.getName() + "\n§cBis: §3" + dd_mm + "§a bis §3"
												+ hour_min + "\n");
										Bukkit.broadcastMessage(SkyCrime.prefix + "Der Spieler §3" + args[1] + " §cwurde gebannt" + "\n" + SkyCrime.prefix + "Grund: §3" + grund + "\n" + SkyCrime.prefix + "Bis: §3"
												+ dd_mm + " §cbis §3" + hour_min + "\n" + SkyCrime.prefix + "Von: §3" + p.getName());

									} else {
										p.sendMessage(SkyCrime.prefix + "Erlaubte Zeiteinheiten: §es (sekunden) m (minuten) h (stunde) d (tag) w (woche)");

									}

									// The save also runs after an invalid unit, where it just
									// writes back the freshly loaded, unchanged data.
									try {
										cfg.save(ban);
									} catch (IOException e1) {
										e1.printStackTrace();
									}
								} else {
									// Offline target: the same end-time calculation and record as
									// above, with no kick.
									final long time = Long.parseLong(args[2]);
									final String unit = args[3];

									long millis = System.currentTimeMillis();
									if (unit.equalsIgnoreCase("s") | unit.equalsIgnoreCase("m") | unit.equalsIgnoreCase("h") | unit.equalsIgnoreCase("d") | unit.equalsIgnoreCase("w")) {
										if (unit.equalsIgnoreCase("s")) {
											millis = millis + (time * 1000);
										} else if (unit.equalsIgnoreCase("m")) {
											millis = millis + (time * 60 * 1000);
										} else if (unit.equalsIgnoreCase("h")) {
											millis = millis + (time * 1000 * 60 * 60);
										} else if (unit.equalsIgnoreCase("d")) {
											millis = millis + (time * 1000 * 24 * 60 * 60);
										} else if (unit.equalsIgnoreCase("w")) {
											millis = millis + (time * 1000 * 7 * 24 * 60 * 60);
										}

										cfg.set("Bans." + uuid + ".tempbanned", true);
										cfg.set("Bans." + uuid + ".banned", false);
										cfg.set("Bans." + uuid + ".time.ban.ends", millis);
										cfg.set("Bans." + uuid + ".time.ban.start", System.currentTimeMillis());
										cfg.set("Bans." + uuid + ".reason.ban", grund);

										Date date = new Date(millis);
										String dd_mm = new SimpleDateFormat("dd.MM.yyyy").format(date);
										String hour_min = new SimpleDateFormat("HH:mm").format(date);
										Bukkit.broadcastMessage(SkyCrime.prefix + "Der Spieler §3" + args[1] + " §cwurde gebannt" + "\n" + SkyCrime.prefix + "Grund: §3" + grund + "\n" + SkyCrime.prefix + "Bis: §3"
												+ dd_mm + " §cum §3" + hour_min + "\n" + SkyCrime.prefix + "Von: §3" + p.getName());

									} else {
										p.sendMessage(SkyCrime.prefix + "Erlaubte Zeiteinheiten: §es (sekunden) m (minuten) h (stunde) d (tag) w (woche)");

									}

									try {
										cfg.save(ban);
									} catch (IOException e1) {
										e1.printStackTrace();
									}
								}
							} else {
								p.sendMessage(SkyCrime.prefix + "Der Spieler ist bereits gebannt");
							}
						} else {
							p.sendMessage(SkyCrime.prefix + "Der Spieler existiert nicht");
						}
					} catch (NumberFormatException ex) {
						p.sendMessage(SkyCrime.prefix + "Benutze: /tempban <Spieler> §l§o<Zeit> §r§e<Einheit> <Grund>");
					}

				} else {
					p.sendMessage(SkyCrime.prefix + "Benutze: /tempban <Spieler> <Zeit> <Einheit> <Grund>");
				}

			} else {
				p.sendMessage(SkyCrime.prefix + "Keine Rechte");
			}
		} else if (args[0].equalsIgnoreCase("/unban")) {
			e.setCancelled(true);
			cfg = YamlConfiguration.loadConfiguration(ban);
			if (p.hasPermission("skycrime.unban")) {
				// Exactly one argument is accepted; extra words get the usage line.
				if (args.length == 2) {
					String target = args[1];
					String uuid = UUIDFetcher.getUUID(args[1]);
					if (uuid != null) {

						// Unbanning applies only if the node exists and either flag is set; the
						// non-short-circuit & and | evaluate every part, which only reads values
						// here.
						if (cfg.get("Bans." + uuid) != null & (cfg.getBoolean("Bans." + uuid + ".banned") | cfg.getBoolean("Bans." + uuid + ".tempbanned"))) {
							// The fields are reset to the same defaults /ban uses for times rather
							// than removed, so the node stays in the file.
							cfg.set("Bans." + uuid + ".banned", false);
							cfg.set("Bans." + uuid + ".tempbanned", false);
							cfg.set("Bans." + uuid + ".time.ban.ends", -1);
							cfg.set("Bans." + uuid + ".time.ban.start", -1);
							cfg.set("Bans." + uuid + ".reason.ban", "");
							p.sendMessage(SkyCrime.prefix + "Der Spieler wurde entbannt");
							Bukkit.broadcastMessage(SkyCrime.prefix + "Der Spieler §3" + target + " §cwurde von §3" + p.getName() + " §centbannt");
							try {
								cfg.save(ban);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						} else {
							p.sendMessage(SkyCrime.prefix + "Der Spieler ist nicht gebannt");
						}

					} else {
						p.sendMessage(SkyCrime.prefix + "Dieser Spieler existiert nicht");
					}
				} else {
					p.sendMessage(SkyCrime.prefix + "Benutze: /unban <Spieler>");
				}
			} else {
				p.sendMessage(SkyCrime.prefix + "Keine Rechte!");
			}
		}
		// Runs for every command the listener sees, including unrelated ones, so the next /ban or
		// /tempban starts with an empty reason.
		grund = "";
	}
}
