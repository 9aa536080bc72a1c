/*
 * Covers combat tagging, peace pacts, jump pads, kill handling, the sidebar scoreboard, repeating
 * announcements, item clearing, the join message and MOTD, inventory click guards and several
 * helper classes. It does this by firing Bukkit events and ticks on the shared test server, then
 * inspecting players, the world's entity list and scoreboards. fire posts an event and hands it
 * back, so its cancelled flag or changed values can be checked. hit wraps a melee attack of 1
 * damage.
 */
package de.AlnoVex.SkyCrime;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Minecart;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.EntityPortalEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scoreboard.DisplaySlot;
import org.junit.BeforeClass;
import org.junit.Test;

import de.AlnoVex.SkyCrime.Manager.MessageBuilder;
import de.AlnoVex.SkyCrime.killstreak.Killstreak;
import de.AlnoVex.SkyCrime.util.Home;
import de.AlnoVex.SkyCrime.util.util_item;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import standin.StandInInventory;
import standin.StandInItemMeta;
import standin.StandInScoreboard;
import standin.StandInWorld;

public class CombatWorldTest extends ServerTest {

	@BeforeClass
	public static void start() throws Exception {
		// Kai may view his own stats. Boss belongs to the Admin group, which the scoreboard ranks.
		// Flo holds sys.cl.bypass, which the combat test shows keeps flight allowed after a hit.
		permissions = "groups:\n  default: {default: true, permissions: []}\n  Admin: {permissions: []}\n"
				+ "users:\n  Kai: {permissions: [skycrime.stats]}\n  Boss: {group: [Admin]}\n  Flo: {permissions: [sys.cl.bypass]}\n";
		ServerTest.start();
	}

	static <T extends Event> T fire(T e) {
		server.getPluginManager().callEvent(e);
		return e;
	}

	static EntityDamageByEntityEvent hit(Entity a, Entity b) {
		return fire(new EntityDamageByEntityEvent(a, b, DamageCause.ENTITY_ATTACK, 1));
	}

	static <T> T proxy(Class<T> c, Object shooter) {
		// Every method of the proxy returns shooter. An Arrow built with a player therefore
		// answers that player as its shooter, and one built with null returns null from every
		// call.
		return c.cast(Proxy.newProxyInstance(c.getClassLoader(), new Class[] { c }, (o, m, x) -> shooter));
	}

	static StandInWorld world() {
		return (StandInWorld) server.getWorld("world");
	}

	@Test
	public void combatTag() {
		CraftPlayer a = join("Anton"), b = join("Berta"), f = join("Flo");
		b.setAllowFlight(true);
		b.setFlying(true);
		f.setAllowFlight(true);
		// A hit between two players tags both of them and sends chat and action-bar notices. It
		// also takes flight away from a victim who was flying.
		assertFalse(hit(a, b).isCancelled());
		assertTrue(got(a, "im Kampf! Nicht ausloggen") && got(b, "im Kampf! Nicht ausloggen"));
		assertTrue(got(b, "[ActionBar] §8» §cDu bist nun im Kampf! §8«"));
		assertFalse(b.getAllowFlight() || b.flying);
		// A player with sys.cl.bypass keeps their flight permission after landing a hit.
		hit(f, a);
		assertTrue(f.getAllowFlight());
		b.messages.clear();
		server.tick(1);
		// One tick later the tag still holds. Setting the stored combat time to 0 makes the next
		// tick end the tag with a message.
		assertFalse(got(b, "nicht mehr im Kampf"));
		SkyCrime.fightersToTime.put("Berta", 0L);
		server.tick(1);
		assertTrue(got(b, "nicht mehr im Kampf!"));
		// Fall damage is cancelled for players but not for other entities. Void damage sets health
		// to 0.
		assertTrue(fire(new EntityDamageEvent(a, DamageCause.FALL, 4)).isCancelled());
		assertFalse(fire(new EntityDamageEvent(proxy(Minecart.class, null), DamageCause.FALL, 4)).isCancelled());
		fire(new EntityDamageEvent(a, DamageCause.VOID, 4));
		assertEquals(0, a.getHealth(), 0);
	}

