/*
 * Checks, against the plugin started once by ServerTest, that every command listed under commands
 * in the bundled plugin.yml has an executor set.
 */
package de.AlnoVex.SkyCrime;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Test;

public class StartTest extends ServerTest {

	@Test
	public void everyCommandOfPluginYmlHasItsExecutor() {
		Set<String> commands = YamlConfiguration.loadConfiguration(new InputStreamReader(
				getClass().getResourceAsStream("/plugin.yml"), StandardCharsets.UTF_8))
				.getConfigurationSection("commands").getKeys(false);
		// An empty commands section would let the loop below pass without checking anything, so it
		// counts as a failure.
		assertFalse(commands.isEmpty());
		for (String name : commands) {
			assertNotNull(name, plugin.getCommand(name).getExecutor());
		}
	}
}
