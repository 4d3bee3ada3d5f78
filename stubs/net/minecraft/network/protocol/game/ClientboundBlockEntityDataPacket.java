// Stand-in for Minecraft's ClientboundBlockEntityDataPacket: a block entity's position, type and update tag sent to the client
// (the codec writes the position and type; the tag stays with the packet object).
package net.minecraft.network.protocol.game;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.PacketType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public record ClientboundBlockEntityDataPacket(BlockPos pos, BlockEntityType<?> blockEntityType, CompoundTag tag) implements Packet<ClientGamePacketListener> {
	public static final StreamCodec<RegistryFriendlyByteBuf, ClientboundBlockEntityDataPacket> STREAM_CODEC = StreamCodec.of((buf, packet) -> {
		buf.writeBlockPos(packet.pos());
		// Sends the type as its identifier string, where Minecraft sends its numeric registry id.
		buf.writeIdentifier(BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(packet.blockEntityType()));
	}, buf -> new ClientboundBlockEntityDataPacket(buf.readBlockPos(), BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(buf.readIdentifier()), new CompoundTag()));

	/**
	 * Passes null registries when there is no level, while Minecraft reads the level's registries
	 * directly.
	 */
	public static ClientboundBlockEntityDataPacket create(BlockEntity blockEntity) {
		return new ClientboundBlockEntityDataPacket(blockEntity.getBlockPos(), blockEntity.getType(),
				blockEntity.getUpdateTag(blockEntity.hasLevel() ? blockEntity.getLevel().registryAccess() : null));
	}

	public BlockPos getPos() {
		return pos;
	}

	@Override
	public PacketType<ClientboundBlockEntityDataPacket> type() {
		return GamePacketTypes.CLIENTBOUND_BLOCK_ENTITY_DATA;
	}

	@Override
	public void handle(ClientGamePacketListener listener) {
		listener.handleBlockEntityData(this);
	}
}
