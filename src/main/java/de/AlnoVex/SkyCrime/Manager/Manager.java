/*
 * Holds a shared chat prefix for spy messages.
 */
package de.AlnoVex.SkyCrime.Manager;

public class Manager {
	
	public static final String spyPrefix = "§6§lSpy §8§l| §r";
	
	public Object getPlayersInEnderchest() {
		
		return null;
	}
	
}
