// Stand-in for net.minecraft.server.v1_8_R3.EntityPlayer so that SkyCrime builds and runs here; not the real server class.
package net.minecraft.server.v1_8_R3;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer {
    final CraftPlayer bukkitEntity;
    public final PlayerConnection playerConnection = new PlayerConnection(this);
    /**
     * ping stays 0 here unless set; the real server measures it from keep-alive replies.
     */
    public int ping;

    public EntityPlayer(CraftPlayer bukkitEntity) {
        this.bukkitEntity = bukkitEntity;
    }
}
