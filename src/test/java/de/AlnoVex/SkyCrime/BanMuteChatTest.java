/*
 * Runs the plugin's ban, tempban, kick, mute, tempmute, chat-format and command-blocking behaviour
 * end to end on the shared test server. The tests send commands and chat as players, then check
 * the messages those players receive, the kick reasons, the login results and the YAML files the
 * plugin writes under plugins/SkyCrime. The permissions text is set before the server starts, so
 * its groups and users exist when players join. The tests use distinct player names, so one test's
 * bans or mutes do not touch another test's players.
 */
package de.AlnoVex.SkyCrime;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerLoginEvent;
import org.junit.BeforeClass;
import org.junit.Test;

import de.AlnoVex.SkyCrime.BanManager.UUIDFetcher;

public class BanMuteChatTest extends ServerTest {

	@BeforeClass
	public static void start() throws Exception {
		// Every player gets the default group with a grey prefix. Spy may see blocked command
		// attempts. Farbe gets a gold prefix plus the chat-color and chat-bypass rights, which the
		// chat test depends on.
		permissions = "groups:\n  default: {default: true, prefix: '&7Spieler ', permissions: []}\n"
				+ "users:\n  Spy: {permissions: [system.commandspy]}\n"
				+ "  Farbe: {prefix: '&6VIP ', permissions: [skycrime.chatcolor, sys.chat.bypass]}\n";
		ServerTest.start();
	}

	/**
	 * Joins a player and grants op. The tests use op for staff commands instead of granting single
	 * permissions.
	 */
	static CraftPlayer op(String name) {
		CraftPlayer p = join(name);
		p.setOp(true);
		return p;
	}

	/**
	 * Sets play time to 54000 ticks, which is 45 minutes at 20 ticks per second. The chat test
	 * shows that a fresh player is refused with a 45-minute notice, so this play time lets these
	 * players reach the chat and mute checks at all.
	 */
	static CraftPlayer old(String name) {
		CraftPlayer p = join(name);
		p.playTicks = 54000;
		return p;
	}

	/**
	 * Fires a login event for a player who has not joined, then returns the result name followed
	 * by the kick message. An allowed login carries no message here, so the string is just
	 * "ALLOWED", as the tests compare.
	 */
	static String login(String name) {
		PlayerLoginEvent e = new PlayerLoginEvent(new CraftPlayer(server, name), "localhost", InetAddress.getLoopbackAddress());
		server.getPluginManager().callEvent(e);
		return e.getResult() + e.getKickMessage();
	}

	/**
	 * Reads the file from disk again on each call, so assertions see what the plugin last saved.
	 */
	static YamlConfiguration dat(String file) {
		return YamlConfiguration.loadConfiguration(new File("plugins/SkyCrime", file));
	}

	@Test
	public void ban() {
		CraftPlayer a = op("BanAdmin"), b = join("Boris");
		say(a, "/ban Boris Hacking 3");
		// The kick reason must hold both the ban wording and the whole reason "Hacking 3". This
		// shows that all arguments after the name are joined into the reason.
		assertTrue(b.kickReason.contains("gebannt") && b.kickReason.contains("Hacking 3"));
		assertTrue(got(a, "Boris §cwurde gebannt") && got(a, "PERMANENT"));
		// bans.dat is keyed by the UUID that UUIDFetcher resolves for the name, not by the name
		// itself.
		assertTrue(dat("bans.dat").getBoolean("Bans." + UUIDFetcher.getUUID("Boris") + ".banned"));
		// Joining returns null while the player is banned. The same refusal is then checked
		// through the login event, which must show the reason and PERMANENT as the expiry.
		assertNull(join("Boris"));
		String l = login("Boris");
		assertTrue(l, l.startsWith("KICK_BANNED") && l.contains("Hacking 3") && l.contains("PERMANENT"));
		say(a, "/ban Boris x");
		assertTrue(got(a, "bereits gebannt"));
		// Banning a player who has never joined still stores the ban, and that player is refused
		// on their first join.
		say(a, "/ban Cleo Spam");
		assertTrue(got(a, "Cleo §cwurde gebannt"));
		assertNull(join("Cleo"));
		say(a, "/unban Boris");
		assertTrue(got(a, "Boris §cwurde von §3BanAdmin §centbannt"));
		assertNotNull(join("Boris"));
		assertEquals("ALLOWED", login("Boris"));
		say(a, "/banlist players");
		// The server's own banlist command must be unavailable, and no ban lines may reach the
		// caller.
		assertTrue(got(a, "Unknown command") && !got(a, "gebannt"));
		// A login already denied by the whitelist must keep that result after the plugin's
		// listeners run. The plugin's login handling must not turn another plugin's denial into an
		// allowed login.
		PlayerLoginEvent w = new PlayerLoginEvent(new CraftPlayer(server, "Wilma"), "localhost", InetAddress.getLoopbackAddress());
		w.disallow(PlayerLoginEvent.Result.KICK_WHITELIST, "You are not white-listed on this server!");
		server.getPluginManager().callEvent(w);
		assertEquals(PlayerLoginEvent.Result.KICK_WHITELIST, w.getResult());
	}

