package dev.quavoza.mcv.block;

import net.minecraft.world.level.block.ChestBlock;

/**
 * A chest of one wood type. The renderer picks the texture lolmcv:entity/chest/<woodType>.
 */
public class MoreChestBlock extends ChestBlock {

    public final String woodType;

    public MoreChestBlock(Properties properties, String woodType) {
        super(properties);
        this.woodType = woodType;
    }
}
