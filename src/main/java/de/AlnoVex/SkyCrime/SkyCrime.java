/*
 * Main plugin class. onEnable checks a license text fetched from a configured URL, loads configs,
 * registers listeners and command executors, and starts repeating tasks for the per-player
 * sidebar, the rank teams in the tab list, the title animation, the rotating broadcasts and the
 * combat timeout. Most state lives in public static fields, such as lists of player names, player
 * maps and config files, which command and listener classes read and change directly. Scoreboards
 * are kept per player in playerScoreboards: setScoreboard fills it, and the team-list updater and
 * the quit listener read it.
 */
package de.AlnoVex.SkyCrime;

import de.AlnoVex.SkyCrime.BanManager.BanClass;
import de.AlnoVex.SkyCrime.BanManager.JoinManager;
import de.AlnoVex.SkyCrime.BanManager.KickClass;
import de.AlnoVex.SkyCrime.BanManager.MuteClass;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Afk;
import de.AlnoVex.SkyCrime.Befehle.Befehl_BC;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Bewerben;
import de.AlnoVex.SkyCrime.Befehle.Befehl_C;
import de.AlnoVex.SkyCrime.Befehle.Befehl_CC;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Ci;
import de.AlnoVex.SkyCrime.Befehle.Befehl_CmdSpy;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Day;
import de.AlnoVex.SkyCrime.Befehle.Befehl_EnderChest;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Fix;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Fly;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Freeeze;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Friede;
import de.AlnoVex.SkyCrime.Befehle.Befehl_GM;
import de.AlnoVex.SkyCrime.Befehle.Befehl_GiveAll;
import de.AlnoVex.SkyCrime.Befehle.Befehl_GlobalMute;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Heal;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Help;
import de.AlnoVex.SkyCrime.Befehle.Befehl_IP;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Invsee;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Kit;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Kopf;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Night;
import de.AlnoVex.SkyCrime.Befehle.Befehl_OPS;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Ping;
import de.AlnoVex.SkyCrime.Befehle.Befehl_PlayTime;
import de.AlnoVex.SkyCrime.Befehle.Befehl_PvP;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Rename;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Report;
import de.AlnoVex.SkyCrime.Befehle.Befehl_SetSpawn;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Skype;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Spawn;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Stack;
import de.AlnoVex.SkyCrime.Befehle.Befehl_TC;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Team;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Ts;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Umfrage;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Vote;
import de.AlnoVex.SkyCrime.Befehle.Befehl_WB;
import de.AlnoVex.SkyCrime.Befehle.Befehl_Wartung;
import de.AlnoVex.SkyCrime.Befehle.Befehl_YouTuber;
import de.AlnoVex.SkyCrime.Befehle.Stats;
import de.AlnoVex.SkyCrime.Listener.ChatListener;
import de.AlnoVex.SkyCrime.Listener.ChatManager;
import de.AlnoVex.SkyCrime.Listener.DamageListener;
import de.AlnoVex.SkyCrime.Listener.Entity;
import de.AlnoVex.SkyCrime.Listener.InventoryListener;
import de.AlnoVex.SkyCrime.Listener.ItemRemover;
import de.AlnoVex.SkyCrime.Listener.JoinListener;
import de.AlnoVex.SkyCrime.Listener.MotdListener;
import de.AlnoVex.SkyCrime.Listener.MoveListener;
import de.AlnoVex.SkyCrime.Listener.PlayerCommandPreprocessListener;
import de.AlnoVex.SkyCrime.Listener.PlayerKill;
import de.AlnoVex.SkyCrime.Listener.PlayerMoveListener;
import de.AlnoVex.SkyCrime.Listener.RespawnListener;
import de.AlnoVex.SkyCrime.Listener.StuffListener;
import de.AlnoVex.SkyCrime.Manager.Manager;
import de.AlnoVex.SkyCrime.Manager.RegisterUtil;
import de.AlnoVex.SkyCrime.TPManager.Befehl_TP;
import de.AlnoVex.SkyCrime.TPManager.Befehl_TPA;
import de.AlnoVex.SkyCrime.TPManager.Befehl_TPAHere;
import de.AlnoVex.SkyCrime.TPManager.Befehl_TPAccept;
import de.AlnoVex.SkyCrime.TPManager.Befehl_TPAll;
import de.AlnoVex.SkyCrime.TPManager.Befehl_TPHere;
import de.AlnoVex.SkyCrime.perksmanager.Befehl_Perks;
import de.AlnoVex.SkyCrime.perksmanager.Perks;
import de.AlnoVex.SkyCrime.util.CustomEnchantment;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutGameStateChange;

import org.apache.commons.io.IOUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.ScoreboardManager;
import org.bukkit.scoreboard.Team;

import ru.tehkode.permissions.PermissionManager;
import ru.tehkode.permissions.PermissionUser;
import ru.tehkode.permissions.bukkit.PermissionsEx;

