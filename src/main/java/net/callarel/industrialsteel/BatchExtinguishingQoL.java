/*
 * Extends sneaking right-click extinguishing to lit blocks of the same type in the eight
 * horizontally adjacent positions: lit candles or candle cakes when the hand is empty, and lit
 * campfires when a shovel is held. The callback picks the mode from the clicked block and caps the
 * count by shovel durability. It then puts out the center and the neighbors through extinguish,
 * and finally charges durability and awards the use stat once for the whole batch. The candles
 * flag chosen at the start goes to every extinguish call, so one click never mixes candles and
 * campfires.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.AbstractCandleBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class BatchExtinguishingQoL implements ModInitializer {
    /**
     * Level event id sent through levelEvent after each campfire goes out.
     */
    private static final int CAMPFIRE_EXTINGUISH_EVENT = 1009;
    /**
     * Upper bound on blocks handled per click, with the center counted.
     */
    private static final int MAX_TARGETS = 9;

    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            if (!player.isShiftKeyDown() || !(level instanceof ServerLevel serverLevel)) {
                return InteractionResult.PASS;
            }

            ItemStack held = player.getItemInHand(hand);
            BlockPos center = hitResult.getBlockPos();
            BlockState centerState = serverLevel.getBlockState(center);
            // At most one mode can be true, since one needs an empty hand and the other a shovel.
            boolean candles = isLitCandle(centerState) && held.isEmpty();
            boolean campfires = isLitCampfire(centerState) && held.is(ItemTags.SHOVELS);

            if (!candles && !campfires) {
                return InteractionResult.PASS;
            }

            if (!player.mayUseItemAt(center, hitResult.getDirection(), held)) {
                return InteractionResult.PASS;
            }

            boolean creative = player.getAbilities().instabuild;
            // For survival players the remaining shovel durability caps the batch. For example,
            // max damage 59 with 55 taken leaves 4, so min(9, 4) = 4 campfires; creative players
            // and undamageable items get the full 9.
            int available = campfires && !creative && held.isDamageableItem()
                    ? Math.min(MAX_TARGETS, Math.max(0, held.getMaxDamage() - held.getDamageValue()))
                    : MAX_TARGETS;
            // Zero means a shovel with no durability left, so nothing is done.
            if (available == 0) {
                return InteractionResult.PASS;
            }

            int extinguished = extinguish(player, serverLevel, hand, hitResult, held, centerState, center, candles)
                    ? 1
                    : 0;

            // Both loop conditions stop the scan once the cap is reached. With a cap of 4 and a
            // successful center, only the first three qualifying neighbors are put out.
            for (int dz = -1; dz <= 1 && extinguished < available; dz++) {
                for (int dx = -1; dx <= 1 && extinguished < available; dx++) {
                    if (dx == 0 && dz == 0) {
                        continue;
                    }

                    BlockPos target = center.offset(dx, 0, dz);
                    BlockState targetState = serverLevel.getBlockState(target);
                    // Neighbors must be the clicked block's exact type, for example the same
                    // candle color.
                    if (targetState.is(centerState.getBlock())
                            && extinguish(player, serverLevel, hand, hitResult, held, targetState, target, candles)) {
                        extinguished++;
                    }
                }
            }

            if (campfires && extinguished > 0) {
                if (!creative) {
                    // Durability is charged in one call for the total count rather than once per
                    // block.
                    held.hurtAndBreak(extinguished, player, hand);
                }

                player.awardStat(Stats.ITEM_USED.get(held.getItem()), extinguished);
            }

            return extinguished > 0 ? InteractionResult.SUCCESS_SERVER : InteractionResult.PASS;
        });
    }

    private static boolean extinguish(Player player, ServerLevel level, InteractionHand hand,
                                              BlockHitResult hitResult, ItemStack held, BlockState state,
                                              BlockPos position, boolean candles) {
        // Checked again for each position because a neighbor can lie where the player may not
        // build.
        if (!player.mayUseItemAt(position, hitResult.getDirection(), held)) {
            return false;
        }

        if (candles) {
            if (!isLitCandle(state)) {
                return false;
            }

            AbstractCandleBlock.extinguish(player, state, level, position);
            return true;
        }

        if (!isLitCampfire(state)) {
            return false;
        }

        // Only the LIT property changes, so every other property of the campfire is kept.
        BlockState unlitState = state.setValue(BlockStateProperties.LIT, false);
        // A false result from setBlock means the block was not changed, so the position is not
        // counted.
        if (!level.setBlock(position, unlitState, 3)) {
            return false;
        }

        level.levelEvent(CAMPFIRE_EXTINGUISH_EVENT, position, 0);
        level.gameEvent(GameEvent.BLOCK_CHANGE, Vec3.atCenterOf(position), GameEvent.Context.of(player, unlitState));
        return true;
    }

    /**
     * The hasProperty check guards getValue, which requires the property to exist on the state.
     */
    private static boolean isLitCandle(BlockState state) {
        return (state.is(BlockTags.CANDLES) || state.is(BlockTags.CANDLE_CAKES))
                && state.hasProperty(BlockStateProperties.LIT)
                && state.getValue(BlockStateProperties.LIT);
    }

    private static boolean isLitCampfire(BlockState state) {
        return state.is(BlockTags.CAMPFIRES)
                && state.hasProperty(BlockStateProperties.LIT)
                && state.getValue(BlockStateProperties.LIT);
    }
}
