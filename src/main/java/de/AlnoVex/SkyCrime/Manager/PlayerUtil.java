/*
 * Static helpers for player state: a coloured ten-heart lives bar, checks for online status and an
 * empty inventory, and a full heal and feed. The heal and feed fire the matching Bukkit events
 * first, so other listeners can cancel or change them. A ban-hour limit is taken from the sender's
 * PermissionsEx group.
 */
package de.AlnoVex.SkyCrime.Manager;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityRegainHealthEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.bukkit.PermissionsEx;

public class PlayerUtil {
	
	/**
	 * The count picks the colour of the filled hearts, and grey hearts fill up to ten. For
	 * example, 5 gives §e, five hearts and five §7 hearts. Values above 10 get no grey hearts, and
	 * -1 gets §a with eleven grey hearts.
	 */
	public static String livesToString(int leben) {

		String out = "";
		
		if(leben >= 8) {
			
			out += "§a";
			
		}else if(leben >= 6) {
		
			out += "§2";
			
		}else if(leben >= 4) {
			
			out += "§e";
			
		}else if(leben >= 2) {
			
			out += "§c";
			
		}else if (leben >= 0) {
		
			out += "§4";
			
		}else {
			
			out += "§a";
			
		}
		
		for(int i = 0; i < leben; i++) {
			
			out += "❤";
			
		}
		
		int restleben = 10 - leben;
		
		for(int i = 0; i < restleben; i++) {
			
			out += "§7❤";
			
		}
		
		return out;
		
	}
	
	public static boolean isOnline(String name) {
		
			Player p = Bukkit.getPlayer(name);
			if(p != null) {
				
				return true;
			}else {
				
				return false;
			}
		
	}
	
	
	public static boolean IsInventoryEmpty(Player p) {
		
	   // Null and air slots count as empty, and the first other item ends the scan with false.
	   for (ItemStack item : p.getInventory().getContents())
	     if (item != null && item.getType() != Material.AIR)
	         return false;

				return true;
		
	}

	public static void healPlayer(Player p) {
		
		// Preconditions
		if (p.getHealth() == 0)
			return;

		// Event
		double amount = p.getMaxHealth() - p.getHealth();
		EntityRegainHealthEvent erhe = new EntityRegainHealthEvent(p,amount,EntityRegainHealthEvent.RegainReason.CUSTOM);
		Bukkit.getPluginManager().callEvent(erhe);

		// Apply
		if (!erhe.isCancelled()) {
			// A listener may have raised the amount, so the sum is capped at max health before it
			// is applied.
			double newAmount = p.getHealth() + erhe.getAmount();
			if(newAmount > p.getMaxHealth()){
				newAmount = p.getMaxHealth();
			}
			p.setHealth(newAmount);
			p.setFoodLevel(20);
			p.setFireTicks(0);
			
			// Every active potion effect is removed, beneficial or not.
			for (PotionEffect effect : p.getActivePotionEffects()){
				p.removePotionEffect(effect.getType());
		    }
			
		}
	}

	public static void feedPlayer(Player p) {

		// Event
		FoodLevelChangeEvent flce = new FoodLevelChangeEvent(p, 30);
		Bukkit.getPluginManager().callEvent(flce);

		if (!flce.isCancelled()) {
			p.setFoodLevel((flce.getFoodLevel() > 20 ? 20 : flce.getFoodLevel()));
			// Saturation and exhaustion are reset only when the event was not cancelled.
			p.setSaturation(10);
			p.setExhaustion(0);
		}

		return;

	}

	/**
	 * Hours come from the first group matched in this order, so a user in several groups gets the
	 * earlier group's value; Architekt is checked before Admin and yields 672. Non-player senders
	 * such as the console get Integer.MAX_VALUE, and unlisted groups get 0.
	 */
	public static int getMaxBanHours(CommandSender sender) {

		if ((sender instanceof Player)) {
			Player p = (Player) sender;
			PermissionManager pex = PermissionsEx.getPermissionManager();
			if (pex.getUser(p).inGroup("Owner")) {
				return Integer.MAX_VALUE;
			} else if (pex.getUser(p).inGroup("CoOwner")) {
				return Integer.MAX_VALUE;
			} else if (pex.getUser(p).inGroup("Developer")) {
				return Integer.MAX_VALUE;
			} else if (pex.getUser(p).inGroup("Architekt")) {
				return 672;
			} else if (pex.getUser(p).inGroup("Admin")) {
				return Integer.MAX_VALUE;
			} else if (pex.getUser(p).inGroup("Moderator")) {
				return 672;
			} else if (pex.getUser(p).inGroup("Designer")) {
				return 672;
			} else if (pex.getUser(p).inGroup("Supporter")) {
				return 168;
			} else if (pex.getUser(p).inGroup("CS")) {
				return 48;
			} else if (pex.getUser(p).inGroup("Prime") || pex.getUser(p).inGroup("Prime+") || pex.getUser(p).inGroup("StarX")
					|| pex.getUser(p).inGroup("ProX") || pex.getUser(p).inGroup("Beast") || pex.getUser(p).inGroup("Freund") || pex.getUser(p).inGroup("YouTuber")) {
				return 0;
			} else if (pex.getUser(p).inGroup("Krieger")) {
				return 0;
			} else {
				return 0;
			}
		} else {
			return Integer.MAX_VALUE;
		}

	}
	
}
