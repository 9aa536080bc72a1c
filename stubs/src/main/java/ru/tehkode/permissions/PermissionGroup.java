// Stand-in for PermissionsEx's ru.tehkode.permissions.PermissionGroup so that SkyCrime builds and runs here; not the real PermissionsEx.
package ru.tehkode.permissions;

import java.util.LinkedHashSet;
import java.util.Set;

public class PermissionGroup {
    private final PermissionManager manager;
    private final String name;

    PermissionGroup(PermissionManager manager, String name) {
        this.manager = manager;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public Set<PermissionUser> getUsers() {
        Set<PermissionUser> users = new LinkedHashSet<PermissionUser>();
        for (Object key : manager.section("users").keySet()) {
            PermissionUser user = manager.getUser(String.valueOf(key));
            if (user.inGroup(name)) {
                users.add(user);
            }
        }
        return users;
    }
}
