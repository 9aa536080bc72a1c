// Stand-in host: a world (time, PvP, blocks, dropped items) so that SkyCrime runs here; not the real Spigot server.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class StandInWorld implements World {
    public final String name;
    public final Location spawn;
    public final Map<String, Material> blocks = new HashMap<>();
    public final List<Entity> entities = new ArrayList<>();
    public long time;
    public boolean pvp = true;

    public StandInWorld(String name) {
        this.name = name;
        this.spawn = new Location(this, 0.5, 64, 0.5);
    }

    public String getName() {
        return name;
    }

    public void setBlock(int x, int y, int z, Material type) {
        blocks.put(x + "," + y + "," + z, type);
    }

    /**
     * The returned block's type is fixed when the block is fetched and does not follow later
     * setBlock calls, unlike Bukkit, whose block reads the world each time.
     */
    public Block getBlockAt(Location l) {
        Material type = blocks.get(l.getBlockX() + "," + l.getBlockY() + "," + l.getBlockZ());
        return () -> type == null ? Material.AIR : type;
    }

    public StandInItem dropItem(Location location, ItemStack item) {
        StandInItem entity = new StandInItem(this, location, item.clone());
        entities.add(entity);
        return entity;
    }

    public List<Entity> getEntities() {
        List<Entity> all = new ArrayList<>();
        for (Player p : Bukkit.getOnlinePlayers()) {
            if (p.getWorld() == this) {
                all.add(p);
            }
        }
        all.addAll(entities);
        return all;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setPVP(boolean pvp) {
        this.pvp = pvp;
    }
}
