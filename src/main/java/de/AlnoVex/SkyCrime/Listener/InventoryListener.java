/*
 * Guards three kinds of inventory clicks. In the case-opening menu, clicks on filled slots are
 * cancelled so items cannot be taken. In the perks menu, clicking a perk icon toggles that perk in
 * the player's list in the shared SkyCrime.perks map and rewrites the icon's lore to show the new
 * state. For potion-based perks it also adds or removes the effect at once. While an anvil is
 * open, clicking a stack of more than one item is blocked.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.SkyCrime;
import de.AlnoVex.SkyCrime.perksmanager.Perks;
import de.AlnoVex.SkyCrime.util.ItemCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.AnvilInventory;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class InventoryListener  implements Listener {
	
	@EventHandler
	public void onCaseopeningClick(InventoryClickEvent e) {
		// Clicks outside the window have no slot to inspect.
		if(e.getSlot() == InventoryView.OUTSIDE){
			return;
		}
		if(e.getInventory().getTitle().isEmpty()){
			return;
		}
		// Menus are recognised only by their exact title text, ignoring case, so a title change
		// must be copied here.
		if(!e.getInventory().getTitle().equalsIgnoreCase("§8§l» §e§lCaseopening")){
			return;
		}
		// Empty slots are left alone; only clicks on actual items are cancelled.
		if(e.getInventory().getItem(e.getSlot()) == null){
			return;
		}
		if(e.getInventory().getItem(e.getSlot()).getType() == Material.AIR){
			return;
		}
		e.setCancelled(true);
	}

	@EventHandler
	public void onPerksClick(InventoryClickEvent e) {
		Player p = (Player)e.getWhoClicked();
		Inventory inv = e.getInventory();
		if(e.getSlot() == InventoryView.OUTSIDE){
			return;
		}
		if(e.getInventory().getTitle().isEmpty()){
			return;
		}
		if(!e.getInventory().getTitle().equalsIgnoreCase("§8§l» §c§lPerks")){
			return;
		}
		if(e.getInventory().getItem(e.getSlot()) == null){
			return;
		}
		if(e.getInventory().getItem(e.getSlot()).getType() == Material.AIR){
			return;
		}
		e.setCancelled(true);
		// Raw slots at or past the top inventory size belong to the player's own inventory, so
		// those clicks stay cancelled but toggle nothing.
		if(e.getRawSlot() >= inv.getSize()){
			return;
		}
		List<Perks> perks = SkyCrime.perks.get(p);
		ItemStack is = e.getCurrentItem();
		// A player with no entry starts with an empty list, which is stored by the put at the end
		// of the matching branch.
		if(perks == null) {
			perks = new ArrayList<>(); 
		}
		// Perks are told apart by the clicked item's material, and the first matching branch wins.
		// Each perk rewrites a fixed icon slot: strength 19, no hunger 20, double exp 21, jump 22,
		// animal one-hit 23, fire resistance 24, speed 25.
		if(is.getType() == Perks.NO_HUNGER.getMaterial()) {
			if(perks != null && perks.contains(Perks.NO_HUNGER)) {
				// The perk is already active, so this click turns it off, and the icon is rebuilt
				// from the clicked item with a single 'disabled' lore line.
				inv.setItem(20, new ItemCreator(is).lore(Arrays.asList("§8» §c§lDer Perk ist deaktiviert.")).build());
				perks.remove(Perks.NO_HUNGER);
			}else {
				inv.setItem(20, new ItemCreator(is).lore(Arrays.asList("§8» §a§lDer Perk ist aktiviert.")).build());
				perks.add(Perks.NO_HUNGER);
			}
			// Writing the list back is what stores a newly created list; for an existing one it
			// puts the same list again.
			SkyCrime.perks.put(p, perks);
		}else if(is.getType() == Perks.DOUBLE_EXP.getMaterial()) {
			if(perks != null && perks.contains(Perks.DOUBLE_EXP)) {
				inv.setItem(21, new ItemCreator(is).lore(Arrays.asList("§8» §c§lDer Perk ist deaktiviert.")).build());
				perks.remove(Perks.DOUBLE_EXP);
			}else {
				inv.setItem(21, new ItemCreator(is).lore(Arrays.asList("§8» §a§lDer Perk ist aktiviert.")).build());
				perks.add(Perks.DOUBLE_EXP);
			}
			SkyCrime.perks.put(p, perks);
		}else if(is.getType() == Perks.JUMP_BOOST.getMaterial()) {
			if(perks != null && perks.contains(Perks.JUMP_BOOST)) {
				inv.setItem(22, new ItemCreator(is).lore(Arrays.asList("§8» §c§lDer Perk ist deaktiviert.")).build());
				perks.remove(Perks.JUMP_BOOST);
				// Jump, speed and strength perks also add or remove their potion effect right
				// away. The other perks act only through the event handlers that read the list.
				p.removePotionEffect(PotionEffectType.JUMP);
			}else {
				inv.setItem(22, new ItemCreator(is).lore(Arrays.asList("§8» §a§lDer Perk ist aktiviert.")).build());
				perks.add(Perks.JUMP_BOOST);
				// Amplifier 2 gives Jump Boost III, lasting 999999 ticks.
				p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 999999, 2));
			}
			SkyCrime.perks.put(p, perks);
		}else if(is.getType() == Perks.ANIMAL_ONE_HIT.getMaterial()) {
			if(perks != null && perks.contains(Perks.ANIMAL_ONE_HIT)) {
				inv.setItem(23, new ItemCreator(is).lore(Arrays.asList("§8» §c§lDer Perk ist deaktiviert.")).build());
				perks.remove(Perks.ANIMAL_ONE_HIT);
			}else {
				inv.setItem(23, new ItemCreator(is).lore(Arrays.asList("§8» §a§lDer Perk ist aktiviert.")).build());
				perks.add(Perks.ANIMAL_ONE_HIT);
			}
			SkyCrime.perks.put(p, perks);
		}else if(is.getType() == Perks.FIRE_RESISTENZ.getMaterial()) {
			if(perks != null && perks.contains(Perks.FIRE_RESISTENZ)) {
				inv.setItem(24, new ItemCreator(is).lore(Arrays.asList("§8» §c§lDer Perk ist deaktiviert.")).build());
				perks.remove(Perks.FIRE_RESISTENZ);
			}else {
				inv.setItem(24, new ItemCreator(is).lore(Arrays.asList("§8» §a§lDer Perk ist aktiviert.")).build());
				perks.add(Perks.FIRE_RESISTENZ);
			}
			SkyCrime.perks.put(p, perks);
		} else if(is.getType() == Perks.SPEED.getMaterial()) {
			if(perks != null && perks.contains(Perks.SPEED)) {
				inv.setItem(25, new ItemCreator(is).lore(Arrays.asList("§8» §c§lDer Perk ist deaktiviert.")).build());
				perks.remove(Perks.SPEED);
				p.removePotionEffect(PotionEffectType.SPEED);
			}else {
				inv.setItem(25, new ItemCreator(is).lore(Arrays.asList("§8» §a§lDer Perk ist aktiviert.")).build());
				perks.add(Perks.SPEED);
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 999999, 1));
			}
			SkyCrime.perks.put(p, perks);
		}else if(is.getType() == Perks.STRENGTH.getMaterial()) {
			if(perks != null && perks.contains(Perks.STRENGTH)) {
				inv.setItem(19, new ItemCreator(is).lore(Arrays.asList("§8» §c§lDer Perk ist deaktiviert.")).build());
				perks.remove(Perks.STRENGTH);
				p.removePotionEffect(PotionEffectType.INCREASE_DAMAGE);
			}else {
				inv.setItem(19, new ItemCreator(is).lore(Arrays.asList("§8» §a§lDer Perk ist aktiviert.")).build());
				perks.add(Perks.STRENGTH);
				p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 999999, 0));
			}
			SkyCrime.perks.put(p, perks);
		}

	} 
	
	
	@EventHandler
	public void onAmbos(InventoryClickEvent e){
		if(e.getWhoClicked()instanceof Player){
			Player p = (Player) e.getWhoClicked();
			// Checks the top inventory, so clicks in the player's own inventory below an open
			// anvil are covered too.
			if(e.getView().getTopInventory() instanceof AnvilInventory){
				 ItemStack is = e.getCurrentItem();
				 if (is != null) {
	                 if (is.getAmount() > 1) {
	                         // Any stack of two or more is refused, and updateInventory resends
	                         // the inventory so the client does not show the item as moved.
	                         e.setCancelled(true);
	                         p.updateInventory();
	                         p.sendMessage(SkyCrime.prefix+"§cNutze bitte keine gestackten Items im Amboss.");
	                 }
	         }
			}
		}
	}

}
