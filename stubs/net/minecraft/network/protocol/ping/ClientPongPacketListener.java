// Stand-in for Minecraft's ClientPongPacketListener: a client listener that takes pong packets.
package net.minecraft.network.protocol.ping;

import net.minecraft.network.PacketListener;

public interface ClientPongPacketListener extends PacketListener {
}
