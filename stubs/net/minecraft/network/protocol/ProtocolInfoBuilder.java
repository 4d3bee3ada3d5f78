// Stand-in for Minecraft's ProtocolInfoBuilder: collects packet types and codecs into a protocol.
package net.minecraft.network.protocol;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.PacketListener;
import net.minecraft.network.ProtocolInfo;
import net.minecraft.network.codec.StreamCodec;

public class ProtocolInfoBuilder<T extends PacketListener, B> {
	private final ConnectionProtocol protocol;
	private final PacketFlow flow;
	/**
	 * Maps each type only to its codec and assigns no numeric packet ids, while in Minecraft the
	 * order of addPacket calls fixes each type's id on the wire.
	 */
	private final Map<PacketType<?>, StreamCodec<?, ?>> codecs = new LinkedHashMap<>();

	public ProtocolInfoBuilder(ConnectionProtocol protocol, PacketFlow flow) {
		this.protocol = protocol;
		this.flow = flow;
	}

	public <P extends Packet<? super T>> ProtocolInfoBuilder<T, B> addPacket(PacketType<P> type, StreamCodec<? super B, P> codec) {
		if (type.flow() != flow) {
			throw new IllegalArgumentException("Invalid packet flow for packet " + type + ", expected " + flow);
		}
		if (codecs.putIfAbsent(type, codec) != null) {
			throw new IllegalArgumentException("Duplicate packet type " + type);
		}
		return this;
	}

	public Map<PacketType<?>, StreamCodec<?, ?>> codecs() {
		return Collections.unmodifiableMap(codecs);
	}

	public static <T extends PacketListener, B> ProtocolInfo.Unbound<T, B> clientboundProtocol(ConnectionProtocol protocol,
			Consumer<ProtocolInfoBuilder<T, B>> setup) {
		return build(protocol, PacketFlow.CLIENTBOUND, setup);
	}

	public static <T extends PacketListener, B> ProtocolInfo.Unbound<T, B> serverboundProtocol(ConnectionProtocol protocol,
			Consumer<ProtocolInfoBuilder<T, B>> setup) {
		return build(protocol, PacketFlow.SERVERBOUND, setup);
	}

	private static <T extends PacketListener, B> ProtocolInfo.Unbound<T, B> build(ConnectionProtocol protocol, PacketFlow flow,
			Consumer<ProtocolInfoBuilder<T, B>> setup) {
		ProtocolInfoBuilder<T, B> builder = new ProtocolInfoBuilder<>(protocol, flow);
		setup.accept(builder);
		Map<PacketType<?>, StreamCodec<?, ?>> codecs = builder.codecs();
		ProtocolInfo<T> info = new ProtocolInfo<>() {
			public ConnectionProtocol id() {
				return protocol;
			}

			public PacketFlow flow() {
				return flow;
			}

			public Map<PacketType<?>, StreamCodec<?, ?>> codecs() {
				return codecs;
			}
		};
		return new ProtocolInfo.Unbound<>() {
			public ConnectionProtocol id() {
				return protocol;
			}

			public PacketFlow flow() {
				return flow;
			}

			public ProtocolInfo<T> bind() {
				return info;
			}
		};
	}
}
