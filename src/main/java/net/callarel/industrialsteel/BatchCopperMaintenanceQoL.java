/*
 * Sneaking with honeycomb waxes, or with an axe scrapes, copper blocks of the clicked kind in the
 * 3x3 horizontal square around the clicked block. The center is treated first through
 * applyMaintenance, which replays the item's own use on a simulated click. Neighbours follow only
 * if the center's state changed. canMaintain decides which blocks each tool can act on, and both
 * loops stop once the held stack is empty.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.HoneycombItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public final class BatchCopperMaintenanceQoL implements ModInitializer {
    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            ItemStack held = player.getItemInHand(hand);
            boolean waxing = held.getItem() == Items.HONEYCOMB;
            // Any item in the axe tag scrapes.
            boolean scraping = held.is(ItemTags.AXES);
            // Either hand may trigger this.
            if (!player.isShiftKeyDown() || (!waxing && !scraping) || !(level instanceof ServerLevel serverLevel)) {
                return InteractionResult.PASS;
            }

            BlockPos center = hitResult.getBlockPos();
            BlockState centerState = serverLevel.getBlockState(center);
            if (!canMaintain(centerState, waxing)) {
                return InteractionResult.PASS;
            }
            // Fixed from the center, so scraping exposed copper affects only exposed-copper
            // neighbours, not other stages.
            Block copperType = centerState.getBlock();
            if (!applyMaintenance(player, serverLevel, hand, held, hitResult.getDirection(),
                    center, copperType, waxing)) {
                return InteractionResult.PASS;
            }

            // held is the same stack that useOn consumes or damages, so running out of honeycomb
            // or breaking the axe ends both loops.
            for (int z = -1; z <= 1 && !held.isEmpty(); z++) {
                for (int x = -1; x <= 1 && !held.isEmpty(); x++) {
                    if (x == 0 && z == 0) {
                        continue;
                    }
                    applyMaintenance(player, serverLevel, hand, held, hitResult.getDirection(),
                            center.offset(x, 0, z), copperType, waxing);
                }
            }
            return InteractionResult.SUCCESS_SERVER;
        });
    }

    /**
     * Returns true only if the target's state changed; an empty stack or a non-matching block is
     * left alone.
     */
    private static boolean applyMaintenance(Player player, ServerLevel level, InteractionHand hand, ItemStack held,
                                            Direction direction, BlockPos target, Block copperType, boolean waxing) {
        BlockState before = level.getBlockState(target);
        if (before.getBlock() != copperType || !canMaintain(before, waxing)
                || !player.mayUseItemAt(target, direction, held) || held.isEmpty()) {
            return false;
        }

        Vec3 click = new Vec3(target.getX() + 0.5, target.getY() + 0.5, target.getZ() + 0.5);
        BlockHitResult targetHit = new BlockHitResult(click, direction, target, false);
        // Going through the item's own use means its usual cost and effects apply, exactly as for
        // a normal click.
        held.useOn(new UseOnContext(player, hand, targetHit));
        // Block states are shared instances, so reference inequality shows the wax or oxidation
        // stage changed.
        return level.getBlockState(target) != before;
    }

    private static boolean canMaintain(BlockState state, boolean waxing) {
        if (waxing) {
            // Waxing needs a waxed counterpart, so blocks that are already waxed are rejected.
            return HoneycombItem.getWaxed(state).isPresent();
        }
        // Axes either scrape wax off or step oxidation back one stage.
        return HoneycombItem.WAX_OFF_BY_BLOCK.get().containsKey(state.getBlock())
                || WeatheringCopper.getPrevious(state).isPresent();
    }
}