	@Test
	public void banErrors() {
		CraftPlayer a = op("BanOp"), u = join("BanUser");
		join("Target");
		say(u, "/ban Target x");
		assertTrue(got(u, "Keine Rechte"));
		say(u, "/unban Target");
		assertTrue(got(u, "Keine Rechte!"));
		// A tempban from a player without rights must leave the target online. No reply text is
		// checked for this case.
		say(u, "/tempban Target 1 h x");
		assertNotNull(server.getPlayerExact("Target"));
		say(a, "/ban");
		assertTrue(got(a, "Benutze: /ban"));
		say(a, "/unban");
		assertTrue(got(a, "Benutze: /unban"));
		say(a, "/unban Niemand");
		assertTrue(got(a, "nicht gebannt"));
		say(a, "/tempban Target 1");
		assertTrue(got(a, "Benutze: /tempban"));
		say(a, "/tempban Target eins h x");
		assertTrue(got(a, "Benutze: /tempban"));
		// "j" is not an accepted time unit. The same error appears for an offline target, and that
		// player can still log in afterwards, so no partial ban is stored.
		say(a, "/tempban Target 1 j x");
		assertTrue(got(a, "Erlaubte Zeiteinheiten"));
		say(a, "/tempban Offen 1 j x");
		assertTrue(got(a, "Erlaubte Zeiteinheiten"));
		assertNotNull(server.getPlayerExact("Target"));
		assertEquals("ALLOWED", login("Offen"));
	}

	@Test
	public void tempban() {
		CraftPlayer a = op("TbAdmin"), t = join("Tina");
		say(a, "/tempban Tina 2 h Spam");
		assertTrue(t.kickReason, t.kickReason.contains("tempörar gebannt") && t.kickReason.contains("Spam"));
		String l = login("Tina");
		assertTrue(l, l.startsWith("KICK_BANNED") && l.contains("Spam") && l.contains("Bis"));
		// Unit letters and their lengths in milliseconds, matched by index. For example, "3 w"
		// must span 3 × 604800000 = 1814400000 ms between the stored start and end, within 50 ms.
		String[] u = { "s", "m", "h", "d", "w" };
		long[] ms = { 1000, 60000, 3600000, 86400000, 604800000 };
		for (int i = 0; i < 5; i++) {
			say(a, "/tempban Zeit" + u[i] + " 3 " + u[i] + " x");
			assertTrue(got(a, "Zeit" + u[i] + " §cwurde gebannt"));
			String k = "Bans." + UUIDFetcher.getUUID("Zeit" + u[i]) + ".time.ban.";
			YamlConfiguration c = dat("bans.dat");
			assertEquals(u[i], 3 * ms[i], c.getLong(k + "ends") - c.getLong(k + "start"), 50);
			assertTrue(login("Zeit" + u[i]).startsWith("KICK_BANNED"));
		}
		// A zero-length tempban has already run out by the next join. The player gets in, and the
		// tempbanned flag in bans.dat reads false.
		say(a, "/tempban Ende 0 s x");
		assertNotNull(join("Ende"));
		assertFalse(dat("bans.dat").getBoolean("Bans." + UUIDFetcher.getUUID("Ende") + ".tempbanned"));
		say(a, "/unban Tina");
		assertNotNull(join("Tina"));
	}

	@Test
	public void kick() {
		CraftPlayer a = op("KickOp"), u = join("KickUser"), k = join("Kai"), l = join("Lea");
		say(a, "/kick Kai");
		// Without a reason, the kick text falls back to the plugin's default reason, and the
		// target goes offline.
		assertTrue(k.kickReason.contains("Keinen Angegeben") && !k.isOnline());
		assertTrue(got(a, "Kai §cwurde von §3KickOp §cgekickt"));
		say(a, "/kick Lea Spam hier");
		assertTrue(l.kickReason.contains("Spam hier") && got(a, "Grund: §3 Spam hier"));
		// The target was already kicked, so a second kick reports that the player is not online.
		say(a, "/kick Kai");
		assertTrue(got(a, "nicht online"));
		say(a, "/kick");
		assertTrue(got(a, "Benutze: /kick"));
		say(u, "/kick KickOp");
		assertTrue(got(u, "Keine Rechte") && a.isOnline());
	}

