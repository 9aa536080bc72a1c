// Stand-in for org.bukkit.plugin.PluginDescriptionFile so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.plugin;

import java.io.Reader;
import java.util.Collections;
import java.util.Map;
import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final Map<String, Map<String, Object>> commands;

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(Reader reader) {
        Map<String, Object> map = new Yaml().load(reader);
        // A missing name or main becomes the text "null" here, while Bukkit rejects such a
        // plugin.yml with InvalidDescriptionException.
        name = String.valueOf(map.get("name"));
        main = String.valueOf(map.get("main"));
        Map<String, Map<String, Object>> cmds = (Map<String, Map<String, Object>>) map.get("commands");
        commands = cmds == null ? Collections.<String, Map<String, Object>>emptyMap() : cmds;
    }

    public String getName() {
        return name;
    }

    public String getMain() {
        return main;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }
}
