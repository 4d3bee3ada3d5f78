// Stand-in for Minecraft's ShulkerBoxBlock: a (dyed) container block that keeps its contents when broken.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ShulkerBoxBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

public class ShulkerBoxBlock extends BaseEntityBlock {
	public static final EnumProperty<Direction> FACING = BlockStateProperties.FACING;
	private final DyeColor color;

	public ShulkerBoxBlock(DyeColor color, Properties properties) {
		super(properties);
		this.color = color;
		registerDefaultState(defaultBlockState().setValue(FACING, Direction.UP));
	}

	public DyeColor getColor() {
		return color;
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		builder.add(FACING);
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ShulkerBoxBlockEntity(pos, state);
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext context) {
		return defaultBlockState().setValue(FACING, context.getClickedFace());
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// Minecraft first checks that the lid has room to open, then awards a stat and angers
		// nearby piglins; this stub opens the menu whenever the box entity is present.
		if (!level.isClientSide() && level.getBlockEntity(pos) instanceof ShulkerBoxBlockEntity box) {
			player.openMenu(box);
		}
		return InteractionResult.SUCCESS;
	}

	public static Block getBlockByColor(DyeColor color) {
		if (color == null) {
			return Blocks.SHULKER_BOX;
		}
		Block block = Blocks.SHULKER_BOXES.get(color);
		return block != null ? block : Blocks.SHULKER_BOX;
	}

	public static ItemStack getColoredItemStack(DyeColor color) {
		return new ItemStack(getBlockByColor(color));
	}

	public static DyeColor getColorFromBlock(Block block) {
		return block instanceof ShulkerBoxBlock box ? box.getColor() : null;
	}
}
