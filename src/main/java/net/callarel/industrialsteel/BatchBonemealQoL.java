/*
 * Runs on sneaking bone-meal use on the server side. Once the clicked block is a valid bone-meal
 * target, it fertilises neighbours of the same block type. It then returns PASS, so vanilla still
 * treats the center click itself. Each neighbour costs one bone meal whether or not its growth
 * roll succeeds. The stack is shrunk and the stat awarded once, after the loop.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Keeps vanilla's single-block bone-meal interaction intact, then applies at most one fewer bone
 * meal to bonemealable plants in the surrounding 3x3. Empty-hand use keeps vanilla behavior.
 */
public final class BatchBonemealQoL implements ModInitializer {
    /**
     * Level event id sent at each treated neighbour, whether or not its growth roll succeeded.
     */
    private static final int GROWTH_PARTICLE_EVENT = 1505;

    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            if (!player.isShiftKeyDown()) {
                return InteractionResult.PASS;
            }

            ItemStack boneMeal = player.getItemInHand(hand);
            // The hand is not restricted, so bone meal in the off hand triggers this too.
            if (!boneMeal.is(Items.BONE_MEAL) || !(level instanceof ServerLevel serverLevel)) {
                return InteractionResult.PASS;
            }

            BlockPos center = hitResult.getBlockPos();
            BlockState centerState = serverLevel.getBlockState(center);
            if (!(centerState.getBlock() instanceof BonemealableBlock centerPlant)
                    || !centerPlant.isValidBonemealTarget(serverLevel, center, centerState)) {
                return InteractionResult.PASS;
            }

            boolean creative = player.getAbilities().instabuild;
            // In survival one item is held back for vanilla's center use: 5 bone meal allows 4
            // extras, and 1 allows none, so only vanilla runs. Creative allows all eight
            // neighbours.
            int availableExtras = creative ? 8 : Math.max(0, boneMeal.getCount() - 1);
            int used = 0;

            outer:
            for (int z = -1; z <= 1; z++) {
                for (int x = -1; x <= 1; x++) {
                    if (x == 0 && z == 0) {
                        continue;
                    }
                    // Checked before each neighbour, so the loop ends as soon as the budget is
                    // spent.
                    if (used >= availableExtras) {
                        break outer;
                    }

                    BlockPos targetPos = center.offset(x, 0, z);
                    if (!player.mayUseItemAt(targetPos, hitResult.getDirection(), boneMeal)) {
                        continue;
                    }

                    BlockState targetState = serverLevel.getBlockState(targetPos);
                    // Only the same block as the center counts, and only while it is still a valid
                    // target, so a fully grown neighbour is skipped and costs nothing.
                    if (!targetState.is(centerState.getBlock())
                            || !(targetState.getBlock() instanceof BonemealableBlock targetPlant)
                            || !targetPlant.isValidBonemealTarget(serverLevel, targetPos, targetState)) {
                        continue;
                    }

                    // Counted before the growth roll, so a failed roll still uses an item.
                    used++;
                    if (targetPlant.isBonemealSuccess(serverLevel, serverLevel.getRandom(), targetPos, targetState)) {
                        targetPlant.performBonemeal(serverLevel, serverLevel.getRandom(), targetPos, targetState);
                    }
                    serverLevel.levelEvent(GROWTH_PARTICLE_EVENT, targetPos, 0);
                }
            }

            // Creative players keep their bone meal but still get the stat below.
            if (used > 0 && !creative) {
                boneMeal.shrink(used);
            }
            if (used > 0) {
                player.awardStat(Stats.ITEM_USED.get(Items.BONE_MEAL), used);
            }
            // PASS lets vanilla bone-meal the center and take its own item from the stack.
            return InteractionResult.PASS;
        });
    }
}
