package dev.quavoza.mcv.block;

/**
 * The trapped chest of one wood type; textured from lolmcv:entity/chest/trapped/<woodType>.
 */
public class MoreTrappedChestBlock extends MoreChestBlock {

    public MoreTrappedChestBlock(Properties properties, String woodType) {
        super(properties, woodType);
    }
}
