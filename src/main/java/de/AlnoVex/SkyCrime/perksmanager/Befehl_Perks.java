/*
 * Builds and opens a five-row menu showing every perk for a player with the skycrime.perks
 * permission. All 45 slots are first filled with a purple glass pane, then a sign goes in the top
 * centre and the seven perk icons take slots 19 to 25 of the middle row. Each icon is then rebuilt
 * with a green enabled or red disabled lore line, depending on whether the perk is in the player's
 * list from the shared SkyCrime.perks map. The menu only shows state, and this command changes
 * nothing.
 */
package de.AlnoVex.SkyCrime.perksmanager;

import de.AlnoVex.SkyCrime.SkyCrime;
import de.AlnoVex.SkyCrime.util.ItemCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Befehl_Perks implements CommandExecutor {

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if(sender instanceof Player) {
			Player p = (Player) sender;
			
			if(p.hasPermission("skycrime.perks")) {
				// 9*5 gives 45 slots, the five rows drawn in the slot map below, and no holder is
				// set.
				Inventory inv = Bukkit.createInventory(null, 9*5, "§8§l» §c§lPerks");
				
				// The pane's colour is set through the purple dye's data value on the stained
				// glass material.
				ItemStack glasspane = new ItemCreator()
						.material(Material.STAINED_GLASS_PANE)
						.data(DyeColor.PURPLE.getData())
						.displayName("")
						.build();
				
				
				
				
				// Each base icon takes its material and name from the Perks enum with the same
				// prefix styling, and lore is added later.
				ItemStack no_hunger = new ItemCreator()
						.material(Perks.NO_HUNGER.getMaterial())
						.displayName("§8» §c§l" + Perks.NO_HUNGER.getDisplayname())
						.build();
				ItemStack double_exp = new ItemCreator()
						.material(Perks.DOUBLE_EXP.getMaterial())
						.displayName("§8» §c§l" + Perks.DOUBLE_EXP.getDisplayname())
						.build();
				ItemStack jump_boost = new ItemCreator()
						.material(Perks.JUMP_BOOST.getMaterial())
						.displayName("§8» §c§l" + Perks.JUMP_BOOST.getDisplayname())
						.build();
				ItemStack animal_one_hit = new ItemCreator()
						.material(Perks.ANIMAL_ONE_HIT.getMaterial())
						.displayName("§8» §c§l" + Perks.ANIMAL_ONE_HIT.getDisplayname())
						.build();
				ItemStack fire_resistenz = new ItemCreator()
						.material(Perks.FIRE_RESISTENZ.getMaterial())
						.displayName("§8» §c§l" + Perks.FIRE_RESISTENZ.getDisplayname())
						.build();
				ItemStack speed = new ItemCreator()
						.material(Perks.SPEED.getMaterial())
						.displayName("§8» §c§l" + Perks.SPEED.getDisplayname())
						.build();
				ItemStack strength = new ItemCreator()
						.material(Perks.STRENGTH.getMaterial())
						.displayName("§8» §c§l" + Perks.STRENGTH.getDisplayname())
						.build();
				
				ItemStack sign = new ItemCreator()
						.material(Material.SIGN)
						.displayName("§8§l» §c§lPerks")
						.lore(Arrays.asList("§8§l» §7§oIch kann keine §c§lPerks §7§obenutzen?"))
						.build();
				
				
				
				
				// A player missing from the map has no list, and that case becomes an empty list
				// so every perk below shows as disabled.
				List<Perks> perks = SkyCrime.perks.get(p);
				
				
				
				
				if(perks == null) {
					perks = new ArrayList<Perks>();
				}
				
				/*
				 * 
				 * 
				 * |  	0| 	1|  2|  3|  4|  5|  6|  7|  8| |
				 * |  	9| 10| 11| 12| 13| 14| 15| 16| 17| |
				 * | 18| 19| 20| 21| 22| 23| 24| 25| 26| |
				 * | 27| 28| 29| 30| 31| 32| 33| 34| 35| |
				 * | 36| 37| 38| 39| 40| 41| 42| 43| 44| |
				 * 
				 */
				
				//Alle Scheiben machen
				for(int i = 0; i<9*5;i++) {
					// Filling every slot first leaves a pane in any slot not overwritten later,
					// which forms the border around the perk row.
					inv.setItem(i, glasspane);
				}
				
				inv.setItem(4, sign);
				
				// Slots 18 and 26, the two ends of the middle row, are emptied, leaving the perks
				// in 19 to 25 between them.
				inv.setItem(18, null);
				// Each slot set here is overwritten below with a lore version, so a slot changed
				// here must also be changed in its matching block below.
				inv.setItem(19, strength);
				inv.setItem(20, no_hunger);
				inv.setItem(21, double_exp);
				inv.setItem(22, jump_boost);
				inv.setItem(23, animal_one_hit);
				inv.setItem(24, fire_resistenz);
				inv.setItem(25, speed);
				inv.setItem(26, null);
				
				
				
				
				// Each block checks membership in the player's list; for example, a list holding
				// only NO_HUNGER gives slot 20 the green enabled line and slots 19 and 21 to 25
				// the red disabled line.
				if(perks != null && perks.contains(Perks.NO_HUNGER)) {
					inv.setItem(20, new ItemCreator(no_hunger)
							.lore(Arrays.asList("§8» §a§lDieses Perk ist aktiviert."))
							.build());
				}else {
					inv.setItem(20, new ItemCreator(no_hunger)
							.lore(Arrays.asList("§8» §c§lDieses Perk ist deaktiviert."))
							.build());
				}
				
				if(perks != null && perks.contains(Perks.DOUBLE_EXP)) {
					inv.setItem(21, new ItemCreator(double_exp)
							.lore(Arrays.asList("§8» §a§lDieses Perk ist aktiviert."))
							.build());
				}else {
					inv.setItem(21, new ItemCreator(double_exp)
							.lore(Arrays.asList("§8» §c§lDieses Perk ist deaktiviert."))
							.build());
				}
				
				if(perks != null && perks.contains(Perks.JUMP_BOOST)) {
					inv.setItem(22, new ItemCreator(jump_boost)
							.lore(Arrays.asList("§8» §a§lDieses Perk ist aktiviert."))
							.build());
				}else {
					inv.setItem(22, new ItemCreator(jump_boost)
							.lore(Arrays.asList("§8» §c§lDieses Perk ist deaktiviert."))
							.build());
				}
				
				if(perks != null && perks.contains(Perks.ANIMAL_ONE_HIT)) {
					inv.setItem(23, new ItemCreator(animal_one_hit)
							.lore(Arrays.asList("§8» §a§lDieses Perk ist aktiviert."))
							.build());
				}else {
					inv.setItem(23, new ItemCreator(animal_one_hit)
							.lore(Arrays.asList("§8» §c§lDieses Perk ist deaktiviert."))
							.build());
				}
				
				if(perks != null && perks.contains(Perks.FIRE_RESISTENZ)) {
					inv.setItem(24, new ItemCreator(fire_resistenz)
							.lore(Arrays.asList("§8» §a§lDieses Perk ist aktiviert."))
							.build());
				}else {
					inv.setItem(24, new ItemCreator(fire_resistenz)
							.lore(Arrays.asList("§8» §c§lDieses Perk ist deaktiviert."))
							.build());
				}
				
				if(perks != null && perks.contains(Perks.SPEED)) {
					inv.setItem(25, new ItemCreator(speed)
							.lore(Arrays.asList("§8» §a§lDieses Perk ist aktiviert."))
							.build());
				}else {
					inv.setItem(25, new ItemCreator(speed)
							.lore(Arrays.asList("§8» §c§lDieses Perk ist deaktiviert."))
							.build());
				}
				
				// STRENGTH is handled last but sits in slot 19, the leftmost of the perk row.
				if(perks != null && perks.contains(Perks.STRENGTH)) {
					inv.setItem(19, new ItemCreator(strength)
							.lore(Arrays.asList("§8» §a§lDieses Perk ist aktiviert."))
							.build());
				}else {
					inv.setItem(19, new ItemCreator(strength)
							.lore(Arrays.asList("§8» §c§lDieses Perk ist deaktiviert."))
							.build());
				}
				
				// Clicks in the opened menu are not handled in this class.
				p.openInventory(inv);
				return true;
			}else {
				p.sendMessage(SkyCrime.keinerechte);
				return true;
			}
		}else {
			// A non-player sender gets the no-permission message rather than a console notice.
			sender.sendMessage(SkyCrime.keinerechte);
			return true;
		}
	}

}
