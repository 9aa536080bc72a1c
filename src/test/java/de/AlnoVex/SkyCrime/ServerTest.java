package de.AlnoVex.SkyCrime;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.AfterClass;
import org.junit.BeforeClass;

import standin.LicenceServer;
import standin.StandInPluginManager;
import standin.StandInServer;

/** Starts SkyCrime in the server stand-in as the launcher does, behind the refused licence check. */
public abstract class ServerTest {

	protected static StandInServer server;
	protected static SkyCrime plugin;
	private static LicenceServer licence;

	/** PermissionsEx data for the test class; a subclass sets it in its own start(), then calls ServerTest.start(). */
	protected static String permissions = "groups:\n  default: {default: true, permissions: []}\n";

	@BeforeClass
	public static void start() throws Exception {
		// Deleting the folder gives each test class fresh configuration and data files.
		FileUtils.deleteDirectory(new File("plugins"));
		write("plugins/PermissionsEx/permissions.yml", permissions);
		licence = LicenceServer.start();
		write("plugins/SkyCrime/config.yml", "Lizenz:\n  Server: " + licence.url() + "\n");
		server = new StandInServer();
		StandInPluginManager pm = (StandInPluginManager) server.getPluginManager();
		plugin = (SkyCrime) pm.loadPlugin(ServerTest.class.getClassLoader());
		pm.enablePlugin(plugin);
		// The whole class fails if the plugin does not ask for the shutdown after the refusal.
		assertTrue("licence check must refuse and ask for the shutdown", server.isShutdownRequested());
	}

	@AfterClass
	public static void stop() {
		licence.stop();
	}

	protected static void write(String path, String text) throws IOException {
		File f = new File(path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	protected static CraftPlayer join(String name) {
		return server.join(name);
	}

	/** The player types a line (a command with '/'), as in the game. */
	protected static void say(CraftPlayer p, String line) {
		// Only this player's messages are cleared; got() on another player also sees what it
		// received earlier.
		p.messages.clear();
		p.chat(line);
	}

	/**
	 * A message matches if it contains the part anywhere.
	 */
	protected static boolean got(CraftPlayer p, String part) {
		for (String m : p.messages) {
			if (m.contains(part)) return true;
		}
		return false;
	}

	/** What the server logs as errors (an exception in an event handler, say) while the action runs. */
	protected static String errors(Runnable action) {
		// System.err is restored in finally, even when the action throws.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log));
		try {
			action.run();
		} finally {
			System.setErr(err);
		}
		return log.toString();
	}

	protected static String all(List<String> messages) {
		return String.join("\n", messages);
	}
}
