// Stand-in for net.minecraft.server.v1_8_R3.PlayerConnection so that SkyCrime builds and runs here; not the real server class.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection {
    private final EntityPlayer player;

    public PlayerConnection(EntityPlayer player) {
        this.player = player;
    }

    /**
     * Records chat and game-state packets as text instead of sending them; other packets are
     * dropped.
     */
    public void sendPacket(Packet packet) {
        if (packet instanceof PacketPlayOutChat) {
            PacketPlayOutChat chat = (PacketPlayOutChat) packet;
            player.bukkitEntity.record((chat.b == 2 ? "[ActionBar] " : "") + chat.a.getText());
        } else if (packet instanceof PacketPlayOutGameStateChange) {
            PacketPlayOutGameStateChange change = (PacketPlayOutGameStateChange) packet;
            player.bukkitEntity.record("[GameState] " + change.b + " " + change.c);
        }
    }
}
