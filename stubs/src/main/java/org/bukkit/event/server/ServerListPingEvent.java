// Stand-in for org.bukkit.event.server.ServerListPingEvent so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.event.server;

import java.net.InetAddress;
import org.bukkit.event.Event;

public class ServerListPingEvent extends Event {
    private String motd;
    private int maxPlayers;

    public ServerListPingEvent(InetAddress address, String motd, int numPlayers, int maxPlayers) {
        this.motd = motd;
        this.maxPlayers = maxPlayers;
    }

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void setMaxPlayers(int maxPlayers) {
        this.maxPlayers = maxPlayers;
    }
}
