// Stand-in for org.bukkit.entity.Entity so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends CommandSender {
    Location getLocation();

    World getWorld();

    boolean teleport(Location location);

    void setVelocity(Vector velocity);

    void setFireTicks(int ticks);

    void remove();

    EntityType getType();
}
