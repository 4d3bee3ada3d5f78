// Stand-in for Minecraft's ProtocolInfo: a protocol's packet types and their codecs for one direction.
package net.minecraft.network;

import java.util.Map;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.PacketType;

public interface ProtocolInfo<T extends PacketListener> {
	ConnectionProtocol id();

	PacketFlow flow();

	Map<PacketType<?>, StreamCodec<?, ?>> codecs();

	interface Unbound<T extends PacketListener, B> {
		ConnectionProtocol id();

		PacketFlow flow();

		ProtocolInfo<T> bind();
	}
}