@SuppressWarnings({ "unused", "static-access" })
public class SkyCrime extends JavaPlugin implements Listener {
	// Coin data file and its YAML view, loaded when the class is initialised; the path is relative
	// to the server's working directory.
	public static File coins = new File("plugins/SkyCrime/Shop", "Coins.yml");
	public static FileConfiguration ccfg = YamlConfiguration.loadConfiguration(coins);
	// Chat prefix put in front of plugin messages; keinerechte is the same prefix followed by the
	// no-permission text.
	public static String prefix = "§3§lS\uff2b\uff39§c§lC\uff32\uff29\uff2d\uff25 §8» §c";
	public static String keinerechte = "§3§lS\uff2b\uff39§c§lC\uff32\uff29\uff2d\uff25 §8» §cKeine Rechte!";
	public static String oben = "§8)§7§m------------§8( §3§lS\uff2b\uff39§c§lC\uff32\uff29\uff2d\uff25 §8)§7§m------------§8(";
	public static String unten = "§8)§7§m------------§8( §3§lS\uff2b\uff39§c§lC\uff32\uff29\uff2d\uff25 §8)§7§m------------§8(";
	private static Manager manager = new Manager();
	PluginManager pm = Bukkit.getPluginManager();
	// Text for the default case of the autoMsg rotation; msgnr is the rotation's current step.
	public static String msg1 = prefix + "Vote für coole Sachen! §e/vote";
	public static int msgnr = 1;
	public static ArrayList<String> antispam = new ArrayList<String>();
	public static HashMap<Player, List<Perks>> perks = new HashMap<Player, List<Perks>>();

	public static boolean first = true;
	public static Object teamchat;
	// Names of players with a pending teleport; PlayerMoveListener removes a name when that player
	// changes block.
	public static ArrayList<String> teleport = new ArrayList<String>();

	public static HashMap<Player, Player> tpa = new HashMap<Player, Player>();
	public static HashMap<Player, Player> tpahere = new HashMap<Player, Player>();

	public static ArrayList<Player> edit = new ArrayList<Player>();

	public static File clansFile = new File("plugins/SkyCrime/Clans", "Clans.yml");
	public static FileConfiguration clansCfg = YamlConfiguration.loadConfiguration(clansFile);

	// Names waiting out the /spawn delay: Befehl_Spawn adds them, its delayed task removes them,
	// and PlayerMoveListener removes them on movement to cancel.
	public static ArrayList<String> spawn = new ArrayList<String>();

	// Returned by getInstance; it is set in onEnable and used by Befehl_Spawn to schedule its
	// task.
	private static SkyCrime m;

	// Builds a header bar in the style of oben with the given title in bold red between the dashed
	// segments, e.g. getHeader("Stats").
	public static String getHeader(String prefix) {
		return "§8)§7§m------------§8( §c§l" + prefix + " §8)§7§m------------§8(";
	}

	public static Queue<Player> support_ticket = new LinkedList<Player>();
	public static HashMap<Player, Player> support_supporter = new HashMap<Player, Player>();
	public static HashMap<Player, Player> support_user = new HashMap<Player, Player>();

	public static ArrayList<String> demos = new ArrayList<String>();

	public static ChatColor ACCENT = ChatColor.RED;

	public static SkyCrime skycrime;
	// Player name mapped to the time, in epoch milliseconds, when combat ends. The every-tick task
	// in loadscoreanim removes expired names while looping over the keys, which a concurrent map
	// allows.
	public static ConcurrentHashMap<String, Long> fightersToTime = new ConcurrentHashMap<String, Long>();

	// instance and skycrime are both set in onEnable; commands reach cfg, file, the main config
	// and cmdSpies through them.
	public static SkyCrime instance;
	public static Inventory caseopeninginv = null;
	public static List<ItemStack> caseopeningitems = new ArrayList<ItemStack>();
	public static ArrayList<Location> caseopening = new ArrayList<Location>();
	public static File casefile = new File("plugins/SkyCrime", "caseopening.yml");
	RegisterUtil<SkyCrime> register = new RegisterUtil<SkyCrime>(this);
	public static FileConfiguration caseopeningdata = YamlConfiguration.loadConfiguration(casefile);

	// Read and written through isGlobalMute and setGlobalMute; reset to false on each enable.
	private boolean globalMute;

	public static HashMap<String, Long> chatDelay = new HashMap<String, Long>();

	// Names that receive every typed command. It is an instance field, so
	// PlayerCommandPreprocessListener reads it through SkyCrime.skycrime.
	public ArrayList<String> cmdSpies = new ArrayList<String>();

	public static CustomEnchantment ENCH = new CustomEnchantment(69);

	// Names of frozen players; MoveListener pins them in place.
	public static ArrayList<String> freeze = new ArrayList<String>();

	// Scoreboard built for each online player by setScoreboard. onEnable creates the map before
	// the first task reads it, and entries leave only through removePlayerScoreboard.
	private static Map<Player, Scoreboard> playerScoreboards;

	// Animation step per player name for loadscoreanim, running from 0 to 20.
	HashMap<String, Integer> stage = new HashMap<String, Integer>();
	// Six title frames that loadscoreanim cycles on the sidebar; s1 is also the MOTD outside
	// maintenance.
	public static String s1 = "§8§l» §3§lSKY§c§lCRIME §8§l«";
	public static String s2 = "§8§l» §c§lSKY§3§lCRIME §8§l«";
	public static String s3 = "§8§l» §3§lSKY§c§lCRIME §8§l«";
	public static String s4 = "§8§l» §c§lSKY§3§lCRIME §8§l«";
	public static String s5 = "§8§l» §3§lSKY§c§lCRIME §8§l«";
	public static String s6 = "§8§l» §c§lSKY§3§lCRIME §8§l«";

