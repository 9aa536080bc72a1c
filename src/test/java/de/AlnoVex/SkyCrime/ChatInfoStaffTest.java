/*
 * Drives the plugin's chat tools, info pages, staff commands, polls, global mute, play time, ping,
 * IP lookup, command spy and kill statistics through the shared test server. Each test checks the
 * exact message fragments each player receives. The static initializer runs before the
 * @BeforeClass start, so the Mod group and its users exist by the time they join. After every
 * test, all online players are disconnected, so features that look at online players only see the
 * current test's players.
 */
package de.AlnoVex.SkyCrime;

import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

public class ChatInfoStaffTest extends ServerTest {
	static {
		// Every player gets sys.chat.bypass. The Mod group gets the team-chat, skycrime.c and
		// IP-lookup rights. Hb is placed in an HBuilder group, which the team list shows later.
		permissions = "groups:\n  default: {default: true, permissions: [sys.chat.bypass]}\n"
				+ "  Mod: {permissions: [skycrime.teamchat, skycrime.c, skycrime.ip]}\n"
				+ "users:\n  Tm: {group: [Mod]}\n  Ghost: {group: [Mod]}\n  Tc1: {group: [Mod]}\n"
				+ "  Tc2: {group: [Mod]}\n  Cm: {group: [Mod]}\n  Ipm: {group: [Mod]}\n  Hb: {group: [HBuilder]}\n";
	}

	@BeforeClass
	public static void start() throws Exception {
		ServerTest.start();
	}

	@After
	public void out() {
		// Disconnects everyone after each test, so no player stays online into the next one.
		for (Player o : server.getOnlinePlayers()) server.quit(o);
	}

	static CraftPlayer op(String name) {
		CraftPlayer p = join(name);
		p.setOp(true);
		return p;
	}

	@Test
	public void broadcast() {
		CraftPlayer b = op("Bc1"), u = join("Bc2");
		say(b, "/bc &aHallo Welt");
		// Other players get the broadcast with a prefix of color codes in front of the translated
		// text, and the sender sees it too.
		assertTrue(got(u, "§a§l§aHallo Welt") && got(b, "§aHallo Welt"));
		say(b, "/bc");
		assertTrue(got(b, "Benutze: /Broadcast <Nachricht>"));
		say(u, "/bc x");
		assertTrue(got(u, "Keine Rechte!"));
	}

	@Test
	public void clearChat() {
		CraftPlayer a = op("Cc1"), u = join("Cc2"), m = join("Cm");
		u.messages.clear();
		say(a, "/cc");
		// Clearing sends the other player 120 single-space lines. The op who cleared gets none of
		// these lines, only the notice.
		assertEquals(120, frequency(u.messages, " "));
		assertTrue(got(u, "Der Chat wurde von §3Cc1 §cgeleert."));
		assertEquals(0, frequency(a.messages, " "));
		assertTrue(got(a, "§3Cc1 §cgeleert"));
		u.messages.clear();
		// When run from the console, the notice names CONSOLE as the one who cleared.
		server.dispatchCommand(server.getConsoleSender(), "cc");
		assertEquals(120, frequency(u.messages, " "));
		assertTrue(got(u, "Der Chat wurde von §3CONSOLE§c geleert."));
		a.messages.clear();
		// Without rights, /cc clears only the caller's own chat, and other players receive
		// nothing.
		say(u, "/cc");
		assertEquals(120, frequency(u.messages, " "));
		assertTrue(got(u, "Du hast deinen eigenen Chat geleert."));
		assertTrue(a.messages.isEmpty());
		say(m, "/c");
		// /c sends the caller 121 empty lines, unlike the single-space lines of /cc. It is refused
		// without the skycrime.c right.
		assertEquals(121, frequency(m.messages, ""));
		assertTrue(got(m, "Du hast deinen Chat gesäubert."));
		say(u, "/c");
		assertTrue(got(u, "Keine Rechte!") && !u.messages.contains(""));
	}

