// Stand-in for Minecraft's GamePacketTypes: the play-phase packet types.
package net.minecraft.network.protocol.game;

import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.resources.Identifier;

public final class GamePacketTypes {
	/**
	 * Unlike Minecraft's class, this defines only one play packet type.
	 */
	public static final PacketType<ClientboundBlockEntityDataPacket> CLIENTBOUND_BLOCK_ENTITY_DATA =
			new PacketType<>(PacketFlow.CLIENTBOUND, Identifier.withDefaultNamespace("block_entity_data"));

	private GamePacketTypes() {
	}
}
