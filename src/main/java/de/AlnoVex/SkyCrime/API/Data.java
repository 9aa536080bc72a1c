/*
 * Mutable static values shared across the plugin: a chat prefix, two prefixed error texts, two
 * counters, a string, a list and a flag.
 */
package de.AlnoVex.SkyCrime.API;

import java.util.ArrayList;
import java.util.List;

public class Data {

	public static String prefix = "§3§lS\uff2b\uff39§c§lC\uff32\uff29\uff2d\uff25 §8» §c";
	
	public static int msgnr = 1;
	
	/**
	 * Built once when the class loads, so later changes to prefix do not affect these two strings.
	 */
	public static String unknowItemID = prefix + "§cDieses Item gibt es nicht!";
	public static String unknowzahl = prefix + "§cDas ist keine Zahl!";
	
	public static int ja = 0;
	public static int nein = 0;
	public static String umfrage;
	
	public static List<String> uspieler = new ArrayList<String>();
	
	public static boolean umfragestart = false;
	
}
