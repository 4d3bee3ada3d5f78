/*
 * Block that owns a CrusherBlockEntity at its position: method_10123 creates it, and method_31645
 * supplies a ticker that forwards to CrusherBlockEntity.serverTick. The interaction, removal and
 * comparator hooks each look the entity up with method_8321 and do nothing with it if it is
 * absent. When the block is swapped for a different block, the entity's pending input and contents
 * are dropped before super runs.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_1264;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2343;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

public final class CrusherBlock extends class_2248 implements class_2343 {
	public CrusherBlock(class_4970.class_2251 properties) {
		super(properties.method_22488());
	}

	@Override
	public class_2586 method_10123(class_2338 pos, class_2680 state) {
		return new CrusherBlockEntity(pos, state);
	}

	@Override
	public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
		// No ticker is returned when method_8608 is true or the type is not CRUSHER_BLOCK_ENTITY,
		// so the cast in the lambda only ever sees the crusher's own entity type.
		if (level.method_8608() || type != IndustrialSteelMod.CRUSHER_BLOCK_ENTITY) {
			return null;
		}
		return (world, pos, current, blockEntity) -> CrusherBlockEntity.serverTick(world, pos, current,
				(CrusherBlockEntity) blockEntity);
	}

	@Override
	protected class_1269 method_55766(
			class_2680 state,
			class_1937 level,
			class_2338 pos,
			class_1657 player,
			class_3965 hit
	) {
		// The screen is only opened when method_8608 is false and a crusher entity is present, but
		// field_5812 is returned in every case.
		if (!level.method_8608() && level.method_8321(pos) instanceof CrusherBlockEntity crusher) {
			player.method_17355(crusher);
		}
		return class_1269.field_5812;
	}

	@Override
	protected boolean method_9498(class_2680 state) {
		return true;
	}

	@Override
	protected void method_9536(
			class_2680 state,
			class_1937 level,
			class_2338 pos,
			class_2680 replacement,
			boolean movedByPiston
	) {
		// State changes that keep the same block skip this branch, so contents drop only when the
		// block itself is replaced; dropPendingInput runs before method_5451 scatters the entity's
		// contents.
		if (!state.method_27852(replacement.method_26204())) {
			if (level.method_8321(pos) instanceof CrusherBlockEntity crusher) {
				crusher.dropPendingInput(pos);
				class_1264.method_5451(level, pos, crusher);
				level.method_8455(pos, this);
			}
			super.method_9536(state, level, pos, replacement, movedByPiston);
		}
	}

	@Override
	protected int method_9572(class_2680 state, class_1937 level, class_2338 pos) {
		// With no crusher entity at pos, the comparator reads 0.
		return level.method_8321(pos) instanceof CrusherBlockEntity crusher ? crusher.comparatorOutput() : 0;
	}
}