	@Test
	public void mute() {
		CraftPlayer a = op("MuteOp"), m = old("Mats"), n = old("Nina");
		say(a, "/mute Mats Beleidigung");
		assertTrue(got(a, "wurde gemutet") && got(m, "Du wurdest gemutet"));
		n.messages.clear();
		say(m, "hallo");
		assertTrue(got(m, "gemutet bis: §3PERMANENT") && got(m, "Beleidigung"));
		assertFalse(got(n, "hallo"));
		// The private-message commands and their short forms are refused with the mute notice.
		// They are not passed on to the server to come back as unknown commands.
		for (String c : new String[] { "/msg", "/tell", "/r", "/w" }) {
			say(m, c + " Nina hi");
			assertTrue(c, got(m, "Du bist gemutet") && !got(m, "Unknown"));
		}
		say(a, "/mute Mats x");
		assertTrue(got(a, "bereits gemutet"));
		// Mute also works for a player who is not online.
		say(a, "/mute Otto x");
		assertTrue(got(a, "Otto §cwurde gemutet"));
		say(a, "/unmute Mats");
		assertTrue(got(a, "entmutet") && got(m, "Du wurdest entmutet"));
		// Clears the chat timestamps, which are kept per player name. Without this, the next
		// message would be swallowed by the chat delay left over from the blocked attempt.
		SkyCrime.chatDelay.clear();
		say(m, "wieder da");
		assertTrue(got(n, "wieder da"));
		say(a, "/unmute Mats");
		assertTrue(got(a, "nicht gemutet"));
		say(a, "/mute");
		assertTrue(got(a, "Benutze: /mute"));
		say(a, "/unmute");
		assertTrue(got(a, "Benutze: /unmute"));
		// Each staff command must be refused for a player without rights, whatever arguments
		// follow.
		for (String c : new String[] { "/mute", "/tempmute", "/unmute" }) {
			say(n, c + " Mats 1 h x");
			assertTrue(c, got(n, "Keine Rechte!"));
		}
	}

	@Test
	public void tempmute() {
		CraftPlayer a = op("TmOp"), p = old("Paul"), q = old("Quin");
		say(a, "/tempmute Paul 2 h Spam");
		assertTrue(got(p, "Du wurdest gemutet") && got(a, "Paul §cwurde gemutet"));
		say(p, "hi");
		assertTrue(got(p, "Du bist gemutet bis §3") && got(p, "Spam"));
		say(p, "/msg Quin hi");
		assertTrue(got(p, "Du bist gemutet"));
		// "x" is not an accepted unit and gives the unit list. A non-numeric amount or a missing
		// unit gives the usage text instead.
		say(a, "/tempmute Paul 1 x y");
		assertTrue(got(a, "Erlaubte Zeiteinheiten"));
		say(a, "/tempmute Paul eins h y");
		assertTrue(got(a, "Benutze: /tempmute"));
		say(a, "/tempmute Paul 1");
		assertTrue(got(a, "Benutze: /tempmute"));
		say(a, "/tempmute Olga 1 m x");
		assertTrue(got(a, "Olga §cwurde gemutet"));
		// A zero-second tempmute runs out at once. The next chat message goes through, "<3" in it
		// is shown as a red heart, and mutes.dat holds tempmuted as false.
		say(a, "/tempmute Quin 0 s x");
		q.messages.clear();
		say(q, "ich <3 euch");
		assertTrue(all(q.messages), got(q, "ich §c❤§r euch"));
		assertFalse(dat("mutes.dat").getBoolean("Mute." + UUIDFetcher.getUUID("Quin") + ".tempmuted"));
	}

	@Test
	public void chat() {
		CraftPlayer r = join("Rudi"), s = old("Sara"), f = join("Farbe");
		say(r, "hallo");
		// A player with no play time is told about the 45-minute wait, and their message is not
		// broadcast.
		assertTrue(got(r, "45 Minuten") && !got(r, "hallo"));
		say(s, "erste &cx");
		// The chat line is made of the group prefix, the name, a separator and the message. "&c"
		// stays literal for a player without the chat-color right.
		assertTrue(got(s, "§7Spieler Sara §8» §ferste &cx"));
		say(s, "zweite");
		assertFalse(got(s, "zweite"));
		// The second message came too soon and was suppressed. Backdating the last chat time by
		// 4001 ms is enough for the third message to pass.
		SkyCrime.chatDelay.put("Sara", System.currentTimeMillis() - 4001);
		say(s, "dritte");
		assertTrue(got(s, "dritte"));
		// With the chat-color right, "&c" becomes a color code, and the literal "%" passes through
		// unchanged.
		say(f, "&cbunt 100%");
		assertTrue(all(f.messages), got(f, "§6VIP Farbe §8» §f§cbunt 100%"));
	}

	@Test
	public void reload() {
		CraftPlayer u = join("Ulf"), s = join("Spy"), a = op("RlOp");
		// Each blocked command must give the sender no reply at all. The spy is told only about
		// the attempts that start with "/p".
		for (String c : new String[] { "/pl", "/plugins", "/pex user", "/promote Ulf", "/help", "/ver", "/rl", "/reload" }) {
			s.messages.clear();
			say(u, c);
			assertTrue(c, u.messages.isEmpty());
			assertEquals(c, c.startsWith("/p"), got(s, "§3Ulf §cwollte"));
		}
		// Before the reload, the plugin's static instance is the object the test server loaded.
		assertSame(plugin, SkyCrime.instance);
		say(a, "/pl");
		assertTrue(got(a, "Unknown command"));
		// An op may reload. Every player sees the notice, and the static instance is replaced by a
		// new plugin object whose lizenz field holds the text checked below.
		say(a, "/rl");
		assertTrue(got(u, "neu geladen") && got(a, "§3RlOp §chat den Server neugeladen"));
		assertNotSame(plugin, SkyCrime.instance);
		assertEquals("Lizenz abgelehnt", SkyCrime.instance.lizenz);
	}
}
