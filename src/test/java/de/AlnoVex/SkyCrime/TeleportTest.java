package de.AlnoVex.SkyCrime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.Test;

public class TeleportTest extends ServerTest {

	/**
	 * Joins a player at (x, 70, 5) in world "world"; x alone tells players apart in the
	 * assertions, and op decides whether commands are allowed.
	 */
	static CraftPlayer at(String name, double x, boolean op) {
		CraftPlayer p = join(name);
		p.teleport(new Location(server.getWorld("world"), x, 70, 5));
		p.setOp(op);
		return p;
	}

	static double x(CraftPlayer p) {
		return p.getLocation().getX();
	}

	@Test
	public void tp() {
		CraftPlayer a = at("TpA", 10, true), b = at("TpB", 20, false), c = at("TpC", 30, false);
		// The name is typed in lower case yet still resolves to TpB, so a lands on b's x of 20.
		say(a, "/tp tpb");
		assertEquals(20, x(a), 0);
		assertTrue(got(a, "Du hast dich zu §3TpB§c teleportiert!"));
		// With two names the first player is moved to the second, so b goes from 20 to 30 and all
		// three players get a message.
		say(a, "/tp TpB TpC");
		assertEquals(30, x(b), 0);
		assertTrue(got(b, "Du wurdest zu §3TpC") && got(c, "§3TpB§c wurde zu dir") && got(a, "§3TpB§c wurde zu §3TpC"));
		// ~ keeps the current coordinate, so x stays 20 while y and z become 90 and 7.
		say(a, "/tp ~ 90 7");
		assertEquals("20.0 90.0 7.0", x(a) + " " + a.getLocation().getY() + " " + a.getLocation().getZ());
		assertTrue(got(a, "erfolgreich"));
		// A non-numeric coordinate is refused and nothing moves, so y is still 90 from the step
		// before.
		say(a, "/tp 1 zwei 3");
		assertTrue(got(a, "Die Kooridinaten müsen eine Zahl sein!"));
		assertEquals(90, a.getLocation().getY(), 0);
		say(a, "/tp");
		assertTrue(got(a, "Benutze: /tp <Spieler> <Spieler>"));
		// Four arguments fit no /tp form, so only the usage line is expected.
		say(a, "/tp 1 2 3 4");
		assertTrue(got(a, "Benutze: /tp"));
		say(a, "/tp Niemand");
		assertTrue(got(a, "Der Spieler ist nicht online!"));
		say(a, "/tp TpB Niemand");
		assertTrue(got(a, "Einer der Spieler ist nicht online!"));
		// b is not an operator, so the refusal leaves b at 30.
		say(b, "/tp TpA");
		assertTrue(got(b, "Keine Rechte!"));
		assertEquals(30, x(b), 0);
	}

	@Test
	public void tphereAndTpall() {
		CraftPlayer a = at("HereA", 40, true), b = at("HereB", 50, false), c = at("HereC", 60, false);
		// /tphere pulls the named player to the sender, so b moves from 50 to a's x of 40.
		say(a, "/tphere HereB");
		assertEquals(40, x(b), 0);
		assertTrue(got(a, "Du hast §3HereB§c zu dir") && got(b, "Du wurdest zu §3HereA"));
		say(a, "/tphere Niemand");
		assertTrue(got(a, "Der Spieler ist nicht Online"));
		say(a, "/tphere");
		assertTrue(got(a, "Benutze: /tphere <Spieler>"));
		say(b, "/tphere HereC");
		assertTrue(got(b, "Keine Rechte!"));
		say(b, "/tpall");
		assertTrue(got(b, "Keine Rechte!"));
		c.teleport(new Location(server.getWorld("world"), 61, 70, 5));
		say(a, "/tpall x");
		assertTrue(got(a, "Benutze: /tpall"));
		// a moves to 70 first, so /tpall can be seen moving b from 40 and c from 61 onto a's x,
		// while a stays put.
		a.teleport(new Location(server.getWorld("world"), 70, 70, 5));
		say(a, "/tpall");
		assertTrue(got(a, "alle Spieler") && got(c, "Du wurdest zu §3HereA"));
		assertEquals(70, x(b), 0);
		assertEquals(70, x(c), 0);
		assertEquals(70, x(a), 0);
	}

	@Test
	public void tpaAndTpahereAccepted() {
		CraftPlayer a = at("AccA", 100, true), b = at("AccB", 110, true);
		say(a, "/tpa AccB");
		assertTrue(got(a, "Tpa-Anfrage an §3AccB") && got(b, "TpaAnfrage von §3AccA"));
		// Accepting starts a 3-second wait for the requester a instead of teleporting at once.
		say(b, "/tpaccept");
		assertTrue(got(a, "Du musst §33 §cSekunden warten"));
		// At 20 ticks per second, 59 ticks is one short of 3 seconds, so a is still at 100; the
		// 60th tick moves a to b at 110.
		server.tick(59);
		assertEquals(100, x(a), 0);
		server.tick(1);
		assertEquals(110, x(a), 0);
		assertEquals(110, x(b), 0);
		assertTrue(got(a, "Teleportiere..."));
		// The accepted request is used up, so a second /tpaccept finds none.
		say(b, "/tpaccept");
		assertTrue(got(b, "keine Tpa-Anfragen"));
		a.teleport(new Location(server.getWorld("world"), 120, 70, 5));
		// /tpahere reverses the direction: after acceptance b, the accepting player, waits and is
		// moved to a at 120.
		say(a, "/tpahere AccB");
		assertTrue(got(b, "Tpahere-Anfrage von §cAccA"));
		say(b, "/tpaccept");
		assertTrue(got(b, "Du musst §33 §cSekunden warten"));
		server.tick(60);
		assertEquals(120, x(b), 0);
		assertEquals(120, x(a), 0);
		say(b, "/tpaccept jetzt");
		assertTrue(got(b, "Benutze: /tpaccept"));
	}

