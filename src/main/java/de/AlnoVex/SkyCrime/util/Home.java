/*
 * Pairs a player's UUID and a home name with a location, and stores each home as its own YAML file
 * inside that player's home directory, found through FileManager. set writes the coordinates, yaw,
 * pitch and world name to the file. getFileLoc reads them back into a Location. exists and remove
 * check and delete that same file.
 */
package de.AlnoVex.SkyCrime.util;

import de.AlnoVex.SkyCrime.Manager.FileManager;

import java.io.File;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.YamlConfiguration;

public class Home {
    String name;
    UUID uuid;
    Location loc;

    public Home(String name, UUID uuid, Location loc) {
        // The name is lowercased here, so every file lookup below uses the lowercased form.
        this.name = name.toLowerCase();
        this.uuid = uuid;
        this.loc = loc;
    }

    public Location getLoc() {
        return loc;
    }

    public String getName() {
        return name;
    }

    public UUID getUuid() {
        return uuid;
    }

    public int getHomes(){
        int home = 0;
        String uuid = this.uuid.toString();
        File homes = FileManager.getHomeDir(uuid);
        // listFiles returns null when the directory is missing, so the count stays 0. Otherwise it
        // counts every entry in the directory.
        if(homes.listFiles() != null)
            home = homes.listFiles().length;
        return home;
    }

    public boolean exists(){
        return FileManager.getHomeFile(uuid.toString(), name).exists();
    }

    public void set(){
        File home = FileManager.getHomeFile(uuid.toString(),name);
        // The player's directory is created first, so a player's first home can be written.
        home.getParentFile().mkdirs();
        FileManager.createFile(home);
        YamlConfiguration cfg = YamlConfiguration.loadConfiguration(home);
        cfg.set("Name", name);
        cfg.set("X", loc.getX());
        cfg.set("Y", loc.getY());
        cfg.set("Z",  loc.getZ());
        cfg.set("YAW", loc.getYaw());
        cfg.set("PITCH", loc.getPitch());
        cfg.set("WELT", loc.getWorld().getName());
        FileManager.saveFile(cfg,home);
    }

    public void remove(){
        File home = FileManager.getHomeFile(uuid.toString(), name);
        if(home.exists())
        home.delete();
    }

    public Location getFileLoc(){
        File file = FileManager.getHomeFile(uuid.toString(), name);
        if(exists()){
            YamlConfiguration cfg = YamlConfiguration.loadConfiguration(file);
            double x = cfg.getDouble("X");
            double y = cfg.getDouble("Y");
            double z = cfg.getDouble("Z");
            // YAW and PITCH are stored as numbers and read back as double, then narrowed to float.
            float yaw = (float)cfg.getDouble("YAW");
            float pitch = (float)cfg.getDouble("PITCH");
            // If the saved world is not loaded, Bukkit.getWorld gives null, and the Location has
            // no world.
            World world = Bukkit.getWorld(cfg.getString("WELT"));
            return new Location(world,x,y,z,yaw,pitch);
        }
        // Callers get null when no home file exists.
        return null;
    }
}
