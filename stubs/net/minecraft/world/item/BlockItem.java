// Stand-in for Minecraft's BlockItem: an item that places its block.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public class BlockItem extends Item {
	private final Block block;

	public BlockItem(Block block, Properties properties) {
		super(properties);
		this.block = block;
		Item.BY_BLOCK.putIfAbsent(block, this); // Fabric tracks block items registered by mods, so block.asItem() finds them
	}

	public Block getBlock() {
		return block;
	}

	/** A block item under its block's id is named like the block ("block.<ns>.<path>"); others (seeds) like an item. */
	@Override
	public String getDescriptionId() {
		boolean sameId = java.util.Objects.equals(net.minecraft.core.registries.BuiltInRegistries.ITEM.getKey(this), net.minecraft.core.registries.BuiltInRegistries.BLOCK.getKey(block));
		return sameId ? block.getDescriptionId() : super.getDescriptionId();
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		return place(new BlockPlaceContext(context));
	}

	protected BlockState getPlacementState(BlockPlaceContext context) {
		return block.getStateForPlacement(context);
	}

	/** Places the block where the context points, if it may stand there; uses one item outside creative. */
	public InteractionResult place(BlockPlaceContext context) {
		if (!context.canPlace()) {
			return InteractionResult.FAIL;
		}
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		BlockState state = getPlacementState(context);
		if (state == null || !state.canSurvive(level, pos)) {
			return InteractionResult.FAIL;
		}
		if (!level.setBlock(pos, state, Block.UPDATE_ALL_IMMEDIATE)) {
			return InteractionResult.FAIL;
		}
		if (level.getBlockEntity(pos) != null) {
			level.getBlockEntity(pos).applyComponentsFromItemStack(context.getItemInHand());
		}
		Player player = context.getPlayer();
		block.setPlacedBy(level, pos, state, player, context.getItemInHand());
		level.playSound(null, pos, state.getSoundType().getPlaceSound(), SoundSource.BLOCKS, 1.0F, 0.8F);
		level.gameEvent(GameEvent.BLOCK_PLACE, pos, GameEvent.Context.of(player, state));
		context.getItemInHand().consume(1, player);
		return InteractionResult.SUCCESS;
	}
}