	@Test
	public void infoPages() {
		CraftPlayer p = join("Info");
		// Pairs of a command and a fragment its page must contain. i steps over even indexes, so
		// pages[i] is the command and pages[i + 1] is the expected text. Every page must also show
		// its strikethrough divider.
		String[] pages = { "ts", "voice.example", "skype", "alex.skype", "vote", "Das Voten ist vorzeitig",
				"bewerben", "bewerbung@mail.example", "hilfe", "Du möchtest uns unterstützen? §3/Vote", "hilfe",
				"Du willst Frieden schließen?", "yt", "300+ Abonennten", "youtuber", "300+ Abonennten" };
		for (int i = 0; i < pages.length; i += 2) {
			say(p, "/" + pages[i]);
			assertTrue(pages[i], got(p, pages[i + 1]) && got(p, "§m------------"));
		}
	}

	@Test
	public void ops() {
		CraftPlayer a = op("Ops1"), u = join("Ops2");
		say(a, "/ops");
		// The op list names online ops with a line break after each name and leaves out non-ops.
		assertTrue(got(a, "Diese User haben OP: §7[§3") && got(a, "§3Ops1\n"));
		assertFalse(got(a, "Ops2"));
		say(u, "/ops");
		assertTrue(got(u, "Keine Rechte!"));
	}

	@Test
	public void team() {
		CraftPlayer t = join("Tm");
		say(t, "/team");
		// Team members are grouped under their group name, online members in green and offline
		// members in grey. Ghost never joins, so it may appear only in grey.
		assertTrue(got(t, "§cMod §8» ") && got(t, "§aTm") && got(t, "§7Ghost") && got(t, "§aHBuilder §8» §7Hb"));
		assertFalse(got(t, "§aGhost"));
	}

	@Test
	public void teamChat() {
		CraftPlayer a = join("Tc1"), b = join("Tc2"), u = join("Tc3");
		say(a, "/tc &eHallo Team");
		// Team chat reaches only holders of the team-chat right, with the sender's color codes
		// translated.
		assertTrue(got(b, "§cTeamChat §8| §3Tc1 §8»§a§l §eHallo Team") && got(a, "Hallo Team"));
		assertFalse(got(u, "Hallo Team"));
		say(b, "/teamchat");
		assertTrue(got(b, "/teamchat <Nachricht>"));
		say(u, "/tc x");
		assertTrue(got(u, "Keine Rechte!"));
	}

	@Test
	public void report() {
		CraftPlayer r = op("Rep1"), t = join("Rep2"), s = op("Rep3"), u = join("Rep4");
		say(u, "/report Rep2 x");
		assertTrue(got(u, "Keine Rechte!"));
		say(r, "/report Rep2");
		assertTrue(got(r, "/report <Spieler> <Grund>"));
		say(r, "/report Niemand Fly");
		assertTrue(got(r, "Dieser Spieler ist nicht online!"));
		s.messages.clear();
		say(r, "/report Rep2 Fly Hack");
		// The reporter gets a confirmation. Staff receive the reporter, the target and the reason.
		// The reported player sees none of it.
		assertTrue(got(r, "Dein §3REPORT §cgegen §3Rep2 §cwurde erfolgreich §3erstellt!"));
		assertTrue(got(s, "MELDER §8» §3Rep1") && got(s, "GEMELDETER-SPIELER §8» §eRep2")
				&& got(s, "GEMELDETER-GRUND §8» §3Fly Hack"));
		assertFalse(got(t, "MELDER"));
		say(r, "/report Rep2 Fly");
		// The per-reporter cooldown is 1200 ticks. After 1199 more ticks the wait notice still
		// appears, and one tick later the report goes through.
		assertTrue(got(r, "Bitte warte 1 Minute!"));
		server.tick(1199);
		say(r, "/report Rep2 Fly");
		assertTrue(got(r, "Bitte warte 1 Minute!"));
		server.tick(1);
		say(r, "/report Rep2 Fly");
		assertTrue(got(r, "wurde erfolgreich"));
	}

