// Stand-in for org.bukkit.configuration.file.YamlConfiguration so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    /**
     * Unlike Bukkit, which logs load errors and returns an empty configuration, a missing file
     * gives an empty one silently here, and a read error throws UncheckedIOException.
     */
    public static YamlConfiguration loadConfiguration(File file) {
        if (!file.exists()) {
            return new YamlConfiguration();
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return loadConfiguration(reader);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        Scanner scanner = new Scanner(reader).useDelimiter("\\A");
        String text = scanner.hasNext() ? scanner.next() : "";
        StringBuilder header = new StringBuilder();
        for (String line : text.split("\n")) {
            if (!line.startsWith("#")) {
                break;
            }
            header.append(header.length() > 0 ? "\n" : "").append(line.replaceFirst("^# ?", ""));
        }
        if (header.length() > 0) {
            config.options().header(header.toString());
        }
        Object data = new Yaml().load(text);
        // YAML whose top level is not a map is ignored here, while Bukkit rejects it as invalid.
        if (data instanceof Map) {
            config.root = section((Map<?, ?>) data);
        }
        return config;
    }

    private static Map<String, Object> section(Map<?, ?> map) {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        for (Map.Entry<?, ?> e : map.entrySet()) {
            Object value = e.getValue();
            result.put(String.valueOf(e.getKey()), value instanceof Map ? section((Map<?, ?>) value) : value);
        }
        return result;
    }

    @Override
    protected String saveToString() {
        DumperOptions dumper = new DumperOptions();
        dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        dumper.setIndent(2);
        Map<String, Object> values = values();
        String body = values.isEmpty() ? "" : new Yaml(dumper).dump(values);
        if (options().header == null) {
            return body;
        }
        return "# " + options().header.replace("\n", "\n# ") + "\n\n" + body;
    }
}
