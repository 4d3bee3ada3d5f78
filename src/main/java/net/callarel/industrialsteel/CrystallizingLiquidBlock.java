/*
 * Liquid that polls every CHECK_DELAY (20) ticks and becomes PRISMARA_CRYSTAL when the heat scan
 * shared with CrystallizingBlendBlock succeeds. Without heat, MushroomLiquidBlock's own tick
 * handling runs first.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3609;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public final class CrystallizingLiquidBlock extends MushroomLiquidBlock {
	private static final int CHECK_DELAY = 20;

	public CrystallizingLiquidBlock(class_3609 fluid, class_4970.class_2251 properties) {
		super(fluid, properties);
	}

	@Override
	protected void method_9615(
			class_2680 state,
			class_1937 level,
			class_2338 pos,
			class_2680 oldState,
			boolean movedByPiston
	) {
		super.method_9615(state, level, pos, oldState, movedByPiston);
		if (!level.method_8608()) {
			level.method_39279(pos, this, CHECK_DELAY);
		}
	}

	@Override
	protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		if (hasHeatWithinTwoBlocks(level, pos)) {
			level.method_8501(pos, IndustrialSteelMod.PRISMARA_CRYSTAL.method_9564());
			// Returning keeps the parent tick from running on a position that now holds the
			// crystal.
			return;
		}

		// The parent tick may replace this block, so rescheduling only happens while the position
		// still holds it, which ends the loop.
		super.method_9588(state, level, pos, random);
		if (level.method_8320(pos).method_27852(this)) {
			level.method_39279(pos, this, CHECK_DELAY);
		}
	}

	private static boolean hasHeatWithinTwoBlocks(class_3218 level, class_2338 origin) {
		return CrystallizingBlendBlock.hasHeatWithinTwoBlocks(level, origin);
	}
}