	@Test
	public void poll() {
		CraftPlayer a = op("Poll1"), v = join("Poll2"), w = join("Poll3");
		// Voting is refused while no poll is running.
		say(v, "/ja");
		assertTrue(got(v, "Es läuft im moment keine Umfrage!"));
		say(v, "/umfrage Pizza?");
		assertTrue(got(v, "Keine Rechte!"));
		say(a, "/umfrage");
		assertTrue(got(a, "Benutze: /umfrage <Frage>"));
		say(a, "/umfrage Pizza heute?");
		assertTrue(got(v, "Umfrage: §3Pizza heute? ") && got(v, "Stimme mit §a/ja"));
		say(v, "/ja");
		assertTrue(got(v, "Deine Stimme wurde gezählt."));
		say(v, "/nein");
		assertTrue(got(v, "Du hast bereits abgestimmt!"));
		say(w, "/ja");
		say(a, "/nein");
		say(a, "/end");
		// Two yes votes against one no produce the winner line with 2-1. After the poll ends, /end
		// reports that no poll is running.
		assertTrue(got(w, "Die Umfrage ist zuende!") && got(w, "Sieger: §aJA §cmit §a§l2§3-§c§l1 §cStimmen."));
		say(a, "/end");
		assertTrue(got(a, "Es läuft im moment keine Umfrage!"));
		say(a, "/umfrage Regen?");
		say(v, "/nein");
		// "/umfrage end" also ends a poll. A poll with no votes ends as a 0 to 0 draw.
		say(a, "/umfrage end");
		assertTrue(got(v, "Sieger: §3NEIN §cmit §3§l1§3-§a§l0"));
		say(a, "/umfrage Sonne?");
		say(a, "/umfrage end");
		assertTrue(got(v, "Sieger: Unentschieden §30 §czu §30"));
		say(v, "/ja");
		assertTrue(got(v, "keine Umfrage"));
	}

	@Test
	public void globalMute() {
		CraftPlayer a = op("Gm1"), u = join("Gm2");
		// Only ops can set global mute. The non-op's attempt changes nothing, so their next
		// message still reaches others.
		say(u, "/globalmute an");
		say(u, "frei");
		assertTrue(got(a, "frei"));
		say(a, "/globalmute");
		assertTrue(got(a, "Benutze: §c/globalmute <An|Aus|Plus|PlusAus>"));
		say(a, "/globalmute an");
		assertTrue(got(u, "GlobalMute wurde §aaktiviert"));
		a.messages.clear();
		// While global mute is on, non-op chat is blocked with a notice and not delivered, but the
		// op's chat still gets through.
		say(u, "stumm");
		assertTrue(got(u, "nicht schreiben!") && !got(a, "stumm"));
		say(a, "laut");
		assertTrue(got(u, "laut"));
		say(u, "/msg Gm1 x");
		// Without plus mode, /msg is reported as unknown. Plus mode answers private-message
		// attempts with its own notice and leaves other commands, such as the info pages, working.
		// For the op, /msg stays unknown.
		assertTrue(got(u, "Unknown command"));
		say(a, "/globalmute plus");
		say(u, "/msg Gm1 x");
		assertTrue(got(u, "GlobalMuteMSG (GlobalmutePlus) ist angeschaltet!"));
		say(u, "/ts");
		assertTrue(got(u, "Unsere Teamspeak:"));
		say(a, "/msg Gm2 x");
		assertTrue(got(a, "Unknown command"));
		say(a, "/globalmute plusaus");
		say(u, "/msg Gm1 x");
		assertTrue(got(u, "Unknown command"));
		say(a, "/globalmute aus");
		say(u, "wieder");
		assertTrue(got(a, "wieder"));
	}

	@Test
	public void playtime() {
		CraftPlayer p = join("Pt1"), q = join("Pt2");
		// 20 * 3661 ticks is 3661 seconds, shown as 1h 1m 1s. Later, 20 * 90061 ticks is 86400 +
		// 3600 + 60 + 1 seconds, shown as 1d 1h 1m 1s.
		p.playTicks = 20 * 3661;
		say(p, "/playtime");
		assertTrue(got(p, "Deine Spielzeit beträgt: §c1h 1m 1s"));
		p.playTicks = 20 * 90061;
		say(q, "/playtime Pt1");
		assertTrue(got(q, "§cSpielzeit von §ePt1§c: §c1d 1h 1m 1s"));
		say(q, "/playtime Niemand");
		assertTrue(got(q, "Dieser Spieler ist nicht online!"));
		say(q, "/playtime a b");
		// More than one argument gives the usage line.
		assertTrue(got(q, "Nutze /playtime <Spieler>"));
	}

