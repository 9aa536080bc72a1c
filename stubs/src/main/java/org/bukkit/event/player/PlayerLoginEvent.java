// Stand-in for org.bukkit.event.player.PlayerLoginEvent so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.event.player;

import java.net.InetAddress;
import org.bukkit.entity.Player;

/**
 * Hostname and address are dropped here; Bukkit keeps them for getHostname and getAddress.
 */
public class PlayerLoginEvent extends PlayerEvent {
    private Result result = Result.ALLOWED;
    private String message = "";

    public PlayerLoginEvent(Player player, String hostname, InetAddress address) {
        super(player);
    }

    public Result getResult() {
        return result;
    }

    public String getKickMessage() {
        return message;
    }

    public void allow() {
        result = Result.ALLOWED;
        message = "";
    }

    public void disallow(Result result, String message) {
        this.result = result;
        this.message = message;
    }

    public enum Result {
        ALLOWED, KICK_BANNED, KICK_WHITELIST
    }
}
