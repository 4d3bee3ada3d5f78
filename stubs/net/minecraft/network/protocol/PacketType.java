// Stand-in for Minecraft's PacketType: a packet's direction and id.
package net.minecraft.network.protocol;

import net.minecraft.resources.Identifier;

public record PacketType<T extends Packet<?>>(PacketFlow flow, Identifier id) {
	@Override
	public String toString() {
		return flow.name().toLowerCase(java.util.Locale.ROOT) + "/" + id;
	}
}
