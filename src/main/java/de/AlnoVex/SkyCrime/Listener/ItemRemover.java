/*
 * Counts down to a clearing of dropped items and announces it along the way. Each run lowers the
 * counter by one, and the broadcasts speak of seconds, so each run is treated as one second.
 */
package de.AlnoVex.SkyCrime.Listener;

import de.AlnoVex.SkyCrime.SkyCrime;

import org.bukkit.Bukkit;
import org.bukkit.World;

public class ItemRemover implements Runnable {

    int timeLimit = 120;
    /**
     * Starts one above the limit because run decrements first, so the first run sees 120 and
     * broadcasts it.
     */
    int counter = timeLimit + 1;
    int items = 0;

    @Override
    public void run() {
        counter--;
        if (counter == timeLimit) {
            Bukkit.broadcastMessage(SkyCrime.prefix+"Items werden in §3" + counter + " §cSekunden entfernt!");
        }
        if (counter == 70) {
            Bukkit.broadcastMessage(SkyCrime.prefix+"Items werden in §3" + counter + " §cSekunden entfernt!");
        }
        if (counter == 60) {
            Bukkit.broadcastMessage(SkyCrime.prefix+"Items werden in §3" + counter + " §cSekunden entfernt!");
        }
        // Counts of 3, 2 and 1 are announced, and 0 is left to the removal branch.
        if (counter < 4 && !(counter == 0)) {
            Bukkit.broadcastMessage(SkyCrime.prefix+"Items werden in §3" + counter + " §cSekunden entfernt!");
        }
        if (counter == 0) {
            // Removes every dropped item entity in all loaded worlds and counts them for the
            // message. It then resets to 121 so the next run announces 120 again.
            for (World w : Bukkit.getWorlds()) {
                for (org.bukkit.entity.Entity e : w.getEntities()) {
                    if (e instanceof org.bukkit.entity.Item) {
                        e.remove();
                        items++;
                    }
                }
            }

            Bukkit.broadcastMessage(SkyCrime.prefix+"§3" + items + " §cItems wurden entfernt!");
            counter = timeLimit + 1;
            items = 0;
        }
    }
}
