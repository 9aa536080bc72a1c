// Stand-in host: the server (players, worlds, ticks, plug-in manager, scheduler) so that SkyCrime runs here; not the real Spigot server.
package standin;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

public class StandInServer implements Server {
    private final StandInPluginManager pluginManager = new StandInPluginManager();
    private final StandInScheduler scheduler = new StandInScheduler();
    private final StandInScoreboardManager scoreboardManager = new StandInScoreboardManager();
    private final StandInConsole console = new StandInConsole();
    private final Map<String, World> worlds = new LinkedHashMap<>();
    private final Map<String, CraftPlayer> known = new LinkedHashMap<>();
    private final List<CraftPlayer> online = new ArrayList<>();
    private boolean shutdownRequested;

    public StandInServer() {
        Bukkit.setServer(this);
        addWorld("world");
    }

    public World addWorld(String name) {
        World world = new StandInWorld(name);
        worlds.put(name.toLowerCase(), world);
        return world;
    }

    public CraftPlayer join(String name) {
        CraftPlayer player = known.get(name.toLowerCase());
        if (player == null) {
            player = new CraftPlayer(this, name);
            player.location = ((StandInWorld) getWorlds().get(0)).spawn;
        }
        PlayerLoginEvent login = new PlayerLoginEvent(player, "localhost", InetAddress.getLoopbackAddress());
        pluginManager.callEvent(login);
        if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
            System.out.println(name + " was refused: " + login.getKickMessage());
            return null;
        }
        known.put(name.toLowerCase(), player);
        online.add(player);
        player.online = true;
        player.kickReason = null;
        player.scoreboard = scoreboardManager.getMainScoreboard();
        PlayerJoinEvent join = new PlayerJoinEvent(player, "\u00A7e" + player.getName() + " joined the game.");
        pluginManager.callEvent(join);
        if (player.online && join.getJoinMessage() != null && join.getJoinMessage().length() > 0) {
            broadcastMessage(join.getJoinMessage());
        }
        return player;
    }

    public void quit(Player player) {
        CraftPlayer p = (CraftPlayer) player;
        PlayerQuitEvent quit = new PlayerQuitEvent(p, "\u00A7e" + p.getName() + " left the game.");
        pluginManager.callEvent(quit);
        p.closeInventory();
        online.remove(p);
        p.online = false;
        if (quit.getQuitMessage() != null && quit.getQuitMessage().length() > 0) {
            broadcastMessage(quit.getQuitMessage());
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            scheduler.tick();
            for (CraftPlayer p : new ArrayList<>(online)) {
                p.playTicks++;
            }
        }
    }

    public ServerListPingEvent ping() {
        ServerListPingEvent event = new ServerListPingEvent(InetAddress.getLoopbackAddress(), "A Minecraft Server", online.size(), 20);
        pluginManager.callEvent(event);
        return event;
    }

    public boolean isShutdownRequested() {
        return shutdownRequested;
    }

    /**
     * Only sets the flag that isShutdownRequested reports, whereas Bukkit stops the server and
     * disables its plugins.
     */
    public void shutdown() {
        shutdownRequested = true;
    }

    /**
     * Only plugin commands are found, so built-in server commands such as /help are unknown here,
     * unlike Bukkit.
     */
    public boolean dispatchCommand(CommandSender sender, String line) {
        return pluginManager.dispatch(sender, line);
    }

    public void reload() {
        pluginManager.reload();
    }

    public Collection<? extends Player> getOnlinePlayers() {
        return new ArrayList<>(online);
    }

    public Player getPlayerExact(String name) {
        for (CraftPlayer p : online) {
            if (p.getName().equalsIgnoreCase(name)) {
                return p;
            }
        }
        return null;
    }

    public Player getPlayer(String name) {
        Player found = getPlayerExact(name);
        if (found != null) {
            return found;
        }
        String lower = name.toLowerCase();
        int delta = Integer.MAX_VALUE;
        for (CraftPlayer p : online) {
            if (p.getName().toLowerCase().startsWith(lower) && p.getName().length() - lower.length() < delta) {
                found = p;
                delta = p.getName().length() - lower.length();
            }
        }
        return found;
    }

    public OfflinePlayer getOfflinePlayer(final String name) {
        CraftPlayer p = known.get(name.toLowerCase());
        if (p != null) {
            return p;
        }
        // Always the offline-mode UUID built from the name, whereas Bukkit in online mode looks
        // the profile up.
        final UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        return new OfflinePlayer() {
            public String getName() {
                return name;
            }

            public UUID getUniqueId() {
                return uuid;
            }

            public boolean isOnline() {
                return false;
            }

            public Player getPlayer() {
                return null;
            }
        };
    }

    public OfflinePlayer[] getOfflinePlayers() {
        return known.values().toArray(new OfflinePlayer[0]);
    }

    public Set<OfflinePlayer> getOperators() {
        Set<OfflinePlayer> ops = new LinkedHashSet<>();
        for (CraftPlayer p : known.values()) {
            if (p.isOp()) {
                ops.add(p);
            }
        }
        return ops;
    }

    public int broadcastMessage(String message) {
        // Sends to every online player with no permission check, unlike Bukkit, which sends only
        // to holders of the user broadcast permission and returns their count.
        for (CraftPlayer p : new ArrayList<>(online)) {
            p.sendMessage(message);
        }
        console.sendMessage(message);
        return online.size() + 1;
    }

    public World getWorld(String name) {
        return worlds.get(name.toLowerCase());
    }

    public List<World> getWorlds() {
        return new ArrayList<>(worlds.values());
    }

    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        return new StandInInventory(owner, size, title);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    public ConsoleCommandSender getConsoleSender() {
        return console;
    }
}
