// Stand-in for PermissionsEx's ru.tehkode.permissions.bukkit.PermissionsEx so that SkyCrime builds and runs here; not the real PermissionsEx.
package ru.tehkode.permissions.bukkit;

import org.bukkit.entity.Player;
import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {
    private static final PermissionManager manager = new PermissionManager();

    public static PermissionManager getPermissionManager() {
        return manager;
    }

    public static PermissionUser getUser(Player player) {
        return manager.getUser(player);
    }
}
