// Stand-in for Minecraft's FlowerPotBlock: a pot, empty or holding one plant.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Unlike Minecraft's, this pot ignores use, so plants can't be swapped.
 */
public class FlowerPotBlock extends Block {
	private final Block potted;

	public FlowerPotBlock(Block potted, Properties properties) {
		super(properties);
		this.potted = potted;
	}

	public Block getPotted() {
		return potted;
	}

	@Override
	protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
		return Block.box(5, 0, 5, 11, 6, 11);
	}
}
