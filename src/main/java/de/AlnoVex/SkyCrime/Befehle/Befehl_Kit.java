/*
 * Handles the /kit and /kits commands for players. With no argument it lists the kits. With
 * exactly one kit name it checks a permission (except for Sky) and a per-kit cooldown, then fills
 * fixed inventory slots with enchanted gear. Each of the five kits has its own map from player
 * name to the time of the last claim in milliseconds; the map is read before the kit is handed out
 * and written only after the items are given. The maps are instance fields, so cooldowns last only
 * as long as this executor object and are shared by every call made on it.
 */
package de.AlnoVex.SkyCrime.Befehle;

import de.AlnoVex.SkyCrime.SkyCrime;

import java.util.HashMap;

import org.bukkit.Effect;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * All state of this executor is the five cooldown maps; nothing else is kept between calls.
 */
public class Befehl_Kit implements CommandExecutor {

	/**
	 * Last claim time per player name for the Sky kit, taken from System.currentTimeMillis; this
	 * class only adds or overwrites entries and never removes them.
	 */
	public HashMap<String, Long> Sky = new HashMap<String, Long>();
	/**
	 * The Gold, Diamond, Emerald and Obsidian maps below work the same way, so claiming one kit
	 * never delays another.
	 */
	public HashMap<String, Long> Gold = new HashMap<String, Long>();
	public HashMap<String, Long> Diamond = new HashMap<String, Long>();
	public HashMap<String, Long> Emerald = new HashMap<String, Long>();
	public HashMap<String, Long> Obsidian = new HashMap<String, Long>();
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		// The console is turned away before the cast below; true tells Bukkit the command was
		// handled, so no usage text follows.
		if (sender instanceof ConsoleCommandSender) {
			sender.sendMessage("§cDu bist kein Spieler!");
			return true;
		}
		Player p = (Player) sender;
		// Both command names share one handler; any other command routed to this executor falls
		// through to return false.
		if (cmd.getName().equalsIgnoreCase("kit") || cmd.getName().equalsIgnoreCase("kits")) {
			
			// With no argument only the help list is sent, and no cooldown is read or written.
			if (args.length == 0) {
				p.sendMessage(SkyCrime.oben);
				p.sendMessage("/kit Spieler §7- §3Gibt dir das Spieler Kit.");
				p.sendMessage("/kit Gold §7- §3Gibt dir das Gold Kit.");
				p.sendMessage("/kit Diamond §7- §3Gibt dir das Diamond Kit.");
				p.sendMessage("/kit Emerald §7- §3Gibt dir das Emerald Kit.");
				p.sendMessage(SkyCrime.oben);
				return true;
			}
			// The Sky kit has no permission check, so any player may claim it. Its body runs only
			// for exactly one argument; otherwise control reaches the extra-argument check further
			// down.
			if (args[0].equalsIgnoreCase("Sky")) {
				if(args.length == 1) {
				// A player with no entry has never claimed this kit on this instance and skips the
				// wait entirely.
				if (Sky.containsKey(p.getName())) {
					// Elapsed whole minutes since the last claim, truncated by integer division: a
					// claim 150 seconds ago gives 150000 / 1000 / 60 = 2.
					long diff = (System.currentTimeMillis() - Sky.get(p.getName())) / 1000 / 60;
					int cooldown = 3;
					// With cooldown 3 and diff 2 the player is told 1 minute remains. Because diff
					// is truncated, 59 seconds after a claim diff is 0 and the message shows 3.
					if (diff < cooldown) {
						p.sendMessage(SkyCrime.prefix + "Du kannst dieses Kit erst in §3" + (cooldown - diff)  + " §cMinuten anfordern!");
						return true;
					} 
				} 
				// Each level must fit the item and the enchantment's allowed range, or
				// addEnchantment throws IllegalArgumentException and nothing of the kit is given;
				// check this when changing a level or material in any kit.
				ItemStack Schwert = new ItemStack(Material.STONE_SWORD);
				Schwert.addEnchantment(Enchantment.DAMAGE_ALL, 1);
				Schwert.addEnchantment(Enchantment.KNOCKBACK, 2);
				ItemStack Bogen = new ItemStack(Material.BOW);
				Bogen.addEnchantment(Enchantment.ARROW_DAMAGE, 1);
				Bogen.addEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
				ItemStack Helm = new ItemStack(Material.IRON_HELMET);
				Helm.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack Brustpanzer = new ItemStack(Material.IRON_CHESTPLATE);
				Brustpanzer.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
				ItemStack Hose = new ItemStack(Material.IRON_LEGGINGS);
				Hose.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				ItemStack Schuhe = new ItemStack(Material.IRON_BOOTS);
				Schuhe.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
				// setItem overwrites slots 0, 1 and 5 to 8 whatever they held. The armor is put
				// into these inventory slots, not the armor slots, so the player still has to
				// equip it.
				p.getInventory().setItem(0, Schwert);
				p.getInventory().setItem(1, Bogen);
				p.getInventory().setItem(5, Helm);
				p.getInventory().setItem(6, Brustpanzer);
				p.getInventory().setItem(7, Hose);
				p.getInventory().setItem(8, Schuhe);
				// addItem stacks onto matching items or fills free slots; whatever does not fit
				// comes back in the returned map, which is not used here, so that part is not
				// given.
				p.getInventory().addItem(new ItemStack(Material.ARROW, 4));
				p.getInventory().addItem(new ItemStack(Material.COOKED_BEEF, 64));
				p.sendMessage(SkyCrime.prefix + "Du hast das Kit §3Sky§c erhalten.");
				
				// Player.playEffect and playSound reach only this player, at their own location;
				// others nearby see and hear nothing.
				p.playEffect(p.getLocation(), Effect.FLAME, 1);
				p.playSound(p.getLocation(), Sound.GHAST_FIREBALL, 1, 3);
				// The timestamp is stored only after the items are handed out, so an early return
				// above never starts a cooldown.
				Sky.put(p.getName(), System.currentTimeMillis());
				
			}
			}

			else if (args[0].equalsIgnoreCase("Gold")) {
				if(args.length == 1) {
					// Gold and every higher kit need a permission. Failure returns false, which
					// makes Bukkit send the command's usage text after this message.
					if (!p.hasPermission("essentials.kits.gold")) {
						p.sendMessage(SkyCrime.prefix + "Leider hast du dazu keine Rechte!");
						return false;
					}
					// Same cooldown scheme as Sky, with a 10 minute wait.
					if (Gold.containsKey(p.getName())) {
						long diff = (System.currentTimeMillis() - Gold.get(p.getName())) / 1000 / 60;
						int cooldown = 10;
						if (diff < cooldown) {
							p.sendMessage(SkyCrime.prefix + "Du kannst dieses Kit erst in §3" + (cooldown - diff)  + " §cMinuten anfordern!");
							return true;
						} 
					} 
					ItemStack Schwert = new ItemStack(Material.STONE_SWORD);
					Schwert.addEnchantment(Enchantment.KNOCKBACK, 2);
					Schwert.addEnchantment(Enchantment.DURABILITY, 1);
					Schwert.addEnchantment(Enchantment.DAMAGE_ALL, 2);
					ItemStack Bogen = new ItemStack(Material.BOW);
					Bogen.addEnchantment(Enchantment.ARROW_DAMAGE, 2);
					Bogen.addEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
					Bogen.addEnchantment(Enchantment.DURABILITY, 2);
					ItemStack Helm = new ItemStack(Material.IRON_HELMET);
					Helm.addEnchantment(Enchantment.DURABILITY, 2);
					Helm.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
					ItemStack Brustpanzer = new ItemStack(Material.IRON_CHESTPLATE);
					Brustpanzer.addEnchantment(Enchantment.DURABILITY, 2);
					Brustpanzer.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
					ItemStack Hose = new ItemStack(Material.IRON_LEGGINGS);
					Hose.addEnchantment(Enchantment.DURABILITY, 2);
					Hose.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
					ItemStack Schuhe = new ItemStack(Material.IRON_BOOTS);
					Schuhe.addEnchantment(Enchantment.DURABILITY, 2);
					Schuhe.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
					p.getInventory().setItem(0, Schwert);
					p.getInventory().setItem(1, Bogen);
					p.getInventory().setItem(5, Helm);
					p.getInventory().setItem(6, Brustpanzer);
					p.getInventory().setItem(7, Hose);
					p.getInventory().setItem(8, Schuhe);
					p.getInventory().addItem(new ItemStack(Material.ARROW, 6));
					p.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE, 1));
					p.sendMessage(SkyCrime.prefix + "Du hast das Kit §3Gold§c erhalten.");
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 3);
					p.playEffect(p.getLocation(), Effect.FLAME, 1);
					p.playSound(p.getLocation(), Sound.GHAST_FIREBALL, 1, 3);
					Gold.put(p.getName(), System.currentTimeMillis());
				
				}
			}
			
			else if (args[0].equalsIgnoreCase("Diamond")) {
				// Diamond repeats the Gold flow with its own permission, a 30 minute cooldown, an
				// iron sword and diamond armor.
				if(args.length == 1) {
					if (!p.hasPermission("essentials.kits.diamond")) {
						p.sendMessage(SkyCrime.prefix + "Leider hast du dazu keine Rechte!");
						return false;
					}
					if (Diamond.containsKey(p.getName())) {
						long diff = (System.currentTimeMillis() - Diamond.get(p.getName())) / 1000 / 60;
						int cooldown = 30;
						if (diff < cooldown) {
							p.sendMessage(SkyCrime.prefix + "Du kannst dieses Kit erst in §3" + (cooldown - diff)  + " §cMinuten anfordern!");
							return true;
						} 
					} 
					ItemStack Schwert = new ItemStack(Material.IRON_SWORD);
					Schwert.addEnchantment(Enchantment.KNOCKBACK, 2);
					Schwert.addEnchantment(Enchantment.DURABILITY, 1);
					Schwert.addEnchantment(Enchantment.DAMAGE_ALL, 3);
					ItemStack Bogen = new ItemStack(Material.BOW);
					Bogen.addEnchantment(Enchantment.ARROW_DAMAGE, 3);
					Bogen.addEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
					Bogen.addEnchantment(Enchantment.DURABILITY, 2);
					ItemStack Helm = new ItemStack(Material.DIAMOND_HELMET);
					Helm.addEnchantment(Enchantment.DURABILITY, 1);
					Helm.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
					ItemStack Brustpanzer = new ItemStack(Material.DIAMOND_CHESTPLATE);
					Brustpanzer.addEnchantment(Enchantment.DURABILITY, 1);
					Brustpanzer.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
					ItemStack Hose = new ItemStack(Material.DIAMOND_LEGGINGS);
					Hose.addEnchantment(Enchantment.DURABILITY, 1);
					Hose.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
					ItemStack Schuhe = new ItemStack(Material.DIAMOND_BOOTS);
					Schuhe.addEnchantment(Enchantment.DURABILITY, 1);
					Schuhe.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 1);
					p.getInventory().setItem(0, Schwert);
					p.getInventory().setItem(1, Bogen);
					p.getInventory().setItem(5, Helm);
					p.getInventory().setItem(6, Brustpanzer);
					p.getInventory().setItem(7, Hose);
					p.getInventory().setItem(8, Schuhe);
					p.getInventory().addItem(new ItemStack(Material.ARROW, 10));
					p.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE, 3));
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 3);
					p.sendMessage(SkyCrime.prefix + "Du hast das Kit §3Diamond§c erhalten.");
					p.playEffect(p.getLocation(), Effect.FLAME, 1);
					p.playSound(p.getLocation(), Sound.GHAST_FIREBALL, 1, 3);
					Diamond.put(p.getName(), System.currentTimeMillis());
				
				}
			}
			
			else if (args[0].equalsIgnoreCase("Emerald")) {
				// Emerald follows the same flow with a 60 minute cooldown, and its sword adds Fire
				// Aspect.
				if(args.length == 1) {
					if (!p.hasPermission("essentials.kits.emerald")) {
						p.sendMessage(SkyCrime.prefix + "Leider hast du dazu keine Rechte!");
						return false;
					}
					if (Emerald.containsKey(p.getName())) {
						long diff = (System.currentTimeMillis() - Emerald.get(p.getName())) / 1000 / 60;
						int cooldown = 60;
						if (diff < cooldown) {
							p.sendMessage(SkyCrime.prefix + "Du kannst dieses Kit erst in §3" + (cooldown - diff)  + " §cMinuten anfordern!");
							return true;
						} 
					} 
					ItemStack Schwert = new ItemStack(Material.DIAMOND_SWORD);
					Schwert.addEnchantment(Enchantment.FIRE_ASPECT, 1);
					Schwert.addEnchantment(Enchantment.KNOCKBACK, 2);
					Schwert.addEnchantment(Enchantment.DAMAGE_ALL, 2);
					Schwert.addEnchantment(Enchantment.DURABILITY, 3);
					ItemStack Bogen = new ItemStack(Material.BOW);
					Bogen.addEnchantment(Enchantment.ARROW_DAMAGE, 4);
					Bogen.addEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
					Bogen.addEnchantment(Enchantment.DURABILITY, 2);
					ItemStack Helm = new ItemStack(Material.DIAMOND_HELMET);
					Helm.addEnchantment(Enchantment.DURABILITY, 2);
					Helm.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
					ItemStack Brustpanzer = new ItemStack(Material.DIAMOND_CHESTPLATE);
					Brustpanzer.addEnchantment(Enchantment.DURABILITY, 2);
					Brustpanzer.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
					ItemStack Hose = new ItemStack(Material.DIAMOND_LEGGINGS);
					Hose.addEnchantment(Enchantment.DURABILITY, 2);
					Hose.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
					ItemStack Schuhe = new ItemStack(Material.DIAMOND_BOOTS);
					Schuhe.addEnchantment(Enchantment.DURABILITY, 2);
					Schuhe.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 2);
					p.getInventory().setItem(0, Schwert);
					p.getInventory().setItem(1, Bogen);
					p.getInventory().setItem(5, Helm);
					p.getInventory().setItem(6, Brustpanzer);
					p.getInventory().setItem(7, Hose);
					p.getInventory().setItem(8, Schuhe);
					p.getInventory().addItem(new ItemStack(Material.ARROW, 13));
					p.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE, 6));
					p.sendMessage(SkyCrime.prefix + "Du hast das Kit §3Emerald§c erhalten.");
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 3);
					p.playEffect(p.getLocation(), Effect.FLAME, 1);
					p.playSound(p.getLocation(), Sound.GHAST_FIREBALL, 1, 3);
					Emerald.put(p.getName(), System.currentTimeMillis());
				
				}
			}
			
			else if (args[0].equalsIgnoreCase("Obsidian")) {
				// Obsidian uses a 120 minute cooldown; its bow carries Power 5, and the rest of
				// the gear mostly carries level 3.
				if(args.length == 1) {
					if (!p.hasPermission("essentials.kits.obsidian")) {
						p.sendMessage(SkyCrime.prefix + "Leider hast du dazu keine Rechte!");
						return false;
					}
					if (Obsidian.containsKey(p.getName())) {
						long diff = (System.currentTimeMillis() - Obsidian.get(p.getName())) / 1000 / 60;
						int cooldown = 120;
						if (diff < cooldown) {
							p.sendMessage(SkyCrime.prefix + "Du kannst dieses Kit erst in §3" + (cooldown - diff)  + " §cMinuten anfordern!");
							return true;
						} 
					} 
					ItemStack Schwert = new ItemStack(Material.DIAMOND_SWORD);
					Schwert.addEnchantment(Enchantment.FIRE_ASPECT, 2);
					Schwert.addEnchantment(Enchantment.KNOCKBACK, 2);
					Schwert.addEnchantment(Enchantment.DAMAGE_ALL, 3);
					Schwert.addEnchantment(Enchantment.DURABILITY, 3);
					ItemStack Bogen = new ItemStack(Material.BOW);
					Bogen.addEnchantment(Enchantment.ARROW_DAMAGE, 5);
					Bogen.addEnchantment(Enchantment.ARROW_KNOCKBACK, 2);
					Bogen.addEnchantment(Enchantment.DURABILITY, 3);
					ItemStack Helm = new ItemStack(Material.DIAMOND_HELMET);
					Helm.addEnchantment(Enchantment.DURABILITY, 3);
					Helm.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
					ItemStack Brustpanzer = new ItemStack(Material.DIAMOND_CHESTPLATE);
					Brustpanzer.addEnchantment(Enchantment.DURABILITY, 3);
					Brustpanzer.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
					ItemStack Hose = new ItemStack(Material.DIAMOND_LEGGINGS);
					Hose.addEnchantment(Enchantment.DURABILITY, 3);
					Hose.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
					ItemStack Schuhe = new ItemStack(Material.DIAMOND_BOOTS);
					Schuhe.addEnchantment(Enchantment.DURABILITY, 3);
					Schuhe.addEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, 3);
					p.getInventory().setItem(0, Schwert);
					p.getInventory().setItem(1, Bogen);
					p.getInventory().setItem(5, Helm);
					p.getInventory().setItem(6, Brustpanzer);
					p.getInventory().setItem(7, Hose);
					p.getInventory().setItem(8, Schuhe);
					p.getInventory().addItem(new ItemStack(Material.ARROW, 16));
					p.getInventory().addItem(new ItemStack(Material.GOLDEN_APPLE, 10));
					p.sendMessage(SkyCrime.prefix + "Du hast das Kit §3Obsidian§c erhalten.");
					p.playSound(p.getLocation(), Sound.LEVEL_UP, 1, 3);
					p.playEffect(p.getLocation(), Effect.FLAME, 1);
					p.playSound(p.getLocation(), Sound.GHAST_FIREBALL, 1, 3);
					Obsidian.put(p.getName(), System.currentTimeMillis());
				
				}
			}
			// Reached by every kit branch that did not return, including a successful claim. With
			// more than one argument, whether or not the first names a kit, only this help list is
			// sent and no kit is given.
			if (args.length > 1) {
				p.sendMessage(SkyCrime.oben);
				p.sendMessage("/kit Spieler §7- §3Gibt dir das Spieler Kit.");
				p.sendMessage("/kit Gold §7- §3Gibt dir das Gold Kit.");
				p.sendMessage("/kit Diamond §7- §3Gibt dir das Diamond Kit.");
				p.sendMessage("/kit Emerald §7- §3Gibt dir das Emerald Kit.");
				p.sendMessage(SkyCrime.oben);
				return true;
			}

		}
		// Reached after a kit is handed out, for a single unknown kit name, or for a command other
		// than kit or kits; false makes Bukkit send the command's usage text.
		return false;
	}
}
