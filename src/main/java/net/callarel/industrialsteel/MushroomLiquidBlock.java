/*
 * A LiquidBlock that passes its flowing fluid and properties straight to the parent and adds no
 * behaviour.
 */
package net.callarel.industrialsteel;

import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.FlowingFluid;

public class MushroomLiquidBlock extends LiquidBlock {
    public MushroomLiquidBlock(FlowingFluid fluid, BlockBehaviour.Properties properties) {
        super(fluid, properties);
    }
}
