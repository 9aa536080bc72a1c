// Stand-in for PermissionsEx's ru.tehkode.permissions.PermissionManager so that SkyCrime builds and runs here; not the real PermissionsEx.
package ru.tehkode.permissions;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public class PermissionManager {

    public PermissionUser getUser(Player player) {
        return getUser(player.getName());
    }

    public PermissionUser getUser(String name) {
        return new PermissionUser(this, name);
    }

    public PermissionGroup getGroup(String name) {
        String key = find("groups", name);
        return new PermissionGroup(this, key == null ? name : key);
    }

    public boolean has(Player player, String permission) {
        return getUser(player).has(permission);
    }

    private Map<?, ?> loaded;
    private String stamp;

    Map<?, ?> data() {
        File file = new File("plugins/PermissionsEx/permissions.yml");
        if (!file.exists()) {
            return Collections.emptyMap();
        }
        String now = file.lastModified() + ":" + file.length();
        if (now.equals(stamp)) {
            return loaded;
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            Object data = new Yaml().load(reader);
            stamp = now;
            return loaded = data instanceof Map ? (Map<?, ?>) data : Collections.emptyMap();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    Map<?, ?> section(String kind) {
        Object section = data().get(kind);
        return section instanceof Map ? (Map<?, ?>) section : Collections.emptyMap();
    }

    String find(String kind, String name) {
        for (Object key : section(kind).keySet()) {
            if (String.valueOf(key).equalsIgnoreCase(name)) {
                return String.valueOf(key);
            }
        }
        return null;
    }

    Map<?, ?> entry(String kind, String name) {
        String key = find(kind, name);
        Object entry = key == null ? null : section(kind).get(key);
        return entry instanceof Map ? (Map<?, ?>) entry : Collections.emptyMap();
    }

    String defaultGroup() {
        Map<?, ?> groups = section("groups");
        for (Object key : groups.keySet()) {
            Object group = groups.get(key);
            if (group instanceof Map && Boolean.TRUE.equals(((Map<?, ?>) group).get("default"))) {
                return String.valueOf(key);
            }
        }
        return "default";
    }
}
