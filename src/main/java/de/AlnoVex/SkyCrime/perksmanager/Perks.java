/*
 * Lists the seven perks, each with a lowercase key, a numeric id, a German display name and the
 * material used as its menu icon.
 */
package de.AlnoVex.SkyCrime.perksmanager;

import org.bukkit.Material;

public enum Perks {

	/**
	 * Ids run 1 to 7 in declaration order, so each id equals ordinal() plus 1.
	 */
	NO_HUNGER("no_hunger", 1, "Kein Hunger", Material.COOKED_BEEF),
	JUMP_BOOST("jump_boost", 2, "Sprung Kraft", Material.GLASS_BOTTLE),
	FIRE_RESISTENZ("fire_resistenz", 3, "Feuer Resistenz", Material.FIREBALL),
	ANIMAL_ONE_HIT("animal_one_hit", 4, "Tier Ein Schlag", Material.DIAMOND_SWORD),
	DOUBLE_EXP("double_exp", 5, "Doppelte Level", Material.ENCHANTMENT_TABLE),
	SPEED("speed", 6, "Geschwindigkeit ", Material.SUGAR),
	STRENGTH("strength", 7, "Stärke 1", Material.BLAZE_POWDER);
	
	
	
	/**
	 * These fields have package access, so classes in this package can read them without the
	 * getters.
	 */
	String name;
	int id;
	String displayname;
	Material m;
	
	private Perks(String name, int id, String displayname, Material m) {
		this.name = name;
		this.id = id;
		this.displayname = displayname;
		this.m = m;
	}
	
	
	public String getName() {
		return name;
	}
	
	public int getId() {
		return id;
	}
	
	public String getDisplayname() {
		return displayname;
	}
	
	public Material getMaterial() {
		return m;
	}
	
	
	
}
