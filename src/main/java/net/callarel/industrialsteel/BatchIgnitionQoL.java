/*
 * Lets a sneaking player holding flint and steel or a fire charge light the unlit candles, candle
 * cakes or campfires of the clicked block's type in the eight horizontally adjacent positions, on
 * the server only. The callback lights only the neighbors itself, up to the limit from
 * availableExtraUses. It then takes charges or durability for that count and awards the use stat.
 * Every path through the callback returns PASS.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

public final class BatchIgnitionQoL implements ModInitializer {
    /**
     * Cap on neighbors lit per click; the center is not counted here.
     */
    private static final int MAX_EXTRA_TARGETS = 8;

    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            ItemStack ignitionItem = player.getItemInHand(hand);
            boolean usesDurability = ignitionItem.is(Items.FLINT_AND_STEEL);
            boolean usesCharges = ignitionItem.is(Items.FIRE_CHARGE);
            if (!player.isShiftKeyDown()
                    || (!usesDurability && !usesCharges)
                    || !(level instanceof ServerLevel serverLevel)) {
                return InteractionResult.PASS;
            }

            BlockPos center = hitResult.getBlockPos();
            BlockState centerState = serverLevel.getBlockState(center);
            // The clicked block must itself be unlit and ignitable, or no neighbor is lit.
            if (!isIgnitable(centerState)) {
                return InteractionResult.PASS;
            }

            boolean creative = player.getAbilities().instabuild;
            // Zero means the item cannot pay for any neighbor beyond the center's own use.
            int available = availableExtraUses(ignitionItem, creative, usesCharges);
            if (available == 0) {
                return InteractionResult.PASS;
            }

            SoundEvent sound = usesCharges
                    ? SoundEvents.FIRECHARGE_USE
                    : SoundEvents.FLINTANDSTEEL_USE;
            int lit = 0;
            for (int dz = -1; dz <= 1; dz++) {
                for (int dx = -1; dx <= 1; dx++) {
                    if (dx == 0 && dz == 0) {
                        continue;
                    }
                    // Once the budget is spent, this break ends each remaining row on its first
                    // step.
                    if (lit >= available) {
                        break;
                    }

                    BlockPos target = center.offset(dx, 0, dz);
                    BlockState targetState = serverLevel.getBlockState(target);
                    if (!targetState.is(centerState.getBlock())
                            || !isIgnitable(targetState)
                            || !player.mayUseItemAt(target, hitResult.getDirection(), ignitionItem)) {
                        continue;
                    }

                    // Only LIT is set and other properties stay; the neighbor counts only if
                    // setBlock succeeds.
                    BlockState litState = targetState.setValue(BlockStateProperties.LIT, true);
                    if (serverLevel.setBlock(target, litState, 3)) {
                        lit++;
                        // The pitch varies randomly between 0.95 and 1.05 for each block.
                        float pitch = 0.95F + serverLevel.getRandom().nextFloat() * 0.1F;
                        serverLevel.playSound(null, target, sound, SoundSource.BLOCKS, 0.8F, pitch);
                        serverLevel.gameEvent(GameEvent.BLOCK_CHANGE, Vec3.atCenterOf(target),
                                GameEvent.Context.of(player, litState));
                    }
                }
            }

            // Fire charges lose one item per lit neighbor, and flint and steel loses one
            // durability point per neighbor, charged in a single call.
            if (lit > 0 && !creative) {
                if (usesCharges) {
                    ignitionItem.shrink(lit);
                } else {
                    ignitionItem.hurtAndBreak(lit, player, hand);
                }
            }

            if (lit > 0) {
                player.awardStat(Stats.ITEM_USED.get(ignitionItem.getItem()), lit);
            }

            // Passing lets the item's normal use ignite the center block and charge its own cost.
            return InteractionResult.PASS;
        });
    }

    /**
     * Keeps one use in reserve for the center. For example, a stack of 5 fire charges allows 4
     * extra, and flint and steel with max damage 64 and 60 taken allows 64 - 60 - 1 = 3; creative
     * players get all 8.
     */
    private static int availableExtraUses(ItemStack stack, boolean creative, boolean usesCharges) {
        if (creative) {
            return MAX_EXTRA_TARGETS;
        }

        if (usesCharges) {
            return Math.min(MAX_EXTRA_TARGETS, Math.max(0, stack.getCount() - 1));
        }

        return Math.min(MAX_EXTRA_TARGETS, Math.max(0, stack.getMaxDamage() - stack.getDamageValue() - 1));
    }

    /**
     * Candles, candle cakes and campfires qualify only if they have LIT, are currently unlit and
     * are not waterlogged; a state without WATERLOGGED counts as dry.
     */
    private static boolean isIgnitable(BlockState state) {
        boolean supportedBlock = state.is(BlockTags.CANDLES)
                || state.is(BlockTags.CANDLE_CAKES)
                || state.is(BlockTags.CAMPFIRES);
        if (!supportedBlock || !state.hasProperty(BlockStateProperties.LIT) || state.getValue(BlockStateProperties.LIT)) {
            return false;
        }

        return !state.hasProperty(BlockStateProperties.WATERLOGGED)
                || !state.getValue(BlockStateProperties.WATERLOGGED);
    }

}
