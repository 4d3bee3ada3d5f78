// Stand-in for Fabric API's FabricBlockEntityType: lets a block entity type accept more blocks (BlockEntityType implements it).
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import net.minecraft.world.level.block.Block;

public interface FabricBlockEntityType {
	void addSupportedBlock(Block block);
}
