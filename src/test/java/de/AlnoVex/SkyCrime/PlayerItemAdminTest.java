/*
 * Checks the admin and player utility commands: game mode, flight, time, PvP, inventory tools,
 * repair, rename, heal, heads, kits, ender chests, invsee, workbench, perks, AFK, freeze and
 * maintenance. Each command is issued by ops, by players with a single right and by players with
 * no rights. The tests then inspect game state, inventories, open views and messages. Before the
 * tests, a second world named altemap is added and the permissions file is written. click
 * simulates a left-click pickup in the open view, has scans the main slots for a material, and
 * meta casts item meta so its fields can be read directly.
 */
package de.AlnoVex.SkyCrime;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.event.Event;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerExpChangeEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.StandInInventory;
import standin.StandInItemMeta;
import standin.StandInWorld;

public class PlayerItemAdminTest extends ServerTest {
	@BeforeClass
	public static void setup() throws Exception {
		// The freeze test expects frozen players to be sent to this world, so it has to exist
		// first.
		server.addWorld("altemap");
		// Each user gets exactly one right: flight, own ender chest, invsee, freeze exemption, the
		// maintenance bypass or perks.
		write("plugins/PermissionsEx/permissions.yml", "users:\n  Fritz: {permissions: [skycrime.fly]}\n"
				+ "  Eva: {permissions: [skycrime.enderchest]}\n  Ingo: {permissions: [skycrime.invsee]}\n"
				+ "  Xaver: {permissions: [skycrime.freeze.exempt]}\n  Willi: {permissions: [Wartung.ignore]}\n"
				+ "  Perry: {permissions: [skycrime.perks]}\n");
	}

	static CraftPlayer op(String name) {
		CraftPlayer p = join(name);
		p.setOp(true);
		return p;
	}

	static <E extends Event> E fire(E e) {
		server.getPluginManager().callEvent(e);
		return e;
	}

	static InventoryClickEvent click(CraftPlayer p, int slot) {
		// Acts on the player's current view, so a view must be open before this is called.
		return fire(new InventoryClickEvent(p.openView, SlotType.CONTAINER, slot, ClickType.LEFT, InventoryAction.PICKUP_ALL));
	}

	static boolean has(CraftPlayer p, Material m) {
		// Searches only the main item slots and skips empty ones.
		for (ItemStack i : p.inventory.items) if (i != null && i.getType() == m) return true;
		return false;
	}

	static StandInItemMeta meta(ItemStack i) {
		return (StandInItemMeta) i.getItemMeta();
	}

	@Test
	public void gamemode() {
		CraftPlayer g = op("Gina"), o = join("Otto"), n = join("Nils");
		// Modes are accepted as numbers, names or single letters: 1 is creative, 3 spectator, s
		// survival and a adventure. A lowercase second argument still finds the online target.
		say(g, "/gm 1");
		assertEquals(GameMode.CREATIVE, g.gameMode);
		assertTrue(got(g, "KREATIVE §cModus") && got(g, "[Title] §cDu bist nun im GameMode") && got(g, "§3§lKREATIVE"));
		say(g, "/gm spectator");
		assertEquals(GameMode.SPECTATOR, g.gameMode);
		say(g, "/gm spectator otto");
		assertEquals(GameMode.SPECTATOR, o.gameMode);
		say(g, "/gamemode s");
		assertEquals(GameMode.SURVIVAL, g.gameMode);
		say(g, "/gm 3");
		assertEquals(GameMode.SPECTATOR, g.gameMode);
		say(g, "/gm a otto");
		assertEquals(GameMode.ADVENTURE, o.gameMode);
		assertTrue(got(g, "§3Otto §cist nun im §3ADVENTURE") && got(o, "§3§lADVENTURE"));
		say(g, "/gm 1 Niemand");
		assertTrue(got(g, "nicht online"));
		say(g, "/gm x");
		assertTrue(got(g, "Nutze: /gm"));
		// A player without rights is refused and stays in survival.
		say(n, "/gm 1");
		assertTrue(got(n, "Keine Rechte"));
		assertEquals(GameMode.SURVIVAL, n.gameMode);
	}

