// Stand-in for Minecraft's AxeItem: strips logs, scrapes copper back a stage, takes wax off.
package net.minecraft.world.item;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;

public class AxeItem extends Item {
	/**
	 * Only oak and birch logs are mapped here, whereas vanilla maps every log, wood and stem type
	 * to its stripped form.
	 */
	protected static final Map<Block, Block> STRIPPABLES = new java.util.HashMap<>(Map.of(
			Blocks.OAK_LOG, Blocks.STRIPPED_OAK_LOG, Blocks.BIRCH_LOG, Blocks.STRIPPED_BIRCH_LOG));

	/** Fabric's StrippableBlockRegistry adds its pairs here. */
	public static void registerStrippable(Block input, Block stripped) {
		STRIPPABLES.put(input, stripped);
	}

	public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
		super(properties.axe(material, attackDamage, attackSpeed));
	}

	@Override
	public InteractionResult useOn(UseOnContext context) {
		Level level = context.getLevel();
		BlockPos pos = context.getClickedPos();
		BlockState state = level.getBlockState(pos);
		Optional<BlockState> changed = Optional.ofNullable(STRIPPABLES.get(state.getBlock()))
				.map(stripped -> stripped.defaultBlockState().setValue(RotatedPillarBlock.AXIS, state.getValue(RotatedPillarBlock.AXIS)));
		SoundEvent sound = SoundEvents.AXE_STRIP;
		if (changed.isEmpty()) {
			changed = WeatheringCopper.getPrevious(state);
			sound = SoundEvents.AXE_SCRAPE;
		}
		if (changed.isEmpty()) {
			changed = Optional.ofNullable(HoneycombItem.WAX_OFF_BY_BLOCK.get().get(state.getBlock())).map(Block::defaultBlockState);
			sound = SoundEvents.AXE_WAX_OFF;
		}
		if (changed.isEmpty()) {
			return InteractionResult.PASS;
		}
		level.playSound(null, pos, sound, SoundSource.BLOCKS, 1.0F, 1.0F);
		level.setBlock(pos, changed.get(), Block.UPDATE_ALL_IMMEDIATE);
		if (context.getPlayer() != null) {
			context.getItemInHand().hurtAndBreak(1, context.getPlayer(), context.getHand());
		}
		return InteractionResult.SUCCESS;
	}
}
