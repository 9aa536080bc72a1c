// Stand-in for org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer (the server's Player) so that SkyCrime builds and runs here; not the real CraftBukkit class.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.Bukkit;
import org.bukkit.Effect;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.Statistic;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;
import ru.tehkode.permissions.bukkit.PermissionsEx;
import standin.StandInInventory;
import standin.StandInServer;
import standin.StandInWorld;

public class CraftPlayer implements Player {
    public final List<String> messages = new ArrayList<>();
    private final StandInServer server;
    private final String name;
    private final UUID uuid;
    private final EntityPlayer handle = new EntityPlayer(this);
    public final StandInInventory inventory = new StandInInventory(this, 36, "container.inventory");
    public final StandInInventory enderChest = new StandInInventory(this, 27, "container.enderchest");
    public final Map<PotionEffectType, PotionEffect> potionEffects = new LinkedHashMap<>();
    public boolean online;
    public boolean op;
    public Location location;
    public String displayName;
    public GameMode gameMode = GameMode.SURVIVAL;
    public boolean allowFlight;
    public boolean flying;
    public double health = 20;
    public double maxHealth = 20;
    public int foodLevel = 20;
    public float saturation = 5;
    public float exhaustion;
    public int fireTicks;
    public Vector velocity;
    public Scoreboard scoreboard;
    public InventoryView openView;
    public Player killer;
    public String kickReason;
    public int playTicks;

    public CraftPlayer(StandInServer server, String name) {
        this.server = server;
        this.name = name;
        this.displayName = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public EntityPlayer getHandle() {
        return handle;
    }

    public void record(String entry) {
        messages.add(entry);
        System.out.println("[" + name + "] " + entry);
    }

    public void chat(String line) {
        if (line.startsWith("/")) {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, line);
            Bukkit.getPluginManager().callEvent(event);
            if (!event.isCancelled()) {
                server.dispatchCommand(this, event.getMessage().substring(1));
            }
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(true, this, line, new LinkedHashSet<Player>(server.getOnlinePlayers()));
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            String text = String.format(event.getFormat(), getDisplayName(), event.getMessage());
            Bukkit.getConsoleSender().sendMessage(text);
            for (Player recipient : event.getRecipients()) {
                recipient.sendMessage(text);
            }
        }
    }

    public void move(Location to) {
        PlayerMoveEvent event = new PlayerMoveEvent(this, getLocation(), to);
        Bukkit.getPluginManager().callEvent(event);
        teleport(event.isCancelled() ? event.getFrom() : event.getTo());
    }

