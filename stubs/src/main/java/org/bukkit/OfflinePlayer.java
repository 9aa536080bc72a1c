// Stand-in for org.bukkit.OfflinePlayer so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;

/**
 * Declares only four of the methods Bukkit's OfflinePlayer has.
 */
public interface OfflinePlayer {
    String getName();

    UUID getUniqueId();

    boolean isOnline();

    Player getPlayer();
}
