// Stand-in for net.minecraft.server.v1_8_R3.Packet so that SkyCrime builds and runs here; not the real server class.
package net.minecraft.server.v1_8_R3;

/**
 * Has no methods here, unlike the real Packet, which reads and writes data.
 */
public interface Packet {
}