    public void closeInventory() {
        if (openView != null) {
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(openView));
            openView = null;
        }
    }

    public void respawn() {
        Location spawn = ((StandInWorld) server.getWorlds().get(0)).spawn;
        PlayerRespawnEvent event = new PlayerRespawnEvent(this, spawn, false);
        Bukkit.getPluginManager().callEvent(event);
        teleport(event.getRespawnLocation());
        health = maxHealth;
        foodLevel = 20;
        saturation = 5;
        fireTicks = 0;
        potionEffects.clear();
        killer = null;
    }

    private void die() {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : inventory.items) {
            if (item != null) {
                drops.add(item);
            }
        }
        for (ItemStack item : inventory.armor) {
            if (item != null) {
                drops.add(item);
            }
        }
        String message = killer == null ? name + " died" : name + " was slain by " + killer.getName();
        PlayerDeathEvent event = new PlayerDeathEvent(this, drops, 0, message);
        Bukkit.getPluginManager().callEvent(event);
        if (event.getDeathMessage() != null && event.getDeathMessage().length() > 0) {
            Bukkit.broadcastMessage(event.getDeathMessage());
        }
        inventory.clear();
        inventory.setArmorContents(null);
        for (ItemStack item : event.getDrops()) {
            ((StandInWorld) location.getWorld()).dropItem(getLocation(), item);
        }
    }

    /**
     * Unlike Bukkit, messages are not sent to any client here; each one is added to messages and
     * printed to standard output.
     */
    public void sendMessage(String message) {
        record(message);
    }

    public void sendRawMessage(String message) {
        record(message);
    }

    public void sendTitle(String title, String subtitle) {
        record("[Title] " + title);
        record("[Subtitle] " + subtitle);
    }

    public Spigot spigot() {
        return new Spigot() {
            @Override
            public void sendMessage(BaseComponent component) {
                record(component.toPlainText());
            }
        };
    }

    public void kickPlayer(String message) {
        if (!online) {
            return;
        }
        PlayerKickEvent event = new PlayerKickEvent(this, message, "\u00A7e" + name + " left the game.");
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        kickReason = event.getReason();
        System.out.println("[" + name + "] kicked: " + kickReason);
        server.quit(this);
    }

    /**
     * Ops pass every check here, and everyone else is decided by PermissionsEx, unlike Bukkit,
     * where a permission explicitly set to false applies to ops too.
     */
    public boolean hasPermission(String permission) {
        return op || PermissionsEx.getPermissionManager().getUser(this).has(permission);
    }

    public boolean isOp() {
        return op;
    }

    public void setOp(boolean value) {
        op = value;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public UUID getUniqueId() {
        return uuid;
    }

    public boolean isOnline() {
        return online;
    }

    public Player getPlayer() {
        return online ? this : null;
    }

    public Server getServer() {
        return server;
    }

    /**
     * Always a loopback address on port 50000, not the client's real address.
     */
    public InetSocketAddress getAddress() {
        return new InetSocketAddress(InetAddress.getLoopbackAddress(), 50000);
    }

    public EntityType getType() {
        return EntityType.PLAYER;
    }

    public Location getLocation() {
        return new Location(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    public World getWorld() {
        return location.getWorld();
    }

    /**
     * Always succeeds and fires no PlayerTeleportEvent, whereas Bukkit fires that event and
     * returns false when it is cancelled.
     */
    public boolean teleport(Location to) {
        location = new Location(to.getWorld(), to.getX(), to.getY(), to.getZ(), to.getYaw(), to.getPitch());
        return true;
    }

    public void setVelocity(Vector velocity) {
        this.velocity = velocity;
    }

    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    public void remove() {
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double value) {
        if (value < 0 || value > maxHealth) {
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth);
        }
        boolean alive = health > 0;
        health = value;
        if (value == 0 && alive) {
            die();
        }
    }

    public double getMaxHealth() {
        return maxHealth;
    }

    public Player getKiller() {
        return killer;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        if (potionEffects.containsKey(effect.getType())) {
            return false;
        }
        potionEffects.put(effect.getType(), effect);
        return true;
    }

    public void removePotionEffect(PotionEffectType type) {
        potionEffects.remove(type);
    }

    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(potionEffects.values());
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public Inventory getEnderChest() {
        return enderChest;
    }

    public ItemStack getItemInHand() {
        ItemStack item = inventory.items[inventory.heldItemSlot];
        return item != null ? item : new ItemStack(Material.AIR, 0);
    }

    /**
     * Fires no InventoryOpenEvent, unlike Bukkit, which fires one and returns null when it is
     * cancelled.
     */
    public InventoryView openInventory(final Inventory top) {
        closeInventory();
        openView = new InventoryView() {
            public Inventory getTopInventory() {
                return top;
            }

            public HumanEntity getPlayer() {
                return CraftPlayer.this;
            }
        };
        return openView;
    }

    /**
     * Location and force are ignored; Bukkit checks for a workbench block at the location unless
     * force is true.
     */
    public InventoryView openWorkbench(Location location, boolean force) {
        return openInventory(new StandInInventory(null, 10, "container.crafting"));
    }

    /**
     * Empty body; Bukkit resends the inventory contents to the client.
     */
    public void updateInventory() {
    }

    /**
     * No PlayerGameModeChangeEvent is fired here, unlike Bukkit, which fires it when the mode
     * changes and stops if it is cancelled.
     */
    public void setGameMode(GameMode mode) {
        gameMode = mode;
        allowFlight = mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR;
        flying = mode == GameMode.SPECTATOR || allowFlight && flying;
    }

    public boolean getAllowFlight() {
        return allowFlight;
    }

    public void setAllowFlight(boolean flight) {
        if (flying && !flight) {
            flying = false;
        }
        allowFlight = flight;
    }

    public void setFlying(boolean value) {
        if (!allowFlight && value) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        flying = value;
    }

    public void setFoodLevel(int value) {
        foodLevel = value;
    }

    public void setSaturation(float value) {
        saturation = value;
    }

    public void setExhaustion(float value) {
        exhaustion = value;
    }

    /**
     * The statistic is ignored and playTicks is returned for every kind, unlike Bukkit, which
     * reads the named statistic.
     */
    public int getStatistic(Statistic statistic) {
        return playTicks;
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public void setScoreboard(Scoreboard scoreboard) {
        this.scoreboard = scoreboard;
    }

    /**
     * Empty body; Bukkit plays the sound for this player.
     */
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    /**
     * Empty body; Bukkit shows the effect to this player.
     */
    public void playEffect(Location loc, Effect effect, int data) {
    }
}
