/*
 * On sneak-use with an empty main hand, harvests a sugar cane, cactus or bamboo column. The code
 * walks down to the column's lowest block and collects every matching block above it. It checks
 * permission for each one, then breaks them on the server while leaving the lowest block.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class RegrowingColumnHarvestQoL implements ModInitializer
{
  /**
   * Caps both walks: each loop runs distance 1 to 63, so at most 63 steps down and 63 blocks
   * collected.
   */
  private static final int MAX_COLUMN_HEIGHT = 64;

  @Override
  public void onInitialize()
  {
    UseBlockCallback.EVENT.register((player, level, hand, hitResult) ->
    {
      // Any other hand, a non-sneaking player or a held item leaves the click to normal handling.
      if (hand != InteractionHand.MAIN_HAND
        || !player.isShiftKeyDown()
        || !player.getItemInHand(hand).isEmpty())
      {
        return InteractionResult.PASS;
      }

      final BlockPos clickedPos = hitResult.getBlockPos();
      final BlockState clickedState = level.getBlockState(clickedPos);
      final Block crop = clickedState.getBlock();
      if (crop != Blocks.SUGAR_CANE
        && crop != Blocks.CACTUS
        && crop != Blocks.BAMBOO)
      {
        return InteractionResult.PASS;
      }

      final BlockPos root = findRoot(level, clickedPos, crop);
      final List<BlockPos> harvest = collectAboveRoot(level, root, crop);
      // A column of only the root block has nothing to harvest, so the click passes on.
      if (harvest.isEmpty())
      {
        return InteractionResult.PASS;
      }

      final Direction face = hitResult.getDirection();
      // All blocks are checked before any is broken; one forbidden block fails the whole harvest
      // and nothing changes.
      for (final BlockPos pos : harvest)
      {
        if (!level.mayInteract(player, pos)
          || !player.mayUseItemAt(pos, face, ItemStack.EMPTY))
        {
          return InteractionResult.FAIL;
        }
      }

      // The client just reports success; the blocks are broken only by the server.
      if (!(level instanceof final ServerLevel serverLevel))
      {
        return InteractionResult.SUCCESS;
      }

      final boolean dropItems = !player.isCreative();
      // The list runs bottom-up, so iterating backwards breaks from the top, and each block goes
      // while the one below still stands.
      for (int i = harvest.size() - 1; i >= 0; i--)
      {
        serverLevel.destroyBlock(harvest.get(i), dropItems, player);
      }
      return InteractionResult.SUCCESS;
    });
  }

  private static BlockPos findRoot(
    final Level level,
    final BlockPos start,
    final Block crop)
  {
    BlockPos root = start;
    for (int distance = 1; distance < MAX_COLUMN_HEIGHT; distance++)
    {
      final BlockPos below = root.below();
      // The walk stops at an unloaded chunk or the first block of another type.
      if (!level.hasChunkAt(below) || !level.getBlockState(below).is(crop))
      {
        break;
      }
      root = below;
    }
    return root;
  }

  // The root block itself is left in place so the column can regrow.
  private static List<BlockPos> collectAboveRoot(
    final Level level,
    final BlockPos root,
    final Block crop)
  {
    final List<BlockPos> harvest = new ArrayList<>();
    final BlockPos.MutableBlockPos cursor = root.above().mutable();
    for (
      int distance = 1;
      distance < MAX_COLUMN_HEIGHT
        && level.hasChunkAt(cursor)
        && level.getBlockState(cursor).is(crop);
      distance++)
    {
      // The cursor is mutated each step, so an immutable copy is stored.
      harvest.add(cursor.immutable());
      cursor.move(Direction.UP);
    }
    return harvest;
  }
}
