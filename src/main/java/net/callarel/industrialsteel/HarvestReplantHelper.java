/*
 * Harvests a mature crop in place. It rolls the block's drops and takes one planting item from
 * them or, failing that, from the player's inventory. It then sets the given replanted state and
 * spills the remaining drops. The world does not change unless a planting item could be reserved,
 * and creative players replant without spending one. Only server levels do any work, so on the
 * client harvest returns false.
 */
package net.callarel.industrialsteel;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

final class HarvestReplantHelper {
    /**
     * Planting item for each listed vanilla crop block. Any other block falls back to its own
     * block item.
     */
    private static final Map<Block, Item> VANILLA_PLANTING_ITEMS = Map.of(
            Blocks.WHEAT, Items.WHEAT_SEEDS,
            Blocks.CARROTS, Items.CARROT,
            Blocks.POTATOES, Items.POTATO,
            Blocks.BEETROOTS, Items.BEETROOT_SEEDS,
            Blocks.TORCHFLOWER_CROP, Items.TORCHFLOWER_SEEDS,
            Blocks.PITCHER_CROP, Items.PITCHER_POD,
            Blocks.COCOA, Items.COCOA_BEANS,
            Blocks.NETHER_WART, Items.NETHER_WART);

    private HarvestReplantHelper() {
    }

    static boolean harvest(Player player, Level level, BlockPos pos, BlockState matureState,
            BlockState replantedState, ItemStack tool) {
        if (level instanceof ServerLevel serverLevel) {
            List<ItemStack> drops = Block.getDrops(matureState, serverLevel, pos,
                    level.getBlockEntity(pos), player, tool);
            Item plantingItem = VANILLA_PLANTING_ITEMS.getOrDefault(matureState.getBlock(),
                    matureState.getBlock().asItem());
            // Reserving happens first, so a failure returns false before the block or the drops
            // are touched.
            if (!reservePlantingItem(player, drops, plantingItem)) {
                return false;
            }
            level.setBlock(pos, replantedState, Block.UPDATE_ALL);
            for (ItemStack drop : drops) {
                Block.popResource(level, pos, drop);
            }
            return true;
        }
        return false;
    }

    private static boolean reservePlantingItem(Player player, List<ItemStack> drops,
            Item plantingItem) {
        if (player.isCreative()) {
            return true;
        }
        // Outside creative, a block with no item form cannot be replanted.
        if (plantingItem == Items.AIR) {
            return false;
        }

        // The seed is taken from the harvest's own drops first, so the inventory is used only when
        // the crop dropped none.
        for (ItemStack drop : drops) {
            if (drop.is(plantingItem) && !drop.isEmpty()) {
                drop.shrink(1);
                return true;
            }
        }

        for (int slot = 0; slot < player.getInventory().getContainerSize(); slot++) {
            ItemStack candidate = player.getInventory().getItem(slot);
            if (candidate.is(plantingItem)) {
                candidate.shrink(1);
                if (candidate.isEmpty()) {
                    // Once its last item is used, the slot is set to the shared empty stack.
                    player.getInventory().setItem(slot, ItemStack.EMPTY);
                }
                player.getInventory().setChanged();
                return true;
            }
        }
        return false;
    }
}
