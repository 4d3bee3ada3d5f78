// Stand-in for Minecraft's FireBlock: every 30 to 39 ticks, sets alight each block beside it by that block's spread chance (out of 300).
package net.minecraft.world.level.block;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Turns flammable neighbours straight into fire and never burns out, unlike Minecraft's fire,
 * which ages and destroys what burns.
 */
public class FireBlock extends Block {
	public FireBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
		level.scheduleTick(pos, this, 30 + level.getRandom().nextInt(10));
	}

	@Override
	protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
		for (Direction direction : Direction.values()) {
			FlammableBlockRegistry.Entry entry = FlammableBlockRegistry.getDefaultInstance().get(level.getBlockState(pos.relative(direction)).getBlock());
			if (entry != null && random.nextInt(300) < entry.spreadChance()) {
				level.setBlock(pos.relative(direction), defaultBlockState(), UPDATE_ALL);
			}
		}
		level.scheduleTick(pos, this, 30 + random.nextInt(10));
	}
}
