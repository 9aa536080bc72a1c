/*
 * Handles damage rules and combat tagging. Players take no fall damage, and anything that falls
 * into the void dies at once. When one player hits another, both are tagged as fighting by writing
 * an expiry time into the shared fightersToTime map. Each is told so the first time and loses
 * flight unless they hold the bypass permission.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.SkyCrime;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;

public class DamageListener implements Listener {

	@EventHandler
	public void onDamage(EntityDamageEvent event) {
		if (event.getEntity() instanceof Player) {
			if (event.getCause() == EntityDamageEvent.DamageCause.FALL) {
				event.setCancelled(true);
			}

		}
		
		 // Applies to every entity, not just players: the void damage is cancelled and health is
		 // set to zero, killing it in one step.
		 if (event.getCause() == EntityDamageEvent.DamageCause.VOID) {
		        event.setCancelled(true);
		        ((Damageable) event.getEntity()).setHealth(0.0D);
		    }

	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onEntityDamage(EntityDamageByEntityEvent event) {
		// Runs at HIGH priority and ignores events already cancelled by earlier handlers, so only
		// hits that land start a fight.
		if((event.getEntity() instanceof Player && event.getDamager() instanceof Player) && !event.isCancelled()) {
			Player victim = (Player) event.getEntity();
			Player damager = (Player) event.getDamager();
			
			// The notice goes out only when the player is not yet in the map, so each later hit
			// just pushes the expiry forward.
			if(!SkyCrime.fightersToTime.containsKey(victim.getName())) {
				victim.sendMessage(SkyCrime.prefix + "Du bist nun " + SkyCrime.ACCENT + "im Kampf! Nicht ausloggen");
				sendActionBar(victim, "§8» §cDu bist nun im Kampf! §8«");
			}
			if(!SkyCrime.fightersToTime.containsKey(damager.getName())) {
				damager.sendMessage(SkyCrime.prefix + "Du bist nun " + SkyCrime.ACCENT + "im Kampf! Nicht ausloggen");
				sendActionBar(damager, "§8» §cDu bist nun im Kampf! §8«");
			}
			// Stores the end of combat, not its start: a hit at time T keeps both players tagged
			// until T plus 5000 ms.
			SkyCrime.fightersToTime.put(victim.getName(), System.currentTimeMillis() + 5000);
			SkyCrime.fightersToTime.put(damager.getName(), System.currentTimeMillis() + 5000);
			
			if(!victim.hasPermission("sys.cl.bypass")) {
				victim.setFlying(false);
				victim.setAllowFlight(false);
			}
			if(!damager.hasPermission("sys.cl.bypass")) {
				damager.setFlying(false);
				damager.setAllowFlight(false);
			}
		}
	}
	/**
	 * Shows text above the hotbar. Underscores become spaces and '&' codes are translated. The
	 * text is then wrapped as a JSON text component and sent in a chat packet whose position byte
	 * 2 selects the action bar.
	 */
	public static void sendActionBar(Player player, String Nachricht) 
	{
		String NachrichtNeu = Nachricht.replace("_", " ");

		String s = ChatColor.translateAlternateColorCodes('&', NachrichtNeu);
		
		IChatBaseComponent icbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + s + "\"}");
		
		PacketPlayOutChat bar = new PacketPlayOutChat(icbc, (byte) 2);
    
        ((CraftPlayer) player).getHandle().playerConnection.sendPacket(bar);
	}
}