	public static HashMap<String, Integer> Count = new HashMap<>();

	public String lizenz;
	public String mainLizenz = "LICENSE-KEY-PLACEHOLDER";

	public boolean onoff;

	@Override
	public void onEnable() {
		// The license URL comes from Lizenz.Server in config.yml. Errors are ignored here, so
		// lizenz only holds text if checkLizenz finished.
		try {
			URL skycrime = new URL(getConfig().getString("Lizenz.Server"));
			checkLizenz(skycrime);
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		// The downloaded text must contain the expected key string, or the server is shut down.
		if (this.lizenz.contains("LICENSE-KEY-PLACEHOLDER")) {
			Bukkit.getConsoleSender().sendMessage("§2Die angegebene Lizenz ist korrekt! ;)");
		} else {
			Bukkit.shutdown();
			Bukkit.getConsoleSender().sendMessage("§cDer Server wurde wegen falscher Lizenz heruntergefahren!");
		}
		Bukkit.getConsoleSender().sendMessage("§7§m==============================");
		Bukkit.getConsoleSender().sendMessage("  §8[§4\u00A6§8]   §aPlugin aktiviert.   §8[§4\u00A6§8]");
		Bukkit.getConsoleSender().sendMessage("  §8[§4\u00A6§8]   §aPlugin von ExampleDev.   §8[§4\u00A6§8]");
		Bukkit.getConsoleSender().sendMessage("  §8[§4\u00A6§8]   §aPlugin für den BESTEN SERVER MYSERVER.EXAMPLE! <3.   §8[§4œ\u00A6§8]");
		Bukkit.getConsoleSender().sendMessage("§7§m==============================");

		getServer().getPluginManager().registerEvents(new Befehl_Friede(), this);
		// Created before updateAllScoreboards and startSidebarUpdater, which both iterate this
		// map.
		playerScoreboards = new HashMap<Player, Scoreboard>();

		updateAllScoreboards(true, true);
		startSidebarUpdater();

		// instance and skycrime are set only here, so classes that read them depend on onEnable
		// having run.
		instance = this;
		skycrime = this;
		// saveDefaultConfig copies the bundled config.yml only when none exists; reloadConfig then
		// reads the file, and generateConfig adds the default no-drop list.
		saveDefaultConfig();
		reloadConfig();
		generateConfig();
		Befehl_Wartung.loadConfig();
		Befehl_Friede.loadConfig();
		Bukkit.getPluginManager().registerEvents(new Reload(this), this);
		getServer().getPluginManager().registerEvents(new Befehl_Wartung(), this);
		// The plugin itself listens for moves to run the launch pad in onMove.
		pm.registerEvents(this, this);
		pm.registerEvents(new PlayerMoveListener(), this);
		pm.registerEvents(new PlayerKill(), this);
		pm.registerEvents(new StuffListener(), this);
		pm.registerEvents(new JoinListener(), this);
		pm.registerEvents(new RespawnListener(), this);
		pm.registerEvents(new MotdListener(), this);
		pm.registerEvents(new Befehl_TP(), this);
		pm.registerEvents(new Befehl_TPA(), this);
		pm.registerEvents(new Befehl_TPAccept(), this);
		pm.registerEvents(new Befehl_TPAHere(), this);
		pm.registerEvents(new Befehl_TPAll(), this);
		pm.registerEvents(new Befehl_TPHere(), this);
		pm.registerEvents(new DamageListener(), this);
		pm.registerEvents(new ChatListener(), this);
		pm.registerEvents(new MuteClass(this), this);
		pm.registerEvents(new InventoryListener(), this);
		pm.registerEvents(new ChatManager(), this);
		pm.registerEvents(new Entity(), this);
		pm.registerEvents(new PlayerCommandPreprocessListener(), this);
		pm.registerEvents(new MoveListener(), this);
		pm.registerEvents(new Befehl_GlobalMute(), this);
		pm.registerEvents(new BanClass(this), this);
		pm.registerEvents(new JoinManager(this), this);
		pm.registerEvents(new KickClass(this), this);
		pm.registerEvents(new Befehl_Invsee(), this);
		// ItemRemover runs on the main thread every 20 ticks, about once a second, starting after
		// one second.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new ItemRemover(), 20, 20);

		globalMute = false;

        m = this;
        setInstance(this);
        // Starts the broadcast rotation, the scoreboard rebuild, the title animation and the
        // per-tick task, then binds all command executors.
        autoMsg();
        setScoreboard();
        loadscoreanim();
        registerCmd();
	}

	// Reads the whole response of the URL as UTF-8 text into lizenz and prints it to the console.
	// The reader is closed even when reading fails, and an IOException reaches the caller.
	public void checkLizenz(URL url) throws IOException {
		BufferedReader in = null;
		StringBuilder out = new StringBuilder(128000);
		try {
			in = new BufferedReader(new InputStreamReader(url.openStream(), "UTF-8"));
			// Reads in chunks of up to 5000 chars, appending only the filled part of each chunk.
			char[] cache = new char[5000];
			int length;
			while ((length = in.read(cache)) != -1) {
				out.append(cache, 0, length);
			}
		} finally {
			IOUtils.closeQuietly(in);
		}
		this.lizenz = out.toString();
		Bukkit.getConsoleSender().sendMessage("§cDie Lizenz ist folgende: §a" + this.lizenz);
	}

	// Adds the default list of material names that PlayerKill removes from death drops.
	// copyDefaults(true) writes it to the file only when the key is missing, so edits made by
	// admins are kept.
	public void generateConfig() {
		getConfig().addDefault("Items die nicht gedroppt werden sollen",
				Arrays.asList(Material.IRON_HELMET.name(), Material.IRON_CHESTPLATE.name(),
						Material.IRON_LEGGINGS.name(), Material.IRON_BOOTS.name(), Material.IRON_SWORD.name(),
						Material.COOKED_BEEF.name(), Material.BOW.name()));
		getConfig().options().copyDefaults(true);
		saveConfig();
	}

	// Binds each command name to a new executor. Every name must be declared in plugin.yml,
	// because getCommand returns null for unknown names. Some names share an executor class, such
	// as fix and repair, but each gets its own instance.
	public void registerCmd() {
        this.getCommand("bc").setExecutor(new Befehl_BC());
        this.getCommand("wartung").setExecutor(new Befehl_Wartung());
        this.getCommand("cmdspy").setExecutor(new Befehl_CmdSpy());
        this.getCommand("playtime").setExecutor(new Befehl_PlayTime());
        this.getCommand("globalmute").setExecutor(new Befehl_GlobalMute());
        this.getCommand("gamemode").setExecutor(new Befehl_GM());
        this.getCommand("gm").setExecutor(new Befehl_GM());
        this.getCommand("cc").setExecutor(new Befehl_CC());
        this.getCommand("freeze").setExecutor(new Befehl_Freeeze());
        this.getCommand("ops").setExecutor(new Befehl_OPS());
        this.getCommand("day").setExecutor(new Befehl_Day());
        this.getCommand("tag").setExecutor(new Befehl_Day());
        this.getCommand("nacht").setExecutor(new Befehl_Night());
        this.getCommand("ip").setExecutor(new Befehl_IP());
        this.getCommand("ja").setExecutor(new Befehl_Umfrage());
        this.getCommand("nein").setExecutor(new Befehl_Umfrage());
        this.getCommand("end").setExecutor(new Befehl_Umfrage());
        this.getCommand("umfrage").setExecutor(new Befehl_Umfrage());
        this.getCommand("perks").setExecutor(new Befehl_Perks());
        this.getCommand("ec").setExecutor(new Befehl_EnderChest());
        this.getCommand("endersee").setExecutor(new Befehl_EnderChest());
        this.getCommand("enderchest").setExecutor(new Befehl_EnderChest());
        this.getCommand("night").setExecutor(new Befehl_Night());
        this.getCommand("fly").setExecutor(new Befehl_Fly());
        this.getCommand("report").setExecutor(new Befehl_Report());
        this.getCommand("team").setExecutor(new Befehl_Team());
        this.getCommand("tc").setExecutor(new Befehl_TC());
        this.getCommand("teamchat").setExecutor(new Befehl_TC());
        this.getCommand("pvp").setExecutor(new Befehl_PvP());
        this.getCommand("ci").setExecutor(new Befehl_Ci());
        this.getCommand("fix").setExecutor(new Befehl_Fix());
        this.getCommand("repair").setExecutor(new Befehl_Fix());
        this.getCommand("kit").setExecutor(new Befehl_Kit());
        this.getCommand("skype").setExecutor(new Befehl_Skype());
        this.getCommand("vote").setExecutor(new Befehl_Vote());
        this.getCommand("giveall").setExecutor(new Befehl_GiveAll());
        this.getCommand("kopf").setExecutor(new Befehl_Kopf());

        this.getCommand("rename").setExecutor(new Befehl_Rename());

        this.getCommand("afk").setExecutor(new Befehl_Afk());

        this.getCommand("setspawn").setExecutor(new Befehl_SetSpawn());
        this.getCommand("spawn").setExecutor(new Befehl_Spawn());

        this.getCommand("tp").setExecutor(new Befehl_TP());
        this.getCommand("tphere").setExecutor(new Befehl_TPHere());

        this.getCommand("tpa").setExecutor(new Befehl_TPA());
        this.getCommand("tpaccept").setExecutor(new Befehl_TPAccept());
        this.getCommand("tpahere").setExecutor(new Befehl_TPAHere());
        this.getCommand("tpall").setExecutor(new Befehl_TPAll());
        this.getCommand("stack").setExecutor(new Befehl_Stack());
        this.getCommand("ts").setExecutor(new Befehl_Ts());
        this.getCommand("bewerben").setExecutor(new Befehl_Bewerben());
        this.getCommand("wb").setExecutor(new Befehl_WB());
        this.getCommand("workbench").setExecutor(new Befehl_WB());
        this.getCommand("invsee").setExecutor(new Befehl_Invsee());
        this.getCommand("ping").setExecutor(new Befehl_Ping());
        this.getCommand("hilfe").setExecutor(new Befehl_Help());
        this.getCommand("heal").setExecutor(new Befehl_Heal());
        this.getCommand("yt").setExecutor(new Befehl_YouTuber());
        this.getCommand("friede").setExecutor(new Befehl_Friede());
        this.getCommand("youtuber").setExecutor(new Befehl_YouTuber());
        this.getCommand("c").setExecutor(new Befehl_C());
        this.getCommand("stats").setExecutor(new Stats(this));
	}

	@Override
	public void onDisable() {
		Bukkit.getConsoleSender().sendMessage(prefix);
	}

	// Returns m, which stays null until onEnable has run.
	public static SkyCrime getInstance() {
		return m;
	}

    private void setInstance(SkyCrime skyCrime) {
    }

    // Spawn storage written by Befehl_SetSpawn and loaded when the plugin object is created;
    // setScoreboard also reads stats from this cfg.
    public File file = new File("plugins/SkyCrime/spawn", "config.yml");
	public FileConfiguration cfg = YamlConfiguration.loadConfiguration(file);

	// Every 60 ticks, first after 20, builds a fresh scoreboard for each online player. It holds
	// fifteen rank teams with chat prefixes and a sidebar with the player's name, first
	// PermissionsEx group, a stats hint and the online count. The board is then stored in
	// playerScoreboards and all online players are sorted into its rank teams.
	public void setScoreboard() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					int online = Bukkit.getOnlinePlayers().size();
					ScoreboardManager manager = Bukkit.getScoreboardManager();
					Scoreboard board = manager.getNewScoreboard();

					// Team names start with a two-digit number because the tab list sorts by team
					// name, which puts higher ranks first.
					Team rank1 = board.registerNewTeam("01Rank");
					Team rank2 = board.registerNewTeam("02Rank");
					Team rank3 = board.registerNewTeam("03Rank");
					Team rank4 = board.registerNewTeam("04Rank");
					Team rank5 = board.registerNewTeam("05Rank");
					Team rank6 = board.registerNewTeam("06Rank");
					Team rank7 = board.registerNewTeam("07Rank");
					Team rank8 = board.registerNewTeam("08Rank");
					Team rank9 = board.registerNewTeam("09Rank");
					Team rank10 = board.registerNewTeam("10Rank");
					Team rank11 = board.registerNewTeam("11Rank");
					Team rank12 = board.registerNewTeam("12Rank");
					Team rank13 = board.registerNewTeam("13Rank");
					Team rank14 = board.registerNewTeam("14Rank");
					Team rank15 = board.registerNewTeam("15Rank");

					rank1.setPrefix("§4§lOwner §8|§7 ");
					rank2.setPrefix("§4§lAdmin §8|§7 ");
					rank3.setPrefix("§bDev §8|§7 ");
					rank4.setPrefix("§bDev §8|§7 ");
					rank5.setPrefix("§cSrMod §8|§7 ");
					rank6.setPrefix("§cMod §8|§7 ");
					rank7.setPrefix("§aBuilder §8|§7 ");
					rank8.setPrefix("§aBuilder §8|§7 ");
					rank9.setPrefix("§eSup §8|§7 ");
					rank10.setPrefix("§5Obsi §8|§7 ");
					rank11.setPrefix("§2Emerald §8|§7 ");
					rank12.setPrefix("§3Dia §8|§7 ");
					rank13.setPrefix("§6Gold §8|§7 ");
					rank14.setPrefix("§5YT §8|§7 ");
					rank15.setPrefix("§a");

					// The title starts empty; loadscoreanim fills it with the animated frames.
					Objective objective = board.registerNewObjective("sky", "crime");
					objective.setDisplaySlot(DisplaySlot.SIDEBAR);
					objective.setDisplayName("");

					// A player with no deaths keeps kd at 0.0.
					int d = cfg.getInt("Stats." + p.getName() + ".Deaths");
					int k = cfg.getInt("Stats." + p.getName() + ".Kills");
					double kd = 0.00;
					if (d != 0) {
						kd = k / d;
						kd = kd * 100;
						kd = kd / 100;
					}
				
					PermissionManager pex = PermissionsEx.getPermissionManager();
	                PermissionUser user = pex.getUser(p);

					// Sidebar entries must be unique, so the blank lines repeat the same colour
					// code a different number of times: they render empty but stay distinct.
					Score empty = objective.getScore("§3§3§3§3§3§3§3");
					Score score1 = objective.getScore("§3Dein Name§7: §c");
					Score score2 = objective.getScore("§8» §c" + p.getName());
					Score empty1 = objective.getScore("§3§3§3§3§3§3§3§3");
					Score score3 = objective.getScore("§3Dein Rang§7: §c");
					// Shows only the first group PermissionsEx returns for the player.
					Score score4 = objective.getScore("§8» §c" + user.getGroups()[0].getName());
					Score empty2 = objective.getScore("§3§3§3§3§3§3§3§3§3");
					Score score5 = objective.getScore("§3Deine Stats§7: §c");
					Score score6 = objective.getScore("§8» §c/Stats");
					Score empty3 = objective.getScore("§3§3§3§3§3§3§3§3§3§3");
					Score score7 = objective.getScore("§3Online§7: §c");
					Score score8 = objective.getScore("§8» §c" + online);

					// Higher scores are listed higher in the sidebar, so 11 down to 0 gives the
					// top-to-bottom order built above.
					empty.setScore(11);
					score1.setScore(10);
					score2.setScore(9);
					empty1.setScore(8);
					score3.setScore(7);
					score4.setScore(6);
					empty2.setScore(5);
					score5.setScore(4);
					score6.setScore(3);
					empty3.setScore(2);
					score7.setScore(1);
					score8.setScore(0);
					p.setScoreboard(board);
					playerScoreboards.put(p, board);
					updateTeamlistForPlayer(p);
				}
			}
		}, 20, 1 * 60);
	}

	// Puts every online player into the rank team that matches their group on forWhom's board. It
	// then removes entries for names that are no longer online, except from teams named Rang, TS
	// or Player.
	public static void updateTeamlistForPlayer(Player forWhom) {
		Scoreboard board = playerScoreboards.get(forWhom);

		List<String> onlineName = new ArrayList<String>();

		for (Player all : Bukkit.getOnlinePlayers()) {
			onlineName.add(all.getName());

			// The team is looked up by name on this board, so the board must have been built by
			// setScoreboard.
			Team playerTeam = getTeamForPlayer(board, all);

			if (!playerTeam.hasEntry(all.getName())) {
				playerTeam.addEntry(all.getName());
			}
		}

		// onlineName was filled in the loop above, so any entry missing from it belongs to a
		// player who left.
		for (String entry : board.getEntries()) {
			if (!onlineName.contains(entry)) {
				Team team = searchTeamsForEntry(forWhom, entry);

				if (team != null)
					if (!team.getName().equals("Rang") && (!team.getName().equals("TS") && !team.getName().equals("Player"))) {
						team.removeEntry(entry);
					}
			}
		}
	}

	// With teamList true, re-sorts players into rank teams on every stored board.
	public static void updateAllScoreboards(boolean teamList, boolean sidebar) {
		if (teamList) {
			for (Player all : playerScoreboards.keySet()) {
				updateTeamlistForPlayer(all);
			}
		}
		if (sidebar) {
			for (Player all : playerScoreboards.keySet()) {
			}
		}
	}

	// Checks groups from highest to lowest rank and returns the first match, so a player in both
	// Admin and Mod lands in 02Rank; a player in none of these groups gets 15Rank.
	private static Team getTeamForPlayer(Scoreboard board, Player forWhom) {
		PermissionManager pex = PermissionsEx.getPermissionManager();
        PermissionUser user = pex.getUser(forWhom);

		if (user.inGroup("Owner"))
			return board.getTeam("01Rank");
		if (user.inGroup("Admin"))
			return board.getTeam("02Rank");
		if (user.inGroup("Developer"))
			return board.getTeam("03Rank");
		if (user.inGroup("TDeveloper"))
			return board.getTeam("04Rank");
		if (user.inGroup("SrMod"))
			return board.getTeam("05Rank");
		if (user.inGroup("Mod"))
			return board.getTeam("06Rank");
		if (user.inGroup("HBuilder"))
			return board.getTeam("07Rank");
		if (user.inGroup("Builder"))
			return board.getTeam("08Rank");
		if (user.inGroup("Sup"))
			return board.getTeam("09Rank");
		if (user.inGroup("Obsidian"))
			return board.getTeam("10Rank");
		if (user.inGroup("Emerald"))
			return board.getTeam("11Rank");
		if (user.inGroup("Diamond"))
			return board.getTeam("12Rank");
		if (user.inGroup("Gold"))
			return board.getTeam("13Rank");
		if (user.inGroup("YT"))
			return board.getTeam("14Rank");
		return board.getTeam("15Rank");
	}

	// Returns the first team on forWhom's board that holds the entry, or null if none does.
	private static Team searchTeamsForEntry(Player forWhom, String entry) {
		Scoreboard board = playerScoreboards.get(forWhom);

		for (Team team : board.getTeams()) {
			if (team.hasEntry(entry)) {
				return team;
			}
		}

		return null;
	}

	// Every 100 ticks, after a 60-tick delay, refreshes the rank teams on all stored boards. It
	// uses JavaPlugin.getPlugin because onEnable calls it before instance is set.
	private static void startSidebarUpdater() {
		for (Player all : Bukkit.getOnlinePlayers()) {
		}

		new BukkitRunnable() {
			@Override
			public void run() {
				updateAllScoreboards(true, true);
			}
		}.runTaskTimer(JavaPlugin.getPlugin(SkyCrime.class), 3 * 20, 5 * 20);
	}

	// Returns at once for players without a stored board. Otherwise it unregisters the board's
	// objectives and teams, forgets the board and gives the player the server's main scoreboard.
	public static void removePlayerScoreboard(Player p) {
		if (!(playerScoreboards.containsKey(p))) {
			return;
		}
		Scoreboard board = playerScoreboards.get(p);
		for (Objective scoreOb : board.getObjectives()) {
			scoreOb.unregister();
		}
		for (Team scoreTeam : board.getTeams()) {
			scoreTeam.unregister();
		}
		playerScoreboards.remove(p);

		p.setScoreboard(Bukkit.getScoreboardManager().getMainScoreboard());
	}

	// Every 2000 ticks, about 100 seconds, after the same delay, broadcasts the next tip in a
	// cycle of six. msgnr 1 to 5 pick fixed texts; any other value shows msg1 and sets msgnr to 0,
	// so the increment at the end makes it 1 again.
	private void autoMsg() {
		Bukkit.getScheduler().runTaskTimerAsynchronously(this, new Runnable() {
			public void run() {
				switch (msgnr) {
				case 1:
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(prefix + "Du moechtest mit anderen Spielern reden? §e/TS");
					Bukkit.broadcastMessage("");
					break;
				case 2:
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(prefix + "Die Owner in Skype? §e/SKYPE");
					Bukkit.broadcastMessage("");
					break;
				case 3:
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(prefix + "Mehr Rechte? Mehr Vorteile? §e/SPENDEN");
					Bukkit.broadcastMessage("");
					break;
				case 4:
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(prefix + "Coole Items, Sachen? §e/VOTE");
					Bukkit.broadcastMessage("");
					break;
				case 5:
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(prefix + "Wir haben nun eine App! §e/APP");
					Bukkit.broadcastMessage("");
					break;
				default:
					Bukkit.broadcastMessage("");
					Bukkit.broadcastMessage(msg1);
					Bukkit.broadcastMessage("");
					msgnr = 0;
					break;
				}
				msgnr++;
			}
		}, 40 * 50L, 40 * 50L);
	}

	// Every 5 ticks, first after 2, sets the sidebar title of each player who has a sidebar
	// objective. Stages 0 to 5 show s1 to s6 and stages 6 to 20 fall through to s1, so one cycle
	// is 21 steps, or 105 ticks.
	public void loadscoreanim() {
		Bukkit.getScheduler().runTaskTimer(this, new Runnable() {
			public void run() {
				for (Player p : Bukkit.getOnlinePlayers()) {
					if (p.getScoreboard().getObjective(DisplaySlot.SIDEBAR) != null) {
						if (!stage.containsKey(p.getName())) {
							stage.put(p.getName(), 0);
						}
						switch (stage.get(p.getName())) {
						case 0:
							p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(s1);
							break;
						case 1:
							p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(s2);
							break;
						case 2:
							p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(s3);
							break;
						case 3:
							p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(s4);
							break;
						case 4:
							p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(s5);
							break;
						case 5:
							p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(s6);
							break;
						default:
							p.getScoreboard().getObjective(DisplaySlot.SIDEBAR).setDisplayName(s1);
							break;
						}
						// Stage 19 becomes 20, and stage 20 wraps back to 0.
						int nextStage = stage.get(p.getName());
						if (stage.get(p.getName()) < 20) {
							stage.remove(p.getName());
							stage.put(p.getName(), nextStage + 1);
						} else {
							stage.remove(p.getName());
							stage.put(p.getName(), 0);
						}

					}
				}
			}
		}, 2L, 5L);
		// A second task runs every tick. It sends a game-state packet with reason 5 to each online
		// player named in demos, and ends combat tags whose time has passed, telling the player if
		// still online.
		Bukkit.getScheduler().scheduleSyncRepeatingTask(this, new Runnable() {
			@Override
			public void run() {
				for (String s : demos) {
					if(Bukkit.getPlayer(s) != null) {
						((CraftPlayer) Bukkit.getPlayer(s)).getHandle().playerConnection.sendPacket(new PacketPlayOutGameStateChange(5, 0));
					}
				}
	            for (String name : fightersToTime.keySet()) {
	                // Values are end times in milliseconds, compared with the current clock.
	                if (fightersToTime.get(name) < System.currentTimeMillis()) {
	                    fightersToTime.remove(name);
                        if(Bukkit.getPlayer(name) != null) {
                            Bukkit.getPlayer(name).sendMessage(prefix + "Du bist nun §c" + ACCENT + "nicht mehr im Kampf!");
                        }
	                }
	            }
			}
		}, 0L, 1L);
	}

	public boolean isGlobalMute() {
		return globalMute;
	}

	public void setGlobalMute(boolean globalMute) {
		this.globalMute = globalMute;
	}

    // Launch pad: a player standing on a stone pressure plate above a lit redstone lamp is pushed
    // along their view direction scaled by 2.5, with the vertical speed set to 2.5, and a wing
    // sound plays. It fires on every move event while the player is on the pad.
    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        Player p = e.getPlayer();
        Location loc = p.getLocation();
        Location loc2 = new Location(loc.getWorld(), loc.getX(), loc.getY() - 1, loc.getZ());
        if (loc.getBlock().getType() == Material.STONE_PLATE && loc2.getBlock().getType() == Material.REDSTONE_LAMP_ON) {
            p.setVelocity(p.getLocation().getDirection().multiply(2.5D).setY(2.5D));
            p.playSound(p.getLocation(), Sound.ENDERDRAGON_WINGS, 3.0F, 2.0F);
        }
    }

    // Builds a stack of the given material and amount with name as its display name.
    public static ItemStack createItem(String name, Material material, int amount) {

        ItemStack item = new ItemStack(material, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(name);
        item.setItemMeta(meta);
        return item;
    }


	public PluginManager getPluginManager() {
		return this.pm;
	}

    // Sends s to each online player; the console does not receive it.
    public static void sendall(String s) {
        for (Player all : Bukkit.getOnlinePlayers()) {
            all.sendMessage(s);
        }
    }

	// Sends p a ranking of every player the server has seen, sorted by kills descending and, on
	// equal kills, by fewer deaths. It shows at most max rows with kills, deaths and K/D to two
	// decimals.
	public static void showRanking(Player p, int max) {

		int i = 1; // Schleifenvariable
		// Three parallel arrays share the same index for name, kills and deaths, so every swap
		// must move all three together.
		String[] SpielerName = new String[Bukkit.getOfflinePlayers().length];
		int[] Kills = new int[Bukkit.getOfflinePlayers().length];
		int[] Death = new int[Bukkit.getOfflinePlayers().length];
		int AnzahlSpieler = 0; // Anzahl der erfassten Spieler

		// Kills und Deaths aller bekannten Spieler aus der Config holen
		OfflinePlayer[] OfflinePlayers = Bukkit.getServer().getOfflinePlayers();
		for (int index = 0; index < OfflinePlayers.length; index++) {

			// Players without stats read as 0 kills and 0 deaths.
			Kills[AnzahlSpieler] = instance.getConfig().getInt("Stats."+ OfflinePlayers[index].getName() + ".Kills");
			Death[AnzahlSpieler] = instance.getConfig().getInt("Stats."+ OfflinePlayers[index].getName() + ".Deaths");

			SpielerName[AnzahlSpieler] = OfflinePlayers[index].getName();
			AnzahlSpieler++;
		}

		// Sortieren Punkte und Namen absteigend

		for (i = 0; i < AnzahlSpieler - 1; i++) {
			// Exchange sort: after pass i, slot i holds the best of the remaining players. A pair
			// with (5 kills, 2 deaths) and (5, 1) is swapped, so the player with 1 death ranks
			// higher.
			for (int j = i + 1; j < AnzahlSpieler; j++) {
				int Kill_1 = Kills[i];
				int Kill_2 = Kills[j];
				int Deaths_1 = Death[i];
				int Deaths_2 = Death[j];

				if (Kill_1 < Kill_2 || (Kill_1 == Kill_2 && Deaths_1 > Deaths_2)) {

					int temp = Death[j];
					Death[j] = Death[i];
					Death[i] = temp;

					temp = Kills[j];
					Kills[j] = Kills[i];
					Kills[i] = temp;

					String s = SpielerName[j];
					SpielerName[j] = SpielerName[i];
					SpielerName[i] = s;
				}
			}
		}

		// Rangliste bis zur angegebenen Rang ausgeben, max == gewünschte Anzahl

		
		// Ausgabe der Überschrift
		p.sendMessage("§7§m------------[§a "+ prefix+ "§e" + AnzahlSpieler + " §7§m]------------");
		String s = String.format("§e%-5s   §e%6s     §e%6s §e%7s        §e%-16s", "Rank",
				"Kills", "Deaths", "KDR", "Name");
		p.sendMessage(s);

		// Ausgabe der Rangliste
				for (i = 0; i < AnzahlSpieler && i < max; i++) {

					double kd;
					// With no deaths the K/D shown is the kill count. Otherwise it is rounded to
					// two places: 7 kills and 3 deaths give 2.333, then 233, then 2.33.
					if (Death[i] == 0) {
						kd = Kills[i];
					} else {
						double d = Death[i];
						double k = Kills[i];
						kd = k / d;
						kd = kd * 100;
						kd = Math.round(kd);
						kd = kd / 100;
					}

					 
							s = String.format("§7#%-5d §e%6d    §e%6d     §e%7.2f       §7%-16s", i + 1, Kills[i],
									Death[i], kd, SpielerName[i]);

							p.sendMessage(s);

				}

				// Abschließende Meldung
				p.sendMessage("§7§m------------[§a "+ prefix+ "§e" + AnzahlSpieler + " §7§m]------------");

	}

	// Underscores become spaces and '&' codes are translated, so "&aHallo_Welt" shows as green
	// "Hallo Welt".
	public static void sendActionBar(Player player, String Nachricht) {
		String NachrichtNeu = Nachricht.replace("_", " ");
		String s = ChatColor.translateAlternateColorCodes('&', NachrichtNeu);
		// Text für das JSON-Feld escapen
		String escaped = s.replace("\\", "\\\\").replace("\"", "\\\"");
		IChatBaseComponent icbc = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escaped + "\"}");
		// Chat position 2 puts the text in the action bar above the hotbar instead of the chat.
		PacketPlayOutChat bar = new PacketPlayOutChat(icbc, (byte) 2);
		((CraftPlayer) player).getHandle().playerConnection.sendPacket(bar);
	}

	// Returns the Manager created when the class loads.
	public static Manager getManager() {
		return manager;
	}
}
