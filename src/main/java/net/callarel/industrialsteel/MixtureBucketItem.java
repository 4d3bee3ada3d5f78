/*
 * Bucket item that pours a mixture block into the space in front of the clicked face and, outside
 * creative, swaps itself for an empty bucket. The block comes from a supplier read at each use.
 * Stacks are capped at one, and crafting leaves an empty bucket behind.
 */
package net.callarel.industrialsteel;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** Places one mixture block next to the clicked face and leaves an empty bucket behind. */
public final class MixtureBucketItem extends Item {
    private final Supplier<Block> mixture;

    public MixtureBucketItem(Supplier<Block> mixture, Properties properties) {
        super(properties.stacksTo(1).craftRemainder(Items.BUCKET));
        this.mixture = mixture;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos target = context.getClickedPos().relative(context.getClickedFace());
        // Only replaceable spots such as air take the mixture; otherwise PASS lets other handling
        // run.
        if (!level.getBlockState(target).canBeReplaced()) return InteractionResult.PASS;
        if (!level.isClientSide()) {
            boolean poured = level.setBlockAndUpdate(target, mixture.get().defaultBlockState());
            if (poured) level.playSound(null, target, MycologySounds.INFUSION_POUR, SoundSource.BLOCKS, 0.8F, 1.0F);
            Player player = context.getPlayer();
            // The bucket is used up only when the block was placed and a non-creative player used
            // it. With stacks of one, shrink empties the hand before the empty bucket replaces it.
            if (poured && player != null && !player.getAbilities().instabuild) {
                context.getItemInHand().shrink(1);
                player.setItemInHand(context.getHand(), new ItemStack(Items.BUCKET));
            }
        }
        return InteractionResult.SUCCESS;
    }
}