	@Test
	public void requestsRunOut() {
		CraftPlayer a = at("OutA", 200, true), b = at("OutB", 210, true), c = at("OutC", 220, true);
		// Two requests open on the same tick: a asks to go to b, and c asks a to come over.
		say(a, "/tpa OutB");
		say(c, "/tpahere OutA");
		// 1200 ticks is the lifetime of a's request, so at 1199 no expiry message has arrived yet.
		server.tick(1199);
		assertFalse(got(a, "ausgelaufen"));
		server.tick(1);
		assertTrue(got(a, "Die Tpa-Anfrage an §3OutB§c ist ausgelaufen!") && got(b, "von §3OutA§c ist ausgelaufen!"));
		say(b, "/tpaccept");
		assertTrue(got(b, "keine Tpa-Anfragen"));
		// c's /tpahere request is still open after the first 1200 ticks and is reported expired
		// only after 1200 more, 2400 in all, as these asserts require.
		server.tick(1199);
		assertTrue(got(c, "ausgelaufen") == false);
		server.tick(1);
		assertTrue(got(c, "an §3OutA§c ist ausgelaufen!"));
		say(a, "/tpaccept");
		assertTrue(got(a, "keine Tpa-Anfragen"));
	}

	@Test
	public void movingCancels() {
		CraftPlayer a = at("MovA", 300, true), b = at("MovB", 310, true);
		say(a, "/tpa MovB");
		say(b, "/tpaccept");
		// A half-block step keeps the pending teleport, and a two-block step cancels it.
		a.move(new Location(server.getWorld("world"), 300.5, 70, 5));
		assertFalse(got(a, "abgebrochen"));
		a.move(new Location(server.getWorld("world"), 302, 70, 5));
		assertTrue(got(a, "Du hast dich bewegt! Die Teleportation wurde abgebrochen."));
		// After the cancel, the 60 ticks pass without moving a, who stays at 302.
		server.tick(60);
		assertEquals(302, x(a), 0);
	}

	@Test
	public void wrongTpaInput() {
		CraftPlayer a = at("BadA", 400, true), b = at("BadB", 410, false);
		say(a, "/tpa");
		assertTrue(got(a, "Benutze: /tpa <Spieler>"));
		say(a, "/tpa Niemand");
		assertTrue(got(a, "Der Spieler ist nicht Online!"));
		say(a, "/tpahere");
		assertTrue(got(a, "Benutze: /tpahere <Spieler>"));
		say(a, "/tpahere BadB x");
		assertTrue(got(a, "Benutze: /tpahere <Spieler>"));
		say(a, "/tpahere Niemand");
		assertTrue(got(a, "Der Spieler ist nicht Online"));
		say(b, "/tpa BadA");
		assertTrue(got(b, "Keine Rechte!"));
		say(b, "/tpahere BadA");
		assertTrue(got(b, "Keine Rechte!"));
		// None of the refused or malformed requests were stored, so a has nothing to accept.
		say(a, "/tpaccept");
		assertTrue(got(a, "keine Tpa-Anfragen"));
	}

	@Test
	public void spawn() {
		CraftPlayer a = at("SpA", 500, true), b = at("SpB", 510, false);
		say(a, "/spawn");
		assertTrue(got(a, "Es wurde noch kein Spawn gesetzt!"));
		// Before any spawn is set, respawning places a at x 0.5.
		a.respawn();
		assertEquals(0.5, x(a), 0);
		say(b, "/setspawn");
		assertTrue(got(b, "Keine Rechte!"));
		say(b, "/spawn");
		assertTrue(got(b, "Keine Rechte!"));
		a.teleport(new Location(server.getWorld("world"), 500, 70, 5));
		say(a, "/setspawn");
		assertTrue(got(a, "Der Spawn wurde gesetzt!"));
		say(a, "/setspawn x");
		assertTrue(got(a, "Benutze: /setspawn"));
		say(a, "/spawn x");
		assertTrue(got(a, "Benutze: /spawn"));
		a.teleport(new Location(server.getWorld("world"), 520, 70, 5));
		// /spawn waits 60 ticks, as an accepted request does, then returns a from 520 to the spawn
		// set at 500.
		say(a, "/spawn");
		assertTrue(got(a, "Sekunden warten"));
		server.tick(59);
		assertEquals(520, x(a), 0);
		server.tick(1);
		assertEquals(500, x(a), 0);
		a.teleport(new Location(server.getWorld("world"), 530, 70, 5));
		say(a, "/spawn");
		a.move(new Location(server.getWorld("world"), 532, 70, 5));
		assertTrue(got(a, "abgebrochen"));
		server.tick(60);
		assertEquals(532, x(a), 0);
		// b dies with a as killer and respawns at the set spawn, x 500.
		b.killer = a;
		b.setHealth(0);
		b.respawn();
		assertEquals(500, x(b), 0);
	}
}
