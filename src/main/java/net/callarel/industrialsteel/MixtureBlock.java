package net.callarel.industrialsteel;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

/**
 * A block of poured mixture, the counterpart of MixtureBucketItem: an empty bucket used on it
 * scoops it back up into the filled bucket and leaves air.
 */
public class MixtureBlock extends Block {
    private final Supplier<Item> filledBucket;

    public MixtureBlock(Supplier<Item> filledBucket, BlockBehaviour.Properties properties) {
        super(properties);
        this.filledBucket = filledBucket;
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (stack.getItem() != Items.BUCKET) return super.useItemOn(stack, state, level, pos, player, hand, hit);
        if (!level.isClientSide()) {
            // A creative player keeps the empty bucket and also gets the filled one.
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(filledBucket.get())));
            level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
            player.awardStat(Stats.ITEM_USED.get(Items.BUCKET));
            level.playSound(null, pos, MycologySounds.INFUSION_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
            level.gameEvent(player, GameEvent.FLUID_PICKUP, pos);
        }
        return InteractionResult.SUCCESS;
    }
}
