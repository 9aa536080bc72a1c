// Stand-in for net.minecraft.server.v1_8_R3.PacketPlayOutGameStateChange so that SkyCrime builds and runs here; not the real server class.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutGameStateChange implements Packet {
    final int b;
    final float c;

    public PacketPlayOutGameStateChange(int reason, float value) {
        this.b = reason;
        this.c = value;
    }
}
