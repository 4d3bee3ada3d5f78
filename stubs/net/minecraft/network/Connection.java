// Stand-in for Minecraft's Connection: a connection to one client. Once a protocol is set, each packet sent is written with
// that protocol's codec (an unregistered packet type is refused); the packets and their encoded sizes are recorded.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;

public class Connection {
	public final List<Packet<?>> sent = new ArrayList<>();
	public final List<Integer> sentBytes = new ArrayList<>();
	private ProtocolInfo<?> outboundProtocol;

	public void setupOutboundProtocol(ProtocolInfo<?> protocol) {
		this.outboundProtocol = protocol;
	}

	public ProtocolInfo<?> getOutboundProtocol() {
		return outboundProtocol;
	}

	@SuppressWarnings("unchecked")
	public void send(Packet<?> packet) {
		int size = 0;
		if (outboundProtocol != null) {
			StreamCodec<RegistryFriendlyByteBuf, Packet<?>> codec = (StreamCodec<RegistryFriendlyByteBuf, Packet<?>>) outboundProtocol.codecs().get(packet.type());
			if (codec == null) {
				throw new IllegalStateException("Can't serialize unregistered packet " + packet.type() + " in " + outboundProtocol.id());
			}
			RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
			codec.encode(buf, packet);
			size = buf.readableBytes();
		}
		sent.add(packet);
		sentBytes.add(size);
	}

	public boolean isConnected() {
		return true;
	}
}
