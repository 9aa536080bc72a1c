// Stand-in for org.bukkit.World so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;

public interface World {
    String getName();

    Block getBlockAt(Location location);

    List<Entity> getEntities();

    void setTime(long time);

    void setPVP(boolean pvp);
}
