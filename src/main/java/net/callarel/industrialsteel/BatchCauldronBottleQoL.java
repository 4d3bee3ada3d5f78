/*
 * Fills as many glass bottles as the water cauldron has levels, in one sneaking main-hand click.
 * Both sides run the same checks. The client only answers SUCCESS. The server takes the bottles,
 * hands out water potions, lowers or empties the cauldron, plays a sound, emits a game event and
 * records the stat.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;

public final class BatchCauldronBottleQoL implements ModInitializer {
    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register((player, level, hand, hitResult) -> {
            ItemStack bottles = player.getItemInHand(hand);
            BlockPos pos = hitResult.getBlockPos();
            BlockState state = level.getBlockState(pos);
            if (hand != InteractionHand.MAIN_HAND || !player.isShiftKeyDown()
                    || !bottles.is(Items.GLASS_BOTTLE) || !state.is(Blocks.WATER_CAULDRON)) {
                return InteractionResult.PASS;
            }

            int waterLevel = state.getValue(LayeredCauldronBlock.LEVEL);
            // The smaller of water level and stack size: level 3 with 2 bottles fills 2 and leaves
            // level 1, while level 2 with 16 bottles fills 2 and empties the cauldron.
            int amount = Math.min(waterLevel, bottles.getCount());
            if (amount <= 0) {
                return InteractionResult.PASS;
            }
            // FAIL also stops vanilla's single-bottle fill on a protected cauldron.
            if (!level.mayInteract(player, pos) || !player.mayUseItemAt(pos, hitResult.getDirection(), bottles)) {
                return InteractionResult.FAIL;
            }
            // The client changes nothing; the server does the real work.
            if (level.isClientSide()) {
                return InteractionResult.SUCCESS;
            }

            // Creative players keep their bottles but still receive the potions.
            if (!player.isCreative()) {
                bottles.shrink(amount);
            }
            for (int index = 0; index < amount; index++) {
                giveOrDrop(player, PotionContents.createItemStack(Items.POTION, Potions.WATER));
            }

            int remainingWater = waterLevel - amount;
            // LEVEL has no zero value, so an emptied cauldron is replaced by the plain cauldron
            // block.
            level.setBlock(pos, remainingWater == 0
                            ? Blocks.CAULDRON.defaultBlockState()
                            : state.setValue(LayeredCauldronBlock.LEVEL, remainingWater), Block.UPDATE_ALL);
            // Pitch rises with the amount: 1 bottle gives 0.98 and 3 bottles give 1.04.
            level.playSound(null, pos, SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS,
                    0.9F, 0.95F + amount * 0.03F);
            level.gameEvent(player, GameEvent.FLUID_PICKUP, pos);
            player.awardStat(Stats.ITEM_USED.get(Items.GLASS_BOTTLE), amount);
            return InteractionResult.SUCCESS;
        });
    }

    /**
     * Potions that do not fit in the inventory are dropped at the player.
     */
    private static void giveOrDrop(Player player, ItemStack result) {
        if (!player.getInventory().add(result)) {
            player.drop(result, false);
        }
    }
}
