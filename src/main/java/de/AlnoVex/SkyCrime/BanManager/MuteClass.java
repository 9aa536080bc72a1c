/*
 * Handles the mute commands and enforces mutes in chat, keeping all mute state in the YAML file
 * plugins/SkyCrime/mutes.dat under Mute.<uuid>. The command handler parses /mute, /tempmute and
 * /unmute, writes the flags, times and reason under the target's dash-free UUID from UUIDFetcher,
 * and saves the file at once. The chat handler reloads the same file on every message, cancels the
 * message while a mute holds and resets a temp mute once its end time has passed. Neither handler
 * caches the file, so a change written by one is seen by the other on its next event.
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
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;

public class MuteClass implements Listener{
	
	public SkyCrime plugin;
	
	public MuteClass(SkyCrime Instance){
		this.plugin = Instance;
	}
	
	/**
	 * Runs before a typed command executes; cancelling the event stops the server from running it.
	 * Synchronized on this instance, like the chat handler, so their load-modify-save cycles on
	 * mutes.dat cannot interleave.
	 */
	@EventHandler
	public synchronized void onChat(PlayerCommandPreprocessEvent e) throws IOException{
		File file = new File("plugins/SkyCrime", "mutes.dat");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		// Splitting on single spaces makes args[0] the command with its slash and args[1] the
		// target name; the later words are the duration, unit or reason words.
		String[] args = e.getMessage().split(" ");
		Player p = e.getPlayer();
		
		// Cancelled before the permission check, so the command never runs further whether or not
		// the sender may use it.
		if(args[0].equalsIgnoreCase("/mute")){
			e.setCancelled(true);	
			if(p.hasPermission("skycrime.mute")){
				if(args.length>1){
					String grund = "";
					// Each word after the name is appended with a leading space, e.g. "/mute Bob
					// spam bot" gives " spam bot"; with no reason words grund stays empty.
					for(int i = 2; i < args.length; i++){
						grund = grund + " " + args[i];
					}
					
					// An online target gets its UUID through its Player name and is told of the
					// mute directly; the else branch handles names not online and sends no message
					// to the target.
					if(!(Bukkit.getPlayer(args[1])==null)){
						
						Player target = Bukkit.getPlayer(args[1]);
						String uuid = UUIDFetcher.getUUID(target.getName());
						// A permanent mute is written only if none exists; -1 for both times marks
						// that it has no end, and tempmuted is forced false so the chat handler
						// takes the permanent branch.
						if(!cfg.getBoolean("Mute." + uuid + ".muted")){
							
							cfg.set("Mute." + uuid + ".muted", true);
							cfg.set("Mute." + uuid + ".tempmuted", false);
							cfg.set("Mute." + uuid + ".time.start", -1);
							cfg.set("Mute." + uuid + ".time.end", -1);
							cfg.set("Mute." + uuid + ".reason", grund);
						
							try {
								// Saving writes back the whole loaded file, so the other players'
								// entries are kept.
								cfg.save(file);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							
							p.sendMessage(SkyCrime.prefix + "Der Spieler wurde gemutet");
							Bukkit.broadcastMessage(SkyCrime.prefix + "Der Spieler §3" + target.getName() + " §cwurde gemutet!\n" + SkyCrime.prefix + "§cGrund: §3" + grund + "\n" + SkyCrime.prefix + "§3Bis: §3PERMANENT\n" + SkyCrime.prefix + " §3Von: §3" + p.getName());
							target.sendMessage(SkyCrime.prefix + "Du wurdest gemutet!\n" + SkyCrime.prefix + "§cGrund: §3" + grund + "\n" + SkyCrime.prefix + "§3Bis: §3PERMANENT\n" + SkyCrime.prefix + " §3Von: §3" + p.getName());
						
						}else{
							p.sendMessage(SkyCrime.prefix + "Der Spieler ist bereits gemutet");
						}
					}else{
						String target = args[1];
						// Names not online go through the offline-player lookup, so the entry is
						// already in place when that player next chats.
						String uuid = UUIDFetcher.getUUID(target);
						if(!cfg.getBoolean("Mute." + uuid + ".muted")){
							
							cfg.set("Mute." + uuid + ".muted", true);
							cfg.set("Mute." + uuid + ".tempmuted", false);
							cfg.set("Mute." + uuid + ".time.start", -1);
							cfg.set("Mute." + uuid + ".time.end", -1);
							cfg.set("Mute." + uuid + ".reason", grund);
						
							try {
								cfg.save(file);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							
							p.sendMessage(SkyCrime.prefix + "Der Spieler wurde gemutet");
							Bukkit.broadcastMessage(SkyCrime.prefix + "Der Spieler §3" + target + " §cwurde gemutet!\n" + SkyCrime.prefix + "Grund: §3" + grund + "\n" + SkyCrime.prefix + "Bis: §3PERMANENT\n" + SkyCrime.prefix + "Von: §3" + p.getName());
							
						}else{
							p.sendMessage(SkyCrime.prefix + "Der Spieler ist bereits gemutet");
						}
					}
					
				}else{
					p.sendMessage(SkyCrime.prefix + "Benutze: /mute <Spieler> <Grund>");
				}
			}else{
				p.sendMessage(SkyCrime.prefix + "Keine Rechte!");
			}
		}else if(args[0].equalsIgnoreCase("/tempmute")){
			e.setCancelled(true);
			if(p.hasPermission("skycrime.tempmute")){
				// Needs the player, amount and unit at indexes 1 to 3; reason words start at index
				// 4.
				if(args.length>3){
					
					String grund = "";
					for(int i = 4; i < args.length; i++){
						grund = grund + " " + args[i];
					}
					try{
						// A non-numeric amount throws NumberFormatException, which the catch below
						// turns into the usage message.
						long time = Long.parseLong(args[2]);
						String unit = args[3];
						long millis = System.currentTimeMillis();
						
						// The unit is checked against all five letters first, so the chain below
						// always adds an offset; e.g. "2 h" adds 2*1000*60*60 = 7,200,000 ms to
						// the current time.
						if(unit.equalsIgnoreCase("s") | unit.equalsIgnoreCase("m") | unit.equalsIgnoreCase("h") | unit.equalsIgnoreCase("d") | unit.equalsIgnoreCase("w")){
						
							if(unit.equalsIgnoreCase("s")){
								millis = millis + (time*1000);
							}else if(unit.equalsIgnoreCase("m")){
								millis = millis + (time*60*1000);
							}else if(unit.equalsIgnoreCase("h")){
								millis = millis + (time*1000*60*60);
							}else if(unit.equalsIgnoreCase("d")){
								millis = millis + (time*1000*24*60*60);
							}else if(unit.equalsIgnoreCase("w")){
								millis = millis + (time*1000*7*24*60*60);
							}
								
							if(!(Bukkit.getPlayer(args[1])==null)){
								Player target = Bukkit.getPlayer(args[1]);
								String uuid = UUIDFetcher.getUUID(target.getName());
								// Only a permanent mute blocks this; an existing temp mute is
								// overwritten with the new start, end and reason.
								if(!cfg.getBoolean("Mute." + uuid + ".muted")){
									// muted is set false so the chat handler compares against the
									// stored end time instead of taking the permanent branch.
									cfg.set("Mute." + uuid + ".muted", false);
									cfg.set("Mute." + uuid + ".tempmuted", true);
									cfg.set("Mute." + uuid + ".time.start", System.currentTimeMillis());
									cfg.set("Mute." + uuid + ".time.end", millis);
									cfg.set("Mute." + uuid + ".reason", grund);
								
									try {
										cfg.save(file);
									} catch (IOException e1) {
										e1.printStackTrace();
									}
									
									Date date = new Date(millis);
									
									// The end time is shown as date and hours:minutes in the
									// server's default time zone.
									String dd_mm = new SimpleDateFormat("dd.MM.yyyy").format(date);
									String hour_min = new SimpleDateFormat("HH:mm").format(date);
									
									p.sendMessage(SkyCrime.prefix + "Der Spieler wurde gemutet");
									target.sendMessage(SkyCrime.prefix + "Du wurdest gemutet!\n" + SkyCrime.prefix + "Grund: §3" + grund + "\n" + SkyCrime.prefix + "Bis: §3" + dd_mm + " §cum §3" + hour_min + "\n" + SkyCrime.prefix + "Von: §3" + p.getName());
									
									Bukkit.broadcastMessage(SkyCrime.prefix + "Der Spieler §3" + target.getName() + " §cwurde gemutet!\n" + SkyCrime.prefix + "Grund: §3" + grund + "\n" + SkyCrime.prefix + "Bis: §3" + dd_mm + " §cum §3" + hour_min + "\n" + SkyCrime.prefix + "Von: §3" + p.getName());
									
									
								}else{
									p.sendMessage(SkyCrime.prefix + "Der Spieler ist bereits gemutet");
								}
							}else{
								String target = args[1];
								String uuid = UUIDFetcher.getUUID(target);
								if(!cfg.getBoolean("Mute." + uuid + ".muted")){
									
									cfg.set("Mute." + uuid + ".muted", false);
									cfg.set("Mute." + uuid + ".tempmuted", true);
									cfg.set("Mute." + uuid + ".time.start", System.currentTimeMillis());
									cfg.set("Mute." + uuid + ".time.end", millis);
									cfg.set("Mute." + uuid + ".reason", grund);
								
									try {
										cfg.save(file);
									} catch (IOException e1) {
										e1.printStackTrace();
									}
									
									p.sendMessage(SkyCrime.prefix + "Der Spieler wurde gemutet");
									
									Date date = new Date(millis);
									
									String dd_mm = new SimpleDateFormat("dd.MM.yyyy").format(date);
									String hour_min = new SimpleDateFormat("HH:mm").format(date);

									Bukkit.broadcastMessage(SkyCrime.prefix + "Der Spieler §3" + target + " §cwurde gemutet!\n" + SkyCrime.prefix + "Grund: §3" + grund + "\n" + SkyCrime.prefix + "Bis: §3" + dd_mm + " §cum §3 " + hour_min + "\n" + SkyCrime.prefix + "Von: §c" + p.getName());
									
								}else{
									p.sendMessage(SkyCrime.prefix + "Der Spieler ist bereits gemutet");
								}
							}
						}else{
							p.sendMessage(SkyCrime.prefix + "Erlaubte Zeiteinheiten: §3s (second) m (minute) h (hour) d (day) w (week)");
						}
					}catch(NumberFormatException ex){
						p.sendMessage(SkyCrime.prefix + "Benutze: /tempmute <Spieler> <Zeit> <Einheit> <Grund>");
					}
				}else{
					p.sendMessage(SkyCrime.prefix + "Benutze: /tempmute <Spieler> <Zeit> <Einheit> <Grund>");
				}
			}else{
				p.sendMessage(SkyCrime.prefix + "Keine Rechte!");
			}
		}else if(args[0].equalsIgnoreCase("/unmute")){
			e.setCancelled(true);
			if(p.hasPermission("skycrime.unmute")){
				if(!(args.length==1)){
					String uuid = UUIDFetcher.getUUID(args[1]);
					if(!(uuid==null)){
						// Either flag counts as muted; both are cleared and the times reset to -1,
						// while the stored reason stays in the file.
						if(cfg.getBoolean("Mute." + uuid + ".muted") | cfg.getBoolean("Mute." + uuid + ".tempmuted")){
							
							cfg.set("Mute." + uuid + ".muted", false);
							cfg.set("Mute." + uuid + ".tempmuted", false);
							cfg.set("Mute." + uuid + ".time.start", -1);
							cfg.set("Mute." + uuid + ".time.end", -1);
							try {
								cfg.save(file);
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							
							p.sendMessage(SkyCrime.prefix + "Der Spieler wurde entmutet");
							
							// Only an online target can be told; for an offline one the entry is
							// simply cleared.
							if(!(Bukkit.getPlayer(args[1]) == null)){
								Bukkit.getPlayer(args[1]).sendMessage(SkyCrime.prefix + "Du wurdest entmutet");
								
							}
							
						}else{
							p.sendMessage(SkyCrime.prefix + "Der Spieler ist nicht gemutet");
						}
					}else{
						p.sendMessage(SkyCrime.prefix + "Unknown Error");
					}
				}else{
					p.sendMessage(SkyCrime.prefix + "Benutze: /unmute <Spieler>");
				}
			}else{
				p.sendMessage(SkyCrime.prefix + "Keine Rechte!");
			}
		}else if(args[0].equalsIgnoreCase("/msg")|args[0].equalsIgnoreCase("/tell")|args[0].equalsIgnoreCase("/r")|args[0].equalsIgnoreCase("/t")|args[0].equalsIgnoreCase("/w")|args[0].equalsIgnoreCase("/whisper")|args[0].equalsIgnoreCase("/to")){
			// Muted players may not send private messages
			String uuid = UUIDFetcher.getUUID(p.getName());
			// Only the stored flags are read here; a temp mute's end time is compared and its
			// flags cleared only in the chat handler.
			if(cfg.getBoolean("Mute." + uuid + ".muted") | cfg.getBoolean("Mute." + uuid + ".tempmuted")){
				e.setCancelled(true);
				p.sendMessage(SkyCrime.prefix + "Du bist gemutet");
			}
			
		}else if(args[0].equalsIgnoreCase("/me")|args[0].equalsIgnoreCase("/minecraft:me")|args[0].equalsIgnoreCase("/bukkit:help")|args[0].equalsIgnoreCase("/minecraft:help")|args[0].equalsIgnoreCase("/minecraft:?")|args[0].equalsIgnoreCase("/bukkit:?")|args[0].equalsIgnoreCase("/bukkit:pl")|args[0].equalsIgnoreCase("/bukkit:plugins")|args[0].equalsIgnoreCase("/minecraft:tell")){
			// These commands are refused for every player, regardless of permissions or mute
			// state.
			e.setCancelled(true);
			p.sendMessage(SkyCrime.prefix + "Keine Rechte");
		}
		
		
		
	}
	
	@EventHandler
	public synchronized void onChat(AsyncPlayerChatEvent e) throws IOException{
		
		Player p = e.getPlayer();
		String uuid = UUIDFetcher.getUUID(p.getName());
		File file = new File("plugins/SkyCrime", "mutes.dat");
		FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);
		
		if(cfg.getBoolean("Mute." + uuid + ".muted") | cfg.getBoolean("Mute." + uuid + ".tempmuted")){
			
			if(cfg.getBoolean("Mute." + uuid + ".tempmuted")){
				long end = cfg.getLong("Mute." + uuid + ".time.end");
				
				// Before end the message is cancelled and the end time is shown; e.g. with end =
				// start + 7,200,000 a message one hour in is blocked, while one after two hours
				// resets and saves the entry and, not being cancelled, is sent.
				if(System.currentTimeMillis() < end){
					
					e.setCancelled(true);
					Date date = new Date(end);
					
					String dd_mm = new SimpleDateFormat("dd.MM.yyyy").format(date);
					String hour_min = new SimpleDateFormat("HH:mm").format(date);
					
					p.sendMessage(SkyCrime.prefix + "Du bist gemutet bis §3" + dd_mm + " §cum §3" + hour_min + "\n" + SkyCrime.prefix + "Grund: §3" + cfg.getString("Mute." + uuid + ".reason"));
				}else{
					cfg.set("Mute." + uuid + ".muted", false);
					cfg.set("Mute." + uuid + ".tempmuted", false);
					cfg.set("Mute." + uuid + ".time.start", -1);
					cfg.set("Mute." + uuid + ".time.end", -1);
					try {
						cfg.save(file);
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}else if(cfg.getBoolean("Mute." + uuid + ".muted")){
				
				e.setCancelled(true);
				p.sendMessage(SkyCrime.prefix + "Du bist gemutet bis: §3PERMANENT" + "\n" + SkyCrime.prefix + "Grund: §3" + cfg.getString("Mute." + uuid + ".reason"));
				
			}
		}
		// Applies to every message, muted or not; each "<3" becomes a red heart followed by a
		// colour reset so the text after it keeps the normal colour.
		if(e.getMessage().contains("<3")){
			e.setMessage(e.getMessage().replace("<3", "§c❤§r"));
		}

	}
}
