/*
 * Turns a reliquary block, when used with an empty hand inside a chromatic dimension, into the
 * relic for the palette at that spot. On the server the block is replaced with chromatic bricks,
 * so each reliquary gives one relic, and the relic goes into the player's inventory or is dropped.
 */
package net.callarel.industrialsteel;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public final class ChromaticReliquaryBlock extends Block {
    public ChromaticReliquaryBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            BlockHitResult hit
    ) {
        // Outside the chromatic realms the block does nothing.
        if (!ChromaticPalette.isChromaticDimension(level.dimension())) return InteractionResult.PASS;

        // The palette is chosen from the centre of the block's column.
        ChromaticPalette palette = ChromaticPalette.forRealmPosition(pos.getX() + 0.5, pos.getZ() + 0.5);
        Item relic = ChromaticRelics.relicFor(palette);
        if (relic == null) return InteractionResult.PASS;

        // The client only reports success; the block swap and reward happen on the server alone.
        if (!level.isClientSide()) {
            Block spent = JaldaNexPort.CHROMATIC_BRICKS;
            if (spent == null) return InteractionResult.PASS;

            // The block is replaced before the reward is handed out, so the same reliquary cannot
            // pay out twice.
            level.setBlockAndUpdate(pos, spent.defaultBlockState());
            ItemStack reward = new ItemStack(relic);
            // With a full inventory the relic is dropped at the player.
            if (!player.getInventory().add(reward)) player.drop(reward, false);
        }
        return InteractionResult.SUCCESS;
    }
}