	@Test
	public void friede() {
		CraftPlayer c = join("Carla"), d = join("Dora"), e = join("Emil");
		say(c, "/friede Dora");
		assertTrue(got(c, "Du hast dem Spieler §3Dora §cFrieden angeboten!") && got(d, "§3Carla §cbietet dir Frieden an!"));
		say(d, "/friede annehmen");
		assertTrue(got(e, "§3Dora §cund §3Carla §chaben Friede geschlossen!"));
		c.messages.clear();
		// Once peace is made, melee hits in either direction are cancelled, as are arrows shot by
		// the partner, and the attacker gets a notice. A third player's arrow or hit still lands.
		assertTrue(hit(c, d).isCancelled());
		assertEquals("§c§lＦＲＩＥＤＥ §8» §cDu hast mit §cDora §cFrieden geschlossen!", all(c.messages));
		assertTrue(hit(d, c).isCancelled());
		assertTrue(fire(new EntityDamageByEntityEvent(proxy(Arrow.class, d), c, DamageCause.PROJECTILE, 2)).isCancelled());
		assertFalse(fire(new EntityDamageByEntityEvent(proxy(Arrow.class, e), c, DamageCause.PROJECTILE, 2)).isCancelled());
		assertFalse(hit(e, c).isCancelled());
		say(c, "/friede list");
		// The peace list shows partners in lower case, each with a running number.
		assertTrue(got(c, "1.§9 dora"));
		// Offering peace again to a current partner ends the pact, and hits land again.
		say(c, "/friede Dora");
		assertTrue(got(c, "Aufgel") && got(d, "§chat den Frieden mit dir §c§laufgelöst!"));
		assertFalse(hit(c, d).isCancelled());
		say(e, "/friede Carla");
		say(c, "/friede ablehnen");
		// A refused offer is announced to the player who offered, and afterwards there is no offer
		// left to accept.
		assertTrue(got(e, "§3Carla §chat das Friede angebot von §3Emil §c§lAbgelehnt!"));
		say(c, "/friede annehmen");
		assertTrue(got(c, "Du hast kein Friedensangebot bekommen!"));
		say(c, "/friede Carla");
		assertTrue(got(c, "kein Frieden mit dir selbst"));
		say(c, "/friede Niemand");
		assertTrue(got(c, "Dieser Spieler ist nicht online!"));
		say(c, "/friede a b");
		assertTrue(got(c, "Benutze: /friede"));
	}

	@Test
	public void jumpPad() {
		CraftPlayer p = join("Jan");
		StandInWorld w = world();
		// Only the plate on top of a redstone lamp launches a player. Moving on the plain plate
		// leaves velocity unset, while moving on the lamp plate gives y and z values of 2.5.
		w.setBlock(5, 64, 5, Material.STONE_PLATE);
		w.setBlock(5, 63, 5, Material.REDSTONE_LAMP_ON);
		w.setBlock(7, 64, 7, Material.STONE_PLATE);
		p.move(new Location(w, 7.5, 64, 7.5));
		p.move(new Location(w, 7.6, 64, 7.5));
		assertNull(p.velocity);
		p.move(new Location(w, 5.5, 64, 5.5));
		p.move(new Location(w, 5.6, 64, 5.5));
		assertTrue(p.velocity.toString().endsWith("0.0,2.5,2.5"));
	}

	@Test
	public void kills() {
		CraftPlayer k = join("Kai"), v = join("Vic"), o = join("Olaf");
		// Empties the entity list so the drops from this death can be counted.
		world().entities.clear();
		v.getInventory().addItem(new ItemStack(Material.IRON_SWORD), new ItemStack(Material.STONE, 5));
		v.killer = k;
		v.setHealth(0);
		// The first kill gives a streak of 1 and shows the killer at full health as ten green
		// hearts. Of the victim's iron sword and five stone, only the stone ends up as a world
		// entity.
		assertTrue(got(o, "§3Vic §cwurde von §3Kai §cgetötet! §a❤❤❤❤❤❤❤❤❤❤ §8| §cKillstreak: §31"));
		assertEquals(1, world().entities.size());
		assertEquals(Material.STONE, ((standin.StandInItem) world().entities.get(0)).itemStack.getType());
		v.respawn();
		k.health = 7;
		v.killer = k;
		v.setHealth(0);
		// With killer health at 7, the hearts turn yellow, four filled and six grey, and the
		// streak rises to 2.
		assertTrue(got(o, "getötet! §e❤❤❤❤§7❤§7❤§7❤§7❤§7❤§7❤ §8| §cKillstreak: §32"));
		v.respawn();
		k.killer = v;
		k.setHealth(0);
		// Dying resets the streak. After dying once, the first killer's next kill shows a streak
		// of 1 again.
		assertTrue(got(o, "§3Kai §cwurde von §3Vic §cgetötet! §a❤❤❤❤❤❤❤❤❤❤ §8| §cKillstreak: §31"));
		k.respawn();
		v.killer = k;
		o.messages.clear();
		v.setHealth(0);
		assertTrue(got(o, "§3Kai §cgetötet! §a❤❤❤❤❤❤❤❤❤❤ §8| §cKillstreak: §31"));
		say(k, "/stats");
		assertTrue(got(k, "§cKills: §33") && got(k, "§cDeaths: §31") && got(k, "§cK§3/§cD: §33.0"));
		say(v, "/stats");
		assertTrue(got(v, "keine Rechte"));
		say(v, "/stats Kai");
		assertTrue(got(v, "§cKills: §33"));
		say(v, "/stats Neu");
		assertTrue(got(v, "§cName: §3Neu") && got(v, "§cKills: §30"));
		// Deaths are stored in the plugin config under Stats.<name>.Deaths, and this victim died
		// three times.
		assertEquals(3, plugin.getConfig().getInt("Stats.Vic.Deaths"));
		Killstreak kai = new Killstreak(k);
		new Killstreak(v);
		assertEquals(1, kai.getKillstreak());
		o.messages.clear();
		SkyCrime.showRanking(o, 2);
		// Each row lists kills, deaths, K/D with two decimals (comma or point, depending on
		// locale) and the name. 3 kills and 1 death give 3.00, while 1 kill and 3 deaths give
		// 0.33.
		assertTrue(o.messages.get(2).matches("§7#1 +§e +3 +§e +1 +§e +3[.,]00 +§7Kai +"));
		assertTrue(o.messages.get(3).matches("§7#2 +§e +1 +§e +3 +§e +0[.,]33 +§7Vic +"));
		assertEquals(5, o.messages.size());
	}

