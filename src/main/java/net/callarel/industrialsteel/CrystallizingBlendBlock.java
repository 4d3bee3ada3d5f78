/*
 * Mixture block that turns into PRISMARA_CRYSTAL once a heat source is near it. Placement
 * schedules a tick CHECK_DELAY ticks later, and each tick either replaces the block or reschedules
 * itself, so the check repeats every 20 ticks until heat appears.
 */
package net.callarel.industrialsteel;

import java.util.function.Supplier;

import net.minecraft.class_1792;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3486;
import net.minecraft.class_4970;
import net.minecraft.class_5819;

public final class CrystallizingBlendBlock extends MixtureBlock {
	private static final int CHECK_DELAY = 20;

	public CrystallizingBlendBlock(Supplier<class_1792> filledBucket, class_4970.class_2251 properties) {
		super(filledBucket, properties);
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
		// Scheduling is skipped when method_8608 is true, so only the other side drives the
		// polling loop.
		if (!level.method_8608()) {
			level.method_39279(pos, this, CHECK_DELAY);
		}
	}

	@Override
	protected void method_9588(class_2680 state, class_3218 level, class_2338 pos, class_5819 random) {
		if (hasHeatWithinTwoBlocks(level, pos)) {
			level.method_8501(pos, IndustrialSteelMod.PRISMARA_CRYSTAL.method_9564());
		} else {
			level.method_39279(pos, this, CHECK_DELAY);
		}
	}

	/**
	 * Scans the 5x5x5 cube centred on origin, 125 positions from -2 to +2 on each axis, and
	 * returns at the first match. A match is field_10036, field_22089 or field_10092, a fluid
	 * tagged field_15518, or any state with field_12548 set to true. CrystallizingLiquidBlock
	 * reuses this scan.
	 */
	static boolean hasHeatWithinTwoBlocks(class_3218 level, class_2338 origin) {
		for (class_2338 pos : class_2338.method_10097(origin.method_10069(-2, -2, -2), origin.method_10069(2, 2, 2))) {
			class_2680 state = level.method_8320(pos);
			if (state.method_27852(class_2246.field_10036)
					|| state.method_27852(class_2246.field_22089)
					|| state.method_27852(class_2246.field_10092)
					|| state.method_26227().method_15767(class_3486.field_15518)
					|| (state.method_28498(class_2741.field_12548) && state.method_11654(class_2741.field_12548))) {
				return true;
			}
		}
		return false;
	}
}