	@Test
	public void pingAndIp() {
		CraftPlayer p = op("Pi1"), q = join("Ipm"), u = join("Pu");
		// Sets the ping values the command reads, so the expected numbers are known in advance.
		p.getHandle().ping = 42;
		q.getHandle().ping = 7;
		say(p, "/ping");
		assertTrue(got(p, "Dein Ping: 42§c ms"));
		say(p, "/ping Ipm");
		assertTrue(got(p, "§3Ipm§3's §c") && got(p, "einen Ping von: §37§cms"));
		say(p, "/ping Niemand");
		assertTrue(got(p, "Dieser Spieler ist nicht online!"));
		say(u, "/ping");
		assertTrue(got(u, "Keine Rechte!"));
		say(q, "/ip Pu");
		// The IP shown is the joined player's loopback address.
		assertTrue(got(q, "Die IP von §3Pu §clautet: §3") && got(q, "127.0.0.1"));
		say(q, "/ip");
		assertTrue(got(q, "Benutze: /ip <Spieler>"));
		say(q, "/ip Niemand");
		assertTrue(got(q, "Fehler: Der Spieler ist nicht online."));
		say(u, "/ip Ipm");
		assertTrue(got(u, "Keine Rechte!"));
	}

	@Test
	public void cmdSpy() {
		CraftPlayer s = op("Spy1"), u = join("Spy2");
		// /cmdspy is a toggle, and the first call turns spying on for the op.
		say(s, "/cmdspy");
		assertTrue(got(s, "Command-Spy aktiviert!"));
		say(u, "/ts");
		assertTrue(got(s, "§6§lSpy §8§l| §r§3Spy2§8: §7/ts"));
		// A player without the right cannot turn spying on, so the op's own command is not
		// reported to them.
		say(u, "/cmdspy");
		s.messages.clear();
		say(s, "/vote");
		assertFalse(got(u, "Spy1§8: "));
		say(s, "/cmdspy");
		assertTrue(got(s, "Command-Spy deaktiviert!"));
		s.messages.clear();
		say(u, "/ts");
		assertFalse(got(s, "Spy2§8: "));
	}

	@Test
	public void stats() {
		CraftPlayer a = op("St1"), b = join("St2");
		// The second player dies twice to the op, and the op dies once to them. That gives the op
		// 2 kills, 1 death and a K/D of 2.0, and the other player 1 kill, 2 deaths and 0.5.
		for (int i = 0; i < 3; i++) {
			CraftPlayer v = i < 2 ? b : a;
			v.killer = i < 2 ? a : b;
			v.setHealth(0);
			v.respawn();
		}
		say(a, "/stats");
		assertTrue(got(a, "§cName: §3St1") && got(a, "§cKills: §32") && got(a, "§cDeaths: §31")
				&& got(a, "§cK§3/§cD: §32.0"));
		say(b, "/stats St1");
		assertTrue(got(b, "§cKills: §32") && got(b, "§cK§3/§cD: §32.0"));
		say(a, "/stats St2");
		assertTrue(got(a, "§cKills: §31") && got(a, "§cDeaths: §32") && got(a, "§cK§3/§cD: §30.5"));
		// A non-op may look up a named player's stats but is refused a plain /stats for
		// themselves.
		say(b, "/stats");
		assertTrue(got(b, "Du hast keine Rechte für diesen Command!"));
	}

	@Test
	public void ranking() {
		CraftPlayer z = join("Rz"), y = join("Ry"), x = join("Rx"), w = join("Rw");
		// k[i] kills v[i]. Rz gets four kills and Rx and Ry get three each. Rw dies nine times and
		// Rx dies once.
		CraftPlayer[] k = { z, z, z, z, x, x, x, y, y, y }, v = { w, w, w, w, w, w, w, w, w, x };
		for (int i = 0; i < k.length; i++) {
			v[i].killer = k[i];
			v[i].setHealth(0);
			v[i].respawn();
		}
		z.messages.clear();
		// Six lines for a top three: two before the rows, the three rows at indexes 2 to 4, and
		// one after.
		SkyCrime.showRanking(z, 3);
		assertEquals(6, z.messages.size());
		// Rz leads with four kills, and its name is padded with trailing spaces. Ry has no deaths
		// and ranks above Rx, which died once.
		assertTrue(z.messages.get(2).contains("#1") && z.messages.get(2).endsWith("Rz              "));
		assertTrue(z.messages.get(3).contains("Ry ") && z.messages.get(4).contains("Rx "));
	}
}
