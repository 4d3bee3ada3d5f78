/*
 * A cauldron that can only be emptied when full, by using an empty bucket on it. The player gets a
 * filled bucket, chosen by the OUTPUT flag from two supplied items, and the block becomes an empty
 * vanilla cauldron. Its interaction dispatcher starts empty and its precipitation type is NONE.
 * Any item other than an empty bucket falls through with PASS.
 */
package net.callarel.industrialsteel;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.cauldron.CauldronInteraction;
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
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;

public final class ColoredCauldronBlock extends LayeredCauldronBlock {
    /**
     * True hands out outputBucket and false hands out infusionBucket; new states start false.
     */
    public static final BooleanProperty OUTPUT = BooleanProperty.create("output");
    /**
     * Both suppliers are read only when a bucket is taken, not when the block is built.
     */
    private final Supplier<Item> infusionBucket;
    private final Supplier<Item> outputBucket;

    public ColoredCauldronBlock(Supplier<Item> infusionBucket, Supplier<Item> outputBucket, BlockBehaviour.Properties properties) {
        // Precipitation NONE keeps rain and snow from filling it.
        super(Biome.Precipitation.NONE, new CauldronInteraction.Dispatcher(), properties);
        this.infusionBucket = infusionBucket;
        this.outputBucket = outputBucket;
        registerDefaultState(defaultBlockState().setValue(OUTPUT, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        super.createBlockStateDefinition(builder);
        builder.add(OUTPUT);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // PASS lets other handlers act on any other item, and on a bucket when the cauldron isn't
        // full.
        if (stack.getItem() != Items.BUCKET || !isFull(state)) return InteractionResult.PASS;
        if (!level.isClientSide()) {
            // Read before createFilledResult, which takes one bucket from the stack and can leave
            // it empty, so the usage stat still counts the bucket.
            Item usedBucket = stack.getItem();
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(state.getValue(OUTPUT) ? outputBucket.get() : infusionBucket.get())));
            // Replaces the whole state, which drops both the fill level and the OUTPUT flag.
            level.setBlockAndUpdate(pos, Blocks.CAULDRON.defaultBlockState());
            player.awardStat(Stats.USE_CAULDRON);
            player.awardStat(Stats.ITEM_USED.get(usedBucket));
            level.playSound(null, pos, MycologySounds.INFUSION_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
            level.gameEvent(player, GameEvent.FLUID_PICKUP, pos);
        }
        return InteractionResult.SUCCESS;
    }
}
