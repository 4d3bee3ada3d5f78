/*
 * onInitialize registers two features. depositMatching handles an empty main hand sneak-clicking a
 * container: it resolves the container (combined for double chests), checks permission and locks
 * on both chest halves, collects the item types already inside and moves matching stacks from
 * inventory slots 9 to 35 into it through moveIntoContainer. The /finditem command runs
 * findNearby, which scans a cube around the player, totals matching items in openable,
 * already-rolled containers and prints the nearest hits. The deposit callback changes state only
 * on the server; on the client side it just reports the result.
 */
package net.callarel.industrialsteel;

import com.mojang.brigadier.arguments.IntegerArgumentType;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.RandomizableContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.ChestType;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Sneak-right-clicking a container with an empty hand moves matching items
 * from the main inventory into it, plus a bounded storage finder for loaded
 * containers.
 */
public final class ContainerDepositQoL implements ModInitializer {
    @Override
    public void onInitialize() {
        UseBlockCallback.EVENT.register(ContainerDepositQoL::depositMatching);
        // The radius defaults to 16, and the optional argument is bounded to 4..32; both branches
        // call findNearby.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
            Commands.literal("finditem")
                .then(Commands.argument("item", ItemArgument.item(registryAccess))
                    .executes(context -> findNearby(
                        context.getSource().getPlayerOrException(),
                        ItemArgument.getItem(context, "item").item().value(),
                        16
                    ))
                    .then(Commands.argument("radius", IntegerArgumentType.integer(4, 32))
                        .executes(context -> findNearby(
                            context.getSource().getPlayerOrException(),
                            ItemArgument.getItem(context, "item").item().value(),
                            IntegerArgumentType.getInteger(context, "radius")
                        ))
                    )
                )
        ));
    }

    /**
     * The cube has side 2r+1, so radius 16 checks 33^3 = 35937 positions and radius 32 checks 65^3
     * = 274625. Returns the number of containers that hold the item, or 0 when none do, and that
     * number becomes the command result.
     */
    private static int findNearby(ServerPlayer player, Item item, int radius) {
        ServerLevel level = player.level();
        BlockPos center = player.blockPosition();
        List<StorageHit> hits = new ArrayList<>();
        int total = 0;
        for (BlockPos cursor : BlockPos.betweenClosed(
            center.offset(-radius, -radius, -radius),
            center.offset(radius, radius, radius)
        )) {
            // Positions outside loaded chunks are skipped, so the scan never reads block entities
            // there.
            if (!level.isLoaded(cursor)) continue;
            BlockEntity blockEntity = level.getBlockEntity(cursor);
            if (!(blockEntity instanceof Container container)) continue;
            // Locked containers the player cannot open are left out of the results.
            if (blockEntity instanceof BaseContainerBlockEntity lockable && !lockable.canOpen(player)) continue;
            // Containers whose loot has not been generated yet are skipped, so they stay unrolled.
            if (blockEntity instanceof RandomizableContainer randomizable && randomizable.getLootTable() != null) continue;

            int count = 0;
            // stack.is matches the item type only, so stacks with different components all count
            // toward the total.
            for (int slot = 0; slot < container.getContainerSize(); slot++) {
                ItemStack stack = container.getItem(slot);
                if (stack.is(item)) count += stack.getCount();
            }
            if (count == 0) continue;
            // betweenClosed reuses one mutable cursor, so the position is copied before it is
            // stored.
            BlockPos pos = cursor.immutable();
            // Distance is measured to the block centre, hence the +0.5 on each axis.
            double distance = Math.sqrt(player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5));
            String containerName = level.getBlockState(pos).getBlock().getName().getString();
            hits.add(new StorageHit(pos, containerName, count, distance));
            total += count;
        }

        String itemName = item.getName(new ItemStack(item)).getString();
        if (hits.isEmpty()) {
            player.sendSystemMessage(Component.literal("No " + itemName + " found in loaded storage within " + radius + " blocks.")
                .withStyle(ChatFormatting.YELLOW));
            return 0;
        }
        // Nearest first, so the capped list below shows the closest hits.
        hits.sort(Comparator.comparingDouble(StorageHit::distance));
        player.sendSystemMessage(Component.literal("Found " + total + " " + itemName + " in " + hits.size() + " storage block" + (hits.size() == 1 ? "" : "s") + ".")
            .withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD));
        // At most 8 lines are printed; with 11 hits, 8 are listed and the last line reads "...and
        // 3 more storage blocks."
        int shown = Math.min(8, hits.size());
        for (int index = 0; index < shown; index++) {
            StorageHit hit = hits.get(index);
            player.sendSystemMessage(Component.literal(String.format(
                "- %d in %s at %d, %d, %d (%.1fm)",
                hit.count(),
                hit.containerName(),
                hit.pos().getX(),
                hit.pos().getY(),
                hit.pos().getZ(),
                hit.distance()
            )).withStyle(ChatFormatting.GRAY));
        }
        if (hits.size() > shown) {
            player.sendSystemMessage(Component.literal("...and " + (hits.size() - shown) + " more storage blocks.")
                .withStyle(ChatFormatting.DARK_GRAY));
        }
        return hits.size();
    }

    private static InteractionResult depositMatching(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        // Anything other than a sneaking, non-spectator player with an empty main hand returns
        // PASS and is left to normal handling.
        if (hand != InteractionHand.MAIN_HAND || !player.getItemInHand(hand).isEmpty()
            || !player.isShiftKeyDown() || player.isSpectator()) {
            return InteractionResult.PASS;
        }

        BlockPos pos = hit.getBlockPos();
        BlockEntity blockEntity = level.getBlockEntity(pos);
        BlockState state = level.getBlockState(pos);
        Container container;
        // Chests go through ChestBlock.getContainer so that a double chest yields the combined
        // container spanning both halves; a null result gives FAIL.
        if (state.getBlock() instanceof ChestBlock chest) {
            container = ChestBlock.getContainer(chest, state, level, pos, false);
            if (container == null) return InteractionResult.FAIL;
        } else if (blockEntity instanceof Container blockContainer) {
            container = blockContainer;
        } else {
            return InteractionResult.PASS;
        }
        // Requires build permission at the clicked face and a container that is still valid for
        // this player.
        if (!player.mayUseItemAt(pos, hit.getDirection(), ItemStack.EMPTY) || !container.stillValid(player)) {
            return InteractionResult.FAIL;
        }
        if (blockEntity instanceof BaseContainerBlockEntity lockable && !lockable.canOpen(player)) {
            return InteractionResult.FAIL;
        }
        // The combined container also covers the other half of a double chest, so that half's lock
        // must allow the player too.
        if (state.getBlock() instanceof ChestBlock && state.getValue(ChestBlock.TYPE) != ChestType.SINGLE) {
            BlockPos connectedPos = ChestBlock.getConnectedBlockPos(pos, state);
            BlockEntity connected = level.getBlockEntity(connectedPos);
            if (connected instanceof BaseContainerBlockEntity connectedLockable && !connectedLockable.canOpen(player)) {
                return InteractionResult.FAIL;
            }
        }
        // The client returns SUCCESS after the same checks; the transfer itself runs only on the
        // server.
        if (level.isClientSide()) return InteractionResult.SUCCESS;

        // Holds one count-1 copy per distinct item-plus-components combination; a chest holding
        // three cobblestone stacks and one dirt stack gives two types.
        List<ItemStack> acceptedTypes = new ArrayList<>();
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            ItemStack existing = container.getItem(slot);
            if (!existing.isEmpty() && acceptedTypes.stream().noneMatch(type -> ItemStack.isSameItemSameComponents(type, existing))) {
                acceptedTypes.add(existing.copyWithCount(1));
            }
        }
        // An empty container accepts nothing, so nothing is deposited.
        if (acceptedTypes.isEmpty()) return InteractionResult.PASS;

        Inventory inventory = player.getInventory();
        int moved = 0;
        // Only the main inventory slots; the hotbar (slots 0-8) is left alone.
        for (int inventorySlot = 9; inventorySlot < Math.min(36, inventory.getContainerSize()); inventorySlot++) {
            ItemStack source = inventory.getItem(inventorySlot);
            // Matching needs identical components, so a renamed or enchanted copy of a stored item
            // stays in the inventory.
            if (source.isEmpty() || acceptedTypes.stream().noneMatch(type -> ItemStack.isSameItemSameComponents(type, source))) continue;
            moved += moveIntoContainer(container, source);
            // moveIntoContainer shrinks the stack in place; once it is empty, the slot is reset to
            // EMPTY.
            if (source.isEmpty()) inventory.setItem(inventorySlot, ItemStack.EMPTY);
        }
        if (moved == 0) return InteractionResult.PASS;
        // The container and inventory are marked changed, and the open menu is synced, only when
        // at least one item moved.
        container.setChanged();
        inventory.setChanged();
        player.containerMenu.broadcastChanges();
        level.playSound(null, pos, SoundEvents.ITEM_PICKUP, SoundSource.PLAYERS, 0.35F, 0.8F);
        return InteractionResult.SUCCESS;
    }

    /**
     * Mutates source in place and returns the number of items moved. Pass one tops up existing
     * matching stacks; pass two fills empty slots. Both passes stop as soon as source is empty.
     */
    private static int moveIntoContainer(Container container, ItemStack source) {
        int moved = 0;
        for (int slot = 0; slot < container.getContainerSize() && !source.isEmpty(); slot++) {
            ItemStack target = container.getItem(slot);
            if (target.isEmpty() || !ItemStack.isSameItemSameComponents(target, source) || !container.canPlaceItem(slot, source)) continue;
            // The limit is the lower of the item's cap and the container's cap; with limit 64, a
            // target of 50 and a source of 20, 14 move and 6 remain.
            int limit = Math.min(target.getMaxStackSize(), container.getMaxStackSize(target));
            int transfer = Math.min(source.getCount(), limit - target.getCount());
            if (transfer <= 0) continue;
            target.grow(transfer);
            source.shrink(transfer);
            moved += transfer;
        }
        // Fills empty slots; split removes the moved items from source and returns them as the new
        // stack.
        for (int slot = 0; slot < container.getContainerSize() && !source.isEmpty(); slot++) {
            if (!container.getItem(slot).isEmpty() || !container.canPlaceItem(slot, source)) continue;
            int transfer = Math.min(source.getCount(), container.getMaxStackSize(source));
            container.setItem(slot, source.split(transfer));
            moved += transfer;
        }
        return moved;
    }

    /**
     * One matching container: its position, display name, item count and distance to the player.
     */
    private record StorageHit(BlockPos pos, String containerName, int count, double distance) {
    }
}
