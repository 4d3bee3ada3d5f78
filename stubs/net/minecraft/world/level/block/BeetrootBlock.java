// Stand-in for Minecraft's BeetrootBlock: a crop with four ages.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Unlike Minecraft's, not bone-mealable, with no growth and no check for a jungle log behind it.
 */
public class BeetrootBlock extends CropBlock {
	public static final IntegerProperty AGE = BlockStateProperties.AGE_3;

	public BeetrootBlock(Properties properties) {
		super(properties);
	}

	@Override
	protected IntegerProperty getAgeProperty() {
		return AGE;
	}
}