	@Test
	public void fly() {
		CraftPlayer f = join("Fritz"), o = op("Olga");
		// With only skycrime.fly, a player can toggle their own flight but not another player's.
		// Ops can toggle other players' flight, and both sides get a notice.
		say(f, "/fly");
		assertTrue(f.allowFlight && got(f, "aktiviert"));
		say(f, "/fly");
		assertTrue(!f.allowFlight && got(f, "deaktiviert"));
		say(f, "/fly Olga");
		assertTrue(got(f, "Keine Rechte"));
		say(o, "/fly Fritz");
		assertTrue(f.allowFlight && got(o, "§3Fritz §cwurde aktiviert") && got(f, "von §3Olga"));
		say(o, "/fly Niemand");
		assertTrue(got(o, "nicht online"));
		say(o, "/fly a b");
		assertTrue(got(o, "Benutze: /fly <Spieler>"));
		// A player without the right is refused and cannot fly.
		CraftPlayer n = join("Nora");
		say(n, "/fly");
		assertTrue(!n.allowFlight && got(n, "Keine Rechte"));
	}

	@Test
	public void time() {
		CraftPlayer t = op("Tim"), n = join("Nina");
		StandInWorld w = (StandInWorld) server.getWorld("world");
		// /nacht and /night set the time to 15000, and /tag and /day set it to 500.
		say(t, "/nacht");
		assertEquals(15000, w.time);
		say(t, "/day");
		assertEquals(500, w.time);
		assertTrue(got(t, "Es ist nun Tag!"));
		say(t, "/night");
		assertEquals(15000, w.time);
		say(t, "/tag");
		assertEquals(500, w.time);
		say(t, "/tag x");
		assertTrue(got(t, "Nutze: /tag"));
		say(n, "/nacht");
		assertTrue(got(n, "Keine Rechte"));
		assertEquals(500, w.time);
	}

	@Test
	public void pvp() {
		CraftPlayer p = op("Paul"), n = join("Nico");
		// PvP is switched in every loaded world, altemap included, and other players are told.
		say(p, "/pvp aus");
		for (World w : server.getWorlds()) assertFalse(((StandInWorld) w).pvp);
		assertTrue(got(n, "§bdeaktiviert"));
		say(p, "/pvp an");
		for (World w : server.getWorlds()) assertTrue(((StandInWorld) w).pvp);
		say(p, "/pvp");
		assertTrue(got(p, "Benutze: /pvp <an|aus>"));
		say(n, "/pvp aus");
		assertTrue(got(n, "Keine Rechte") && ((StandInWorld) server.getWorld("world")).pvp);
	}

	@Test
	public void inventory() {
		CraftPlayer c = op("Carl"), r = join("Rita"), n = join("Nele");
		// 60 arrows in slot 0 and 10 in slot 5 become a full stack of 64 in slot 0 and the
		// remaining 6 in slot 5. The sugar stays where it is.
		c.inventory.setItem(0, new ItemStack(Material.ARROW, 60));
		c.inventory.setItem(5, new ItemStack(Material.ARROW, 10));
		c.inventory.setItem(7, new ItemStack(Material.SUGAR, 3));
		say(c, "/stack");
		assertEquals(64, c.inventory.items[0].getAmount());
		assertEquals(6, c.inventory.items[5].getAmount());
		assertEquals(Material.SUGAR, c.inventory.items[7].getType());
		assertTrue(got(c, "gestackt"));
		// Another player receives the held 64 arrows, and the sender still has all 64.
		say(c, "/giveall");
		assertTrue(got(c, "Du hast allen Spielern dein Item gegeben!"));
		assertEquals(Material.ARROW, r.inventory.items[0].getType());
		assertEquals(64, r.inventory.items[0].getAmount());
		assertTrue(got(r, "von §3Carl"));
		assertEquals(64, c.inventory.items[0].getAmount());
		// /ci empties both the item slots and the armor slots.
		c.inventory.setArmorContents(new ItemStack[] { new ItemStack(Material.IRON_BOOTS) });
		say(c, "/ci");
		assertNull(c.inventory.items[0]);
		assertNull(c.inventory.armor[0]);
		assertTrue(got(c, "geleert"));
		// With an empty hand, /giveall shows the usage text.
		say(c, "/giveall");
		assertTrue(got(c, "Benutze: /giveall"));
		// A player without rights is refused each command and keeps their item.
		for (String s : new String[] { "/stack", "/giveall", "/ci" }) {
			n.inventory.setItem(0, new ItemStack(Material.ARROW, 1));
			say(n, s);
			assertTrue(s, got(n, "Keine Rechte"));
			assertNotNull(n.inventory.items[0]);
		}
	}

