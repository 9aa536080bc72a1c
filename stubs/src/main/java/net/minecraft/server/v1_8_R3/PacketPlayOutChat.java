// Stand-in for net.minecraft.server.v1_8_R3.PacketPlayOutChat so that SkyCrime builds and runs here; not the real server class.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet {
    final IChatBaseComponent a;
    final byte b;

    public PacketPlayOutChat(IChatBaseComponent component, byte type) {
        this.a = component;
        this.b = type;
    }
}
