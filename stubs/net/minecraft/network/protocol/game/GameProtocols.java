// Stand-in for Minecraft's GameProtocols: the play-phase protocol templates, built in the static initialiser.
package net.minecraft.network.protocol.game;

import net.minecraft.network.ConnectionProtocol;
import net.minecraft.network.ProtocolInfo;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.ProtocolInfoBuilder;

public class GameProtocols {
	/**
	 * Only the block entity data packet; Minecraft registers every clientbound play packet.
	 */
	public static final ProtocolInfo.Unbound<ClientGamePacketListener, RegistryFriendlyByteBuf> CLIENTBOUND_TEMPLATE =
			ProtocolInfoBuilder.clientboundProtocol(ConnectionProtocol.PLAY, builder -> builder
					.addPacket(GamePacketTypes.CLIENTBOUND_BLOCK_ENTITY_DATA, ClientboundBlockEntityDataPacket.STREAM_CODEC));

	private GameProtocols() {
	}
}