	@Test
	public void scoreboard() {
		CraftPlayer p = join("Boss"), q = join("Quentin");
		// After 61 ticks the sidebar has been filled for both players.
		server.tick(61);
		StandInScoreboard sb = (StandInScoreboard) p.getScoreboard();
		StandInScoreboard.StandInObjective o = sb.objectives.get("sky");
		assertTrue(o.scores.containsKey("§8» §cBoss") && o.scores.containsKey("§8» §cAdmin"));
		assertTrue(o.scores.keySet().stream().anyMatch(s -> s.matches("§8» §c\\d+")));
		// A player in the Admin group lands in team 02Rank, and a default player lands in 15Rank.
		assertTrue(sb.teams.get("02Rank").entries.contains("Boss") && sb.teams.get("15Rank").entries.contains("Quentin"));
		List<String> titles = new ArrayList<>();
		// Samples the sidebar title every 5 ticks for 125 ticks. Both s1 and s2 must appear, so
		// the title alternates between them.
		for (int i = 0; i < 25; i++) {
			server.tick(5);
			titles.add(((StandInScoreboard.StandInObjective) p.getScoreboard().getObjective(DisplaySlot.SIDEBAR)).displayName);
		}
		assertTrue(titles.contains(SkyCrime.s1) && titles.contains(SkyCrime.s2));
		sb = (StandInScoreboard) p.getScoreboard();
		// On quit, the player's sidebar is removed, and the old scoreboard loses all its
		// objectives and teams.
		server.quit(p);
		assertNull(p.getScoreboard().getObjective(DisplaySlot.SIDEBAR));
		assertTrue(sb.objectives.isEmpty() && sb.teams.isEmpty());
	}

	@Test
	public void timedTasks() {
		CraftPlayer p = join("Tim");
		String[] order = { "/TS", "/SKYPE", "/SPENDEN", "/VOTE", "/APP", "/vote" };
		// 16000 ticks are expected to produce 8 announcements, one every 2000 ticks, each ending
		// with a command from the rotation.
		server.tick(2000 * 8);
		List<String> seen = new ArrayList<>();
		for (String m : p.messages)
			for (String s : order)
				if (m.endsWith("§e" + s)) seen.add(s);
		assertEquals(8, seen.size());
		// The rotation may start at any entry. The first command seen sets the start index, and
		// the rest must follow the six entries cyclically through i % 6.
		int i = java.util.Arrays.asList(order).indexOf(seen.get(0));
		for (String s : seen)
			assertEquals(order[i++ % 6], s);
		world().entities.clear();
		world().dropItem(p.getLocation(), new ItemStack(Material.STONE));
		world().dropItem(p.getLocation(), new ItemStack(Material.BOW));
		p.messages.clear();
		// 2400 ticks (120 seconds) cover the clearing countdown from 60 down to 1 second and the
		// removal itself. The removal reports 2 items and leaves no entities.
		server.tick(20 * 120);
		String all = all(p.messages);
		assertTrue(all.contains("Items werden in §360 §cSekunden") && all.contains("Items werden in §31 §cSekunden"));
		assertTrue(all.contains("§32 §cItems wurden entfernt!"));
		assertTrue(world().entities.isEmpty());
	}

