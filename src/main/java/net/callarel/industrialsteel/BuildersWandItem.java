/*
 * An item that copies a plain full block into up to nine cells of the layer in front of the
 * clicked face. In survival each cell takes one matching block item from the offhand or main
 * inventory and one point of wand durability; creative players place without cost. Both sides run
 * the permission and source-block checks. Only the server places blocks, charges durability and
 * reports the count in an overlay message.
 */
package net.callarel.industrialsteel;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.shapes.CollisionContext;

public final class BuildersWandItem extends Item {
    /**
     * {a, b} steps along axisA and axisB from the cell in front of the face. The centre comes
     * first, then the four edges, then the corners, so a short budget or supply fills the centre
     * first.
     */
    private static final int[][] OFFSETS = {
            {0, 0}, {-1, 0}, {1, 0}, {0, -1}, {0, 1},
            {-1, -1}, {1, -1}, {-1, 1}, {1, 1}
    };

    public BuildersWandItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Player player = context.getPlayer();
        // PASS here lets other use handling run for players who cannot build.
        if (player == null || player.isSpectator() || !player.getAbilities().mayBuild) {
            return InteractionResult.PASS;
        }

        Level level = context.getLevel();
        BlockPos sourcePos = context.getClickedPos();
        Direction face = context.getClickedFace();
        ItemStack wand = context.getItemInHand();
        if (!BuildersWandPlacement.isAccessible(level, sourcePos)
                || !player.mayUseItemAt(sourcePos, face, wand)
                || !level.mayInteract(player, sourcePos)) {
            return InteractionResult.FAIL;
        }

        BlockState source = level.getBlockState(sourcePos);
        // The source is rejected if it has a block entity, any non-default property such as
        // orientation, a collision shape that is not a full cube, or no BlockItem form. Only the
        // server sends the warning, while both sides return SUCCESS.
        if (source.hasBlockEntity()
                || !source.equals(source.getBlock().defaultBlockState())
                || !source.isCollisionShapeFullBlock(level, sourcePos)
                || !(source.getBlock().asItem() instanceof BlockItem)) {
            if (!level.isClientSide()) {
                player.sendOverlayMessage(Component.literal("Builder's Wand needs a plain, default-state full block.")
                        .withStyle(ChatFormatting.YELLOW));
            }
            return InteractionResult.SUCCESS;
        }

        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // The two axes span the plane facing the clicked face: an X face uses SOUTH and UP, a Y
        // face uses EAST and SOUTH, and a Z face uses EAST and UP.
        Direction axisA = face.getAxis() == Direction.Axis.X ? Direction.SOUTH : Direction.EAST;
        Direction axisB = face.getAxis() == Direction.Axis.Y ? Direction.SOUTH : Direction.UP;
        // Grid centre: the cell directly in front of the clicked face.
        BlockPos base = sourcePos.relative(face);
        Block sourceBlock = source.getBlock();
        CollisionContext collision = CollisionContext.placementContext(player);

        // Survival budget is the remaining durability capped at 9; e.g. max damage 250 with 245
        // taken allows 5 placements.
        int durabilityBudget = player.getAbilities().instabuild
                ? OFFSETS.length
                : Math.min(OFFSETS.length, wand.getMaxDamage() - wand.getDamageValue());
        int placed = 0;
        for (int[] offset : OFFSETS) {
            if (placed >= durabilityBudget) {
                break;
            }
            BlockPos target = base.relative(axisA, offset[0]).relative(axisB, offset[1]);
            // The permission test is passed as a supplier, so canPlace runs it only after the
            // loaded-area check succeeds.
            if (!BuildersWandPlacement.canPlace(level, source, target, collision,
                    () -> level.mayInteract(player, target) && player.mayUseItemAt(target, face, wand))) {
                continue;
            }

            ItemStack supply = player.getAbilities().instabuild
                    ? ItemStack.EMPTY
                    : BuildersWandPlacement.findSupply(player.getInventory(), player.getOffhandItem(), sourceBlock);
            // Running out of matching blocks ends the loop, since no later cell could be filled
            // either.
            if (!player.getAbilities().instabuild && supply.isEmpty()) {
                break;
            }
            // The supply shrinks and the count rises only when setBlock succeeds, so a failed
            // placement costs nothing.
            if (level.setBlock(target, source, Block.UPDATE_ALL)) {
                if (!player.getAbilities().instabuild) {
                    supply.shrink(1);
                }
                level.gameEvent(player, GameEvent.BLOCK_PLACE, target);
                placed++;
            }
        }

        // No durability is charged when nothing was placed.
        if (placed == 0) {
            player.sendOverlayMessage(Component.literal("No safe, permitted space or matching blocks available.")
                    .withStyle(ChatFormatting.YELLOW));
            return InteractionResult.SUCCESS_SERVER;
        }

        if (!player.getAbilities().instabuild) {
            // Durability charged equals blocks placed, which the budget kept at or below the
            // wand's remaining durability.
            wand.hurtAndBreak(placed, player, context.getHand());
        }
        // Marks the inventory changed and broadcasts menu changes so the shrunk supply stacks
        // reach the client.
        player.getInventory().setChanged();
        player.containerMenu.broadcastChanges();
        player.awardStat(Stats.ITEM_USED.get(this));
        level.playSound(null, base, source.getSoundType().getPlaceSound(), SoundSource.BLOCKS, 0.8F, 0.95F);
        player.sendOverlayMessage(Component.literal("Placed " + placed + " blocks.").withStyle(ChatFormatting.AQUA));
        return InteractionResult.SUCCESS_SERVER;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
            Consumer<Component> text, TooltipFlag flag) {
        text.accept(Component.translatable("item.ideas.builders_wand.tooltip").withStyle(ChatFormatting.GRAY));
        text.accept(Component.translatable("item.ideas.builders_wand.supply").withStyle(ChatFormatting.DARK_GRAY));
    }
}
