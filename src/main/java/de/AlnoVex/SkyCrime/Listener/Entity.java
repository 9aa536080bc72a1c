/*
 * Applies player perks to game events. Each perk handler looks up the player's list of active
 * perks in the shared SkyCrime.perks map, keyed by the Player object. It changes the event only if
 * the matching perk is present. Minecarts are also kept from going through portals.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.SkyCrime;
import de.AlnoVex.SkyCrime.perksmanager.Perks;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityPortalEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Entity implements Listener {

	@EventHandler(priority=EventPriority.HIGHEST)
	public void ononehitkillperk(EntityDamageByEntityEvent e) {
		// The kill is done with setHealth(0) rather than by raising the damage, so it happens even
		// if the event is cancelled.
		if(e.getDamager() instanceof Player && e.getEntity() instanceof LivingEntity){
			Player p = (Player) e.getDamager();
			LivingEntity le = (LivingEntity) e.getEntity();
			if (SkyCrime.perks.containsKey(p)) {
				List<Perks> perks = SkyCrime.perks.get(p);
				if (perks.contains(Perks.ANIMAL_ONE_HIT)) {
					// Only the nine listed animal types die at once; any other living entity,
					// players included, takes normal damage.
					if(le.getType() == EntityType.PIG|| le.getType() == EntityType.COW || le.getType() == EntityType.MUSHROOM_COW || le.getType() == EntityType.CHICKEN || le.getType() == EntityType.HORSE || le.getType() == EntityType.OCELOT || le.getType() == EntityType.SHEEP || le.getType() == EntityType.SQUID || le.getType() == EntityType.WOLF){
						le.setHealth(0);
					}
				}
			}
		}
	}
	
	@EventHandler
	public void onfireresistenzperk(EntityDamageEvent e) {
		if(e.getEntity() instanceof Player)
		{
			Player p = (Player) e.getEntity();
			if (SkyCrime.perks.containsKey(p)) {
				List<Perks> perks = SkyCrime.perks.get(p);
				if (perks.contains(Perks.FIRE_RESISTENZ)) {
					// Both direct fire and the burning that follows are cancelled; lava damage has
					// its own cause and still applies.
					if(e.getCause() == EntityDamageEvent.DamageCause.FIRE_TICK || e.getCause() == EntityDamageEvent.DamageCause.FIRE)
					{
					e.setCancelled(true);
					}
				}
			}
		}
	} 
	
    @EventHandler
    public void onMineCartTravel(EntityPortalEvent e){
        if (e.getEntity() instanceof Minecart) {
            e.setCancelled(true);
        }        
    }
    
	public static final List<String> wheat = new ArrayList<String>();
	
	@EventHandler
	public void onnohungerperk(FoodLevelChangeEvent e) {

		Player p = (Player) e.getEntity();
		if (SkyCrime.perks.containsKey(p)) {
			List<Perks> perks = SkyCrime.perks.get(p);
			if (perks.contains(Perks.NO_HUNGER)) {
				// The food level is pinned at full and the change cancelled, so hunger never drops
				// while the perk is on.
				e.setFoodLevel(20);
				e.setCancelled(true);
			}
		}
	}
	
	@EventHandler
	public void ondoubleexpperk(PlayerExpChangeEvent e) {
		Player p = e.getPlayer();
		if (SkyCrime.perks.containsKey(p)) {
			List<Perks> perks = SkyCrime.perks.get(p);
			if(perks.contains(Perks.DOUBLE_EXP)) {
				// Doubles each experience gain, so an orb worth 3 gives 6.
				e.setAmount(e.getAmount()*2);
			}
		}
	}
	
	@EventHandler
	public void onspeedperk(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (SkyCrime.perks.containsKey(p)) {
			List<Perks> perks = SkyCrime.perks.get(p);
			if(perks.contains(Perks.SPEED)) {
				// Reapplied on movement so the effect returns after it is cleared, for example by
				// death. Amplifier 1 means Speed II, and 99999 ticks is about 83 minutes.
				p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 99999, 1));
			}
		}
	}
	
	@EventHandler
	public void onstrengthperk(PlayerMoveEvent e) {
		Player p = e.getPlayer();
		if (SkyCrime.perks.containsKey(p)) {
			List<Perks> perks = SkyCrime.perks.get(p);
			if(perks.contains(Perks.STRENGTH)) {
				// Same pattern as the speed perk, with amplifier 0, which is Strength I.
				p.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 99999, 0));
			}
		}
	}
}