	@Test
	public void hand() {
		CraftPlayer h = op("Hans"), n = join("Nick");
		// A held iron sword with damage 100 is restored to durability 0 by /fix, and /repair does
		// the same.
		h.inventory.setItem(0, new ItemStack(Material.IRON_SWORD, 1, (short) 100));
		say(h, "/fix");
		assertEquals(0, h.getItemInHand().getDurability());
		assertTrue(got(h, "repariert"));
		h.getItemInHand().setDurability((short) 7);
		say(h, "/repair");
		assertEquals(0, h.getItemInHand().getDurability());
		// & codes in the new name are turned into § color codes.
		say(h, "/rename &aGute &lKlinge");
		assertEquals("§aGute §lKlinge", meta(h.getItemInHand()).displayName);
		say(h, "/rename");
		assertTrue(got(h, "Benutze: /rename <Name>"));
		// With an empty hand, /fix shows the usage text.
		h.inventory.setItem(0, null);
		say(h, "/fix");
		assertTrue(got(h, "Benutze: /fix"));
		// /heal sets health and food to 20, puts out fire and removes every potion effect.
		h.health = 5;
		h.foodLevel = 3;
		h.fireTicks = 100;
		h.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1));
		say(h, "/heal");
		assertTrue(h.health == 20 && h.foodLevel == 20 && h.fireTicks == 0 && h.potionEffects.isEmpty());
		assertTrue(got(h, "geheilt"));
		n.health = 5;
		n.inventory.setItem(0, new ItemStack(Material.IRON_SWORD, 1, (short) 100));
		// Each command is refused without rights and leaves health, durability and the item name
		// unchanged.
		for (String s : new String[] { "/heal", "/fix", "/rename X" }) {
			say(n, s);
			assertTrue(s, got(n, "Keine Rechte"));
		}
		assertTrue(n.health == 5 && n.getItemInHand().getDurability() == 100 && meta(n.getItemInHand()).displayName == null);
	}

	@Test
	public void kopf() {
		CraftPlayer k = op("Kurt");
		// The head goes into the first slot as a skull item with damage value 3, the player-head
		// variant, owned by the named player.
		say(k, "/kopf Notch");
		ItemStack s = k.inventory.items[0];
		assertEquals(Material.SKULL_ITEM, s.getType());
		assertEquals(3, s.getDurability());
		assertEquals("Notch", meta(s).owner);
		assertTrue(got(k, "Kopf von §3Notch"));
		say(k, "/kopf");
		assertTrue(got(k, "Benutze: /kopf <Spieler>"));
		CraftPlayer n = join("Nadine");
		say(n, "/kopf Notch");
		assertTrue(got(n, "Keine Rechte") && n.inventory.items[0] == null);
	}

	@Test
	public void kit() {
		CraftPlayer k = join("Kim"), o = op("Ole");
		// Without arguments, /kit lists the kits. A plain player can take Sky, which fills the
		// sword, food and chestplate slots and then has a 3-minute cooldown.
		say(k, "/kit");
		assertTrue(got(k, "/kit Gold") && got(k, "/kit Emerald"));
		say(k, "/kit sky");
		assertTrue(got(k, "Kit §3Sky§c erhalten"));
		assertEquals(Material.STONE_SWORD, k.inventory.items[0].getType());
		assertEquals(Material.IRON_CHESTPLATE, k.inventory.items[6].getType());
		assertEquals(Material.COOKED_BEEF, k.inventory.items[3].getType());
		say(k, "/kit sky");
		assertTrue(got(k, "erst in §33 §cMinuten"));
		// Higher kits need rights, and a refused kit leaves the inventory as it was.
		say(k, "/kit gold");
		assertTrue(got(k, "keine Rechte"));
		assertEquals(Material.STONE_SWORD, k.inventory.items[0].getType());
		// Each row holds a kit name, the item expected in slot 0, an item that must be somewhere
		// in the inventory, and the cooldown in minutes shown on a second try.
		String[][] kits = { { "gold", "STONE_SWORD", "GOLDEN_APPLE", "10" }, { "diamond", "IRON_SWORD", "DIAMOND_HELMET", "30" },
				{ "emerald", "DIAMOND_SWORD", "DIAMOND_BOOTS", "60" }, { "obsidian", "DIAMOND_SWORD", "DIAMOND_BOOTS", "120" } };
		for (String[] x : kits) {
			// Clears the op's inventory so the kit's first item lands in slot 0.
			o.inventory.clear();
			say(o, "/kit " + x[0]);
			assertTrue(x[0], got(o, "erhalten"));
			assertEquals(x[1], o.inventory.items[0].getType().name());
			assertTrue(x[0], has(o, Material.valueOf(x[2])));
			say(o, "/kit " + x[0]);
			assertTrue(x[0], got(o, "erst in §3" + x[3] + " §cMinuten"));
		}
	}

	@Test
	public void enderchest() {
		CraftPlayer e = join("Eva"), o = op("Oskar"), n = join("Norbert");
		say(e, "/ec");
		// skycrime.enderchest is enough to open your own chest, but the same player is refused
		// another player's chest, and their own view stays open.
		assertSame(e.enderChest, e.openView.getTopInventory());
		say(e, "/enderchest Oskar");
		assertTrue(got(e, "Keine Rechte"));
		assertSame(e.enderChest, e.openView.getTopInventory());
		// An op can open another player's ender chest, here through the /endersee alias.
		say(o, "/endersee Eva");
		assertSame(e.enderChest, o.openView.getTopInventory());
		say(o, "/ec Niemand");
		assertTrue(got(o, "nicht online"));
		say(o, "/ec a b");
		assertTrue(got(o, "Benutze: /ec <Spieler>"));
		say(n, "/ec");
		assertTrue(got(n, "Keine Rechte") && n.openView == null);
	}

	@Test
	public void invsee() {
		CraftPlayer i = join("Ingo"), t = join("Tina"), o = op("Oliver"), n = join("Nadja");
		t.inventory.setItem(0, new ItemStack(Material.SUGAR, 5));
		say(i, "/invsee Tina");
		// /invsee shows the target's live inventory, and clicks in it are cancelled for a viewer
		// who has only the invsee right.
		assertSame(t.inventory, i.openView.getTopInventory());
		assertTrue(click(i, 0).isCancelled());
		// Opening the same inventory directly lets clicks through, so the block applies only to
		// views opened by /invsee.
		i.closeInventory();
		i.openInventory(t.inventory);
		assertFalse(click(i, 0).isCancelled());
		say(o, "/invsee Tina");
		// An op viewing through /invsee may click.
		assertFalse(click(o, 0).isCancelled());
		say(i, "/invsee Niemand");
		assertTrue(got(i, "offline"));
		say(i, "/invsee");
		assertTrue(got(i, "Benutze"));
		say(n, "/invsee Tina");
		assertTrue(got(n, "Keine Rechte") && n.openView == null);
	}

	@Test
	public void workbench() {
		CraftPlayer w = op("Wanda"), n = join("Nathan");
		say(w, "/wb");
		// The workbench view carries the crafting container title.
		assertEquals("container.crafting", w.openView.getTopInventory().getTitle());
		w.closeInventory();
		say(w, "/workbench");
		assertNotNull(w.openView);
		say(w, "/wb x");
		assertTrue(got(w, "Nutze: /workbench"));
		say(n, "/wb");
		assertTrue(got(n, "Keine Rechte") && n.openView == null);
	}

	@Test
	public void perks() {
		CraftPlayer p = join("Perry"), n = join("Nelly");
		say(p, "/perks");
		// The perks menu has seven perks in slots 19 to 25, and all start switched off.
		StandInInventory inv = (StandInInventory) p.openView.getTopInventory();
		assertEquals("§8§l» §c§lPerks", inv.getTitle());
		assertEquals("§8» §c§lStärke 1", meta(inv.items[19]).displayName);
		for (int s = 19; s <= 25; s++) assertTrue(meta(inv.items[s]).lore.get(0).contains("deaktiviert"));
		// A click outside the window must not throw.
		assertEquals("", errors(() -> click(p, InventoryView.OUTSIDE)));
		// Each perk click is cancelled and switches that perk on, which adds jump, speed and
		// strength effects straight away.
		for (int s = 19; s <= 25; s++) assertTrue(click(p, s).isCancelled());
		for (int s = 19; s <= 25; s++) assertTrue(meta(inv.items[s]).lore.get(0).contains("§a§lDer Perk ist aktiviert."));
		assertTrue(p.potionEffects.containsKey(PotionEffectType.JUMP) && p.potionEffects.containsKey(PotionEffectType.SPEED)
				&& p.potionEffects.containsKey(PotionEffectType.INCREASE_DAMAGE));
		// With the perks on, hunger changes are cancelled and food stays at 20, experience gains
		// are doubled from 5 to 10, and fire-tick damage is cancelled.
		FoodLevelChangeEvent f = fire(new FoodLevelChangeEvent(p, 12));
		assertTrue(f.isCancelled() && f.getFoodLevel() == 20);
		assertEquals(10, fire(new PlayerExpChangeEvent(p, 5)).getAmount());
		assertTrue(fire(new EntityDamageEvent(p, DamageCause.FIRE_TICK, 1)).isCancelled());
		// A one-element array, so the lambda can record the health the listener sets on the pig.
		double[] hp = { 10 };
		// The proxy answers getType with PIG, stores the argument of setHealth, and returns null
		// for everything else.
		LivingEntity pig = (LivingEntity) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { LivingEntity.class },
				(x, m, a) -> m.getName().equals("getType") ? EntityType.PIG : m.getName().equals("setHealth") ? hp[0] = (Double) a[0] : null);
		// A hit from the player sets the pig's health to 0.
		fire(new EntityDamageByEntityEvent(p, pig, DamageCause.FALL, 1));
		assertEquals(0, hp[0], 0);
		// After the effects are cleared, moving brings back speed and strength, so active perks
		// are reapplied on movement.
		p.potionEffects.clear();
		p.move(new Location(p.getWorld(), 3, 64, 3));
		assertTrue(p.potionEffects.containsKey(PotionEffectType.SPEED) && p.potionEffects.containsKey(PotionEffectType.INCREASE_DAMAGE));
		// Switching off slots 22, 20 and 24 ends fire protection, jump and the food lock. A click
		// on a slot outside the perk range is still cancelled.
		click(p, 22);
		click(p, 20);
		click(p, 24);
		assertFalse(fire(new EntityDamageEvent(p, DamageCause.FIRE, 1)).isCancelled());
		assertFalse(p.potionEffects.containsKey(PotionEffectType.JUMP));
		assertFalse(fire(new FoodLevelChangeEvent(p, 12)).isCancelled());
		assertTrue(click(p, 4).isCancelled());
		p.closeInventory();
		// Reopening the menu shows the stored state: slot 22 off and slot 25 still on.
		say(p, "/perks");
		assertTrue(meta(p.openView.getTopInventory().getItem(22)).lore.get(0).contains("deaktiviert"));
		assertTrue(meta(p.openView.getTopInventory().getItem(25)).lore.get(0).contains("§a§lDieses Perk ist aktiviert"));
		say(n, "/perks");
		assertTrue(got(n, "Keine Rechte") && n.openView == null);
	}

	@Test
	public void afk() {
		CraftPlayer a = join("Anna"), b = join("Ben");
		// /afk is a toggle and announces the change both ways to other players.
		say(a, "/afk");
		assertTrue(got(b, "§3Anna§c ist nun AFK!"));
		say(a, "/afk");
		assertTrue(got(b, "§3Anna§c ist wieder da!"));
		say(a, "/afk x");
		assertTrue(got(a, "Benutze: /afk"));
	}

	@Test
	public void freeze() {
		CraftPlayer f = op("Frank"), s = join("Sven"), x = join("Xaver"), n = join("Norma");
		// Freezing teleports the target to altemap at -10.6, 59, 300.5 and undoes any later move.
		// A second /freeze releases the target.
		say(f, "/freeze Sven");
		Location at = s.getLocation();
		assertEquals("altemap", at.getWorld().getName());
		assertTrue(at.getX() == -10.6 && at.getY() == 59 && at.getZ() == 300.5);
		assertTrue(got(s, "eingefroren") && got(f, "eingeforen"));
		s.move(new Location(at.getWorld(), 0, 59, 0));
		assertEquals(-10.6, s.getLocation().getX(), 0);
		say(f, "/freeze Sven");
		assertTrue(got(s, "nicht mehr eingefroren"));
		s.move(new Location(at.getWorld(), 0, 59, 0));
		assertEquals(0, s.getLocation().getX(), 0);
		// A player with skycrime.freeze.exempt cannot be frozen and is not moved.
		say(f, "/freeze Xaver");
		assertTrue(got(f, "nicht einfrieren") && x.getWorld().getName().equals("world"));
		say(f, "/freeze");
		assertTrue(got(f, "Benutze: /freeze <Spieler>"));
		say(n, "/freeze Sven");
		// A refused freeze leaves the plugin's frozen collection empty.
		assertTrue(got(n, "Keine Rechte") && SkyCrime.freeze.isEmpty());
	}

	@Test
	public void wartung() {
		CraftPlayer a = op("Admin"), w = join("Willi"), g = join("Gast");
		assertEquals(SkyCrime.s1, server.ping().getMotd());
		// Maintenance kicks players without Wartung.ignore, with a reason that starts with a
		// divider, and keeps permitted players online. The server ping then shows a maximum of 0
		// players and the maintenance MOTD.
		say(a, "/wartung an");
		assertTrue(got(w, "im Wartungsmodus"));
		assertFalse(g.isOnline());
		assertTrue(g.kickReason.startsWith("§7§m---") && w.isOnline());
		assertTrue(server.ping().getMaxPlayers() == 0 && server.ping().getMotd().startsWith("§7§m---"));
		assertTrue(g.kickReason.contains("\n§c§lWartung §8» §cBitte versucht es spaeter erneut!\n") && server.ping().getMotd().contains("Wartungsmodus"));
		// While maintenance is on, these players are refused on every join, but a permitted player
		// can rejoin.
		assertFalse(join("Gast").isOnline());
		server.quit(w);
		assertTrue(join("Willi").isOnline());
		say(a, "/wartung reload");
		assertTrue(got(a, "Neuladen erfolgreich"));
		// Only ops can switch maintenance; Wartung.ignore alone is refused.
		say(w, "/wartung aus");
		assertTrue(got(w, "Keine RECHTE"));
		say(a, "/wartung aus");
		assertTrue(got(w, "nicht mehr im Wartungsmodus"));
		// Switching maintenance off restores the MOTD s1 and lets the refused player join again.
		assertEquals(SkyCrime.s1, server.ping().getMotd());
		assertTrue(join("Gast").isOnline());
		// Without arguments, the usage line names the reload option.
		say(a, "/wartung");
		assertTrue(got(a, "/Wartung <reload>"));
	}
}
