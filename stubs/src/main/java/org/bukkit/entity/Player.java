// Stand-in for org.bukkit.entity.Player so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.entity;

import java.net.InetSocketAddress;
import net.md_5.bungee.api.chat.BaseComponent;
import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    Server getServer();

    String getDisplayName();

    void sendRawMessage(String message);

    void sendTitle(String title, String subtitle);

    void kickPlayer(String message);

    InetSocketAddress getAddress();

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playEffect(Location loc, Effect effect, int data);

    void updateInventory();

    int getStatistic(Statistic statistic);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void setFlying(boolean value);

    void setFoodLevel(int value);

    void setSaturation(float value);

    void setExhaustion(float value);

    Spigot spigot();

    class Spigot {
        public void sendMessage(BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
