// Stand-in for Minecraft's HoneycombItem: waxes copper, keeping it from weathering.
package net.minecraft.world.item;

import java.util.Optional;
import java.util.function.Supplier;

import com.google.common.base.Suppliers;
import com.google.common.collect.BiMap;
import com.google.common.collect.ImmutableBiMap;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class HoneycombItem extends Item {
	/**
	 * Only the four plain copper blocks wax in this stub; Minecraft's map also covers the cut,
	 * slab, stair, door, trapdoor, grate and bulb copper forms.
	 */
	public static final Supplier<BiMap<Block, Block>> WAXABLES = Suppliers.memoize(() -> ImmutableBiMap.of(
			Blocks.COPPER_BLOCK, Blocks.WAXED_COPPER_BLOCK, Blocks.EXPOSED_COPPER, Blocks.WAXED_EXPOSED_COPPER,
			Blocks.WEATHERED_COPPER, Blocks.WAXED_WEATHERED_COPPER, Blocks.OXIDIZED_COPPER, Blocks.WAXED_OXIDIZED_COPPER));
	public static final Supplier<BiMap<Block, Block>> WAX_OFF_BY_BLOCK = Suppliers.memoize(() -> WAXABLES.get().inverse());

	public HoneycombItem(Properties properties) {
		super(properties);
	}

	public static Optional<BlockState> getWaxed(BlockState state) {
		// Gives the waxed block's default state; Minecraft keeps the clicked state's properties.
		return Optional.ofNullable(WAXABLES.get().get(state.getBlock())).map(Block::defaultBlockState);
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		Optional<BlockState> waxed = getWaxed(level.getBlockState(pos));
		if (waxed.isEmpty()) {
			return InteractionResult.PASS;
		}
		context.getItemInHand().consume(1, context.getPlayer());
		level.setBlock(pos, waxed.get(), Block.UPDATE_ALL_IMMEDIATE);
		level.levelEvent(context.getPlayer(), 3003, pos, 0);
		level.playSound(null, pos, SoundEvents.HONEYCOMB_WAX_ON, SoundSource.BLOCKS, 1.0F, 1.0F);
		return InteractionResult.SUCCESS;
	}
}