	@Test
	public void joinAndMotd() {
		CraftPlayer p = join("Wanda");
		assertTrue(got(p, "§3Wanda §cist gejoint"));
		// Without maintenance the MOTD is s1. Switching maintenance on and off again restores it.
		assertEquals(SkyCrime.s1, server.ping().getMotd());
		p.setOp(true);
		say(p, "/wartung an");
		assertTrue(server.ping().getMotd().contains("-----"));
		say(p, "/wartung aus");
		assertEquals(SkyCrime.s1, server.ping().getMotd());
	}

	@Test
	public void inventories() {
		CraftPlayer p = join("Ines");
		Inventory cases = server.createInventory(null, 27, "§8§l» §e§lCaseopening");
		cases.setItem(3, new ItemStack(Material.DIAMOND_SWORD));
		InventoryView view = p.openInventory(cases);
		// In the case-opening inventory, a click on a filled slot is cancelled and a click on an
		// empty slot is not. A click outside the window must not throw.
		assertTrue(fire(new InventoryClickEvent(view, null, 3, null, null)).isCancelled());
		assertFalse(fire(new InventoryClickEvent(view, null, 4, null, null)).isCancelled());
		assertEquals("", errors(() -> fire(new InventoryClickEvent(p.openView, null, InventoryView.OUTSIDE, null, null))));
		Inventory anvil = new StandInInventory.Anvil();
		anvil.setItem(0, new ItemStack(Material.ARROW, 5));
		anvil.setItem(1, new ItemStack(Material.BOW));
		view = p.openInventory(anvil);
		assertFalse(fire(new InventoryClickEvent(view, null, 1, null, null)).isCancelled());
		// In an anvil, a stack of 5 is refused with a notice, while a single bow is allowed.
		assertTrue(fire(new InventoryClickEvent(view, null, 0, null, null)).isCancelled());
		assertTrue(got(p, "Nutze bitte keine gestackten Items im Amboss."));
		// Non-player entities are kept out of portals, but players are not.
		assertTrue(fire(new EntityPortalEvent(proxy(Minecart.class, null))).isCancelled());
		assertFalse(fire(new EntityPortalEvent(p)).isCancelled());
	}

	@Test
	public void helpers() {
		CraftPlayer p = join("Hugo"), q = join("Hanna");
		World w = server.getWorld("world");
		// A home is stored under the player's UUID and a name. exists stays false until set saves
		// it.
		Home h = new Home("Basis", p.getUniqueId(), new Location(w, 1, 70, 2, 90, 10));
		assertFalse(h.exists());
		h.set();
		assertTrue(h.exists());
		// getHomes counts the player's saved homes, whatever name the instance holds.
		assertEquals(1, new Home("x", p.getUniqueId(), null).getHomes());
		// Lookup ignores case: BASIS finds the location saved as Basis, including yaw and pitch.
		assertEquals(new Location(w, 1, 70, 2, 90, 10).toString(), new Home("BASIS", p.getUniqueId(), null).getFileLoc().toString());
		// After remove, exists is false and getFileLoc returns null.
		h.remove();
		assertFalse(h.exists());
		assertNull(h.getFileLoc());
		// Clickable and hoverable parts still reach the player as their plain text, so the player
		// sees "Klick hier!".
		new MessageBuilder("Klick").addSpace().addClickableText("hier", ClickEvent.Action.RUN_COMMAND, "/spawn")
				.addHoverableText("!", HoverEvent.Action.SHOW_TEXT, "Info").build(p);
		assertEquals("Klick hier!", p.messages.get(p.messages.size() - 1));
		new MessageBuilder().addText("Alle").broadcast();
		assertTrue(got(p, "Alle") && got(q, "Alle"));
		// The expected result is a stack of 2 with Sharpness at level 7, the given display name
		// and both lore lines in order.
		ItemStack s = util_item.createEnchant("diamond_sword", 2, 0, Enchantment.DAMAGE_ALL, 7, "§cSchwert", "a", "b");
		StandInItemMeta m = (StandInItemMeta) s.getItemMeta();
		assertEquals("§cSchwert|[a, b]|7|2", m.displayName + "|" + m.lore + "|" + m.enchants.get(Enchantment.DAMAGE_ALL) + "|" + s.getAmount());
		// createItem with no lore arguments gives an empty lore list.
		m = (StandInItemMeta) util_item.createItem("STONE", 1, 3, "Stein").getItemMeta();
		assertEquals("Stein[]", m.displayName + m.lore);
	}
}
