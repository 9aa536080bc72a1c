// Stand-in for PermissionsEx's ru.tehkode.permissions.PermissionUser so that SkyCrime builds and runs here; not the real PermissionsEx.
package ru.tehkode.permissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class PermissionUser {
    private final PermissionManager manager;
    private final String name;

    PermissionUser(PermissionManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public PermissionGroup[] getGroups() {
        Object names = manager.entry("users", name).get("group");
        List<PermissionGroup> groups = new ArrayList<PermissionGroup>();
        for (Object group : names instanceof List ? (List<?>) names : names == null ? Collections.emptyList() : Collections.singletonList(names)) {
            groups.add(manager.getGroup(String.valueOf(group)));
        }
        if (groups.isEmpty()) {
            groups.add(manager.getGroup(manager.defaultGroup()));
        }
        return groups.toArray(new PermissionGroup[0]);
    }

    /**
     * Only direct groups are matched; PermissionsEx's inGroup also counts groups inherited through
     * parents by default.
     */
    public boolean inGroup(String group) {
        for (PermissionGroup g : getGroups()) {
            if (g.getName().equalsIgnoreCase(group)) {
                return true;
            }
        }
        return false;
    }

    public String getPrefix() {
        Object prefix = manager.entry("users", name).get("prefix");
        for (PermissionGroup group : getGroups()) {
            if (prefix == null) {
                prefix = manager.entry("groups", group.getName()).get("prefix");
            }
        }
        return prefix == null ? "" : prefix.toString();
    }

    public boolean has(String permission) {
        List<Map<?, ?>> entries = new ArrayList<Map<?, ?>>();
        entries.add(manager.entry("users", name));
        for (PermissionGroup group : getGroups()) {
            entries.add(manager.entry("groups", group.getName()));
        }
        for (Map<?, ?> entry : entries) {
            Object permissions = entry.get("permissions");
            if (permissions instanceof List) {
                for (Object p : (List<?>) permissions) {
                    // Only a bare * or an exact match grants; PermissionsEx also expands patterns
                    // like node.* and honours negated -node entries.
                    if ("*".equals(p) || permission.equalsIgnoreCase(String.valueOf(p))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
