// Stand-in host: a dropped item lying in a world so that SkyCrime runs here; not the real Spigot server.
package standin;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public class StandInItem implements Item {
    public final StandInWorld world;
    public final ItemStack itemStack;
    public Location location;

    public StandInItem(StandInWorld world, Location location, ItemStack itemStack) {
        this.world = world;
        this.location = location;
        this.itemStack = itemStack;
    }

    public Location getLocation() {
        return new Location(world, location.getX(), location.getY(), location.getZ());
    }

    public World getWorld() {
        return world;
    }

    public boolean teleport(Location to) {
        location = to;
        return true;
    }

    /**
     * Velocity is dropped, so the item never moves unless teleported, unlike a server item, which
     * flies off with it.
     */
    public void setVelocity(Vector velocity) {
    }

    public void setFireTicks(int ticks) {
    }

    public void remove() {
        world.entities.remove(this);
    }

    public EntityType getType() {
        return EntityType.DROPPED_ITEM;
    }

    public void sendMessage(String message) {
    }

    public boolean hasPermission(String name) {
        return false;
    }

    public boolean isOp() {
        return false;
    }
}
