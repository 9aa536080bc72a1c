/*
 * Builds File handles for the plugin's per-player and global YAML storage. Every path sits under
 * "plugins/<plugin name>/", resolved against the server's working directory, and the plugin name
 * is read from the plugin description on each call. The enderchest, global chest, cooldown and
 * kit-folder getters create their file or folder when it is missing. The other getters only build
 * the path, so callers must create those files themselves, for example through createFile, before
 * calling saveFile, which writes only to a file that already exists.
 */
package de.AlnoVex.SkyCrime.Manager;

import de.AlnoVex.SkyCrime.SkyCrime;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;

public class FileManager {
	/**
	 * Home files get one subfolder per UUID, so uuid "abc" and name "base" give
	 * .../homes/abc/base.yml. That folder is not made here, and createNewFile throws an
	 * IOException while the parent folder from getHomeDir is missing.
	 */
	public static File getHomeFile(String uuid, String name) {
		File file = new File("plugins/" + SkyCrime.getInstance().getDescription().getName() + "/homes/" + uuid + "/" + name + ".yml");
		
		return file;
	}
	
	public static File getHomeDir(String uuid) {
		File dir = new File("plugins/" + SkyCrime.getInstance().getDescription().getName() + "/homes/" + uuid + "/");		
		return dir;
		
	}
	
	public static File getChestFile(String uuid) {
		
		File file = new File("plugins/" + SkyCrime.getInstance().getDescription().getName() + "/chests/" + uuid + ".yml");
		
		return file;
		
	}
	
	public static File getEnderChestDir() {
		
		File dir = new File("plugins/" + SkyCrime.getInstance().getDescription().getName() + "/enderchests/");
		
		return dir;
		
	}

	public static File getPerkDir() {
		File dir = new File("plugins/" + SkyCrime.getInstance().getDescription().getName() + "/perks/");
		return dir;
	}

	public static File getPerkFile(String uuid) {
		// The perk file sits in a folder named by the UUID and carries the same name, so uuid
		// "abc" gives .../perks/abc/abc.perk.
		File file = new File("plugins/" + SkyCrime.getInstance().getDescription().getName() + "/perks/" + uuid + "/" + uuid + ".perk");
		return file;
	}
	
	/**
	 * Creates an empty file on first request, which needs the enderchests folder to exist. An
	 * IOException is only printed, and the path is returned even if no file was made.
	 */
	public static File getEnderChestFile(String uuid) {
		
		File file = new File("plugins/" + SkyCrime.getInstance().getDescription().getName() + "/enderchests/" + uuid + ".yml");
		
		if(!file.exists()) {
			
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
		}
		
		return file;
		
	}
	
	/**
	 * A creation failure is reported to the console with the plugin prefix instead of being
	 * thrown, so the returned File may not exist.
	 */
	public static File getGlobalChest() {
		
		File file = new File("plugins/" + SkyCrime.getInstance().getDescription().getName() + "/chests.yml");
		
		if(!file.exists()) {
			
			try {
				file.createNewFile();
			} catch (IOException e) {
				
				Bukkit.getConsoleSender().sendMessage(SkyCrime.prefix + "§cError while creating file! §8[§e" + file.getName() + "§8]");
				
			}
			
		}
		
		return file;
		
	}
	
	/**
	 * mkdirs also creates any missing parent folders, so kit files can be created inside this
	 * folder afterwards.
	 */
	public static File getKitDir() {
		
		File dir = new File("plugins/" + SkyCrime.getInstance().getDescription().getName() + "/kits/");
		
		if(!dir.exists()) {
			
			dir.mkdirs();
			
		}
		
		return dir;
		
	}
	
	public static File getKitFile(String kit) {
		
		File file = new File("plugins/" + SkyCrime.getInstance().getDescription().getName() + "/kits/" + kit + ".yml");
		
		return file;
		
	}
	
	/**
	 * An existing file is left untouched, so repeated calls keep its content.
	 */
	public static void createFile(File file) {
		
		
			if(!file.exists()) {
				
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
		}
			
	}
	
	public static File getCooldownFile() {
		
		File file = new File("plugins/" + SkyCrime.getInstance().getDescription().getName() + "/cooldowns.yml");
		
		if(!file.exists()) {
			
			try {
				file.createNewFile();
			} catch (IOException e) {
				
				Bukkit.getConsoleSender().sendMessage(SkyCrime.prefix + "§cError while creating file! §8[§e" + file.getName() + "§8]");
				
			}
			
		}
		
		return file;
		
	}
	
	/**
	 * Saving is skipped without notice when the file does not exist yet, and write errors go to
	 * the console rather than to the caller.
	 */
	public static void saveFile(YamlConfiguration cfg, File file) {

		if(file.exists()) {
			
			try {
				cfg.save(file);
			} catch (IOException e) {
				
				Bukkit.getConsoleSender().sendMessage(SkyCrime.prefix + "§cError while saving file! §8[§e" + file.getName() + "§8]");

			}
			
		}
		
	}
	
}
