/*
 * Builds the vanilla menu for each PortableMenuItem mode and ties every one to a
 * PortableMenuContext for the opening player. Each menu is an anonymous subclass whose stillValid
 * asks that context instead of the vanilla check, so it stays open while the owner is alive in the
 * same level rather than while they stand near a block. The anvil and ender chest differ: the
 * anvil gets no level access and handles item return and sound itself, and the ender chest shows
 * the owner's own ender chest inventory.
 */
package net.callarel.industrialsteel;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.AnvilMenu;
import net.minecraft.world.inventory.CartographyTableMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.inventory.LoomMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SmithingMenu;
import net.minecraft.world.inventory.StonecutterMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.LevelEvent;

/**
 * Owner-only factory for portable workstation menus.
 *
 * <p>Every menu receives a fresh {@link PortableMenuContext} derived from the
 * opening player, which decides whether the menu stays open.
 */
final class PortableMenus {
    private PortableMenus() {
    }

    static AbstractContainerMenu create(PortableMenuItem.Mode mode, int syncId, Inventory inventory, Player owner) {
        // Refuses an inventory belonging to someone other than the owner, since the context and
        // ender chest contents come from the owner.
        if (inventory.player != owner) {
            throw new IllegalArgumentException("Portable menu inventory belongs to another player");
        }
        // One context per menu, capturing the level the owner is in when it opens.
        PortableMenuContext context = new PortableMenuContext(owner);
        return switch (mode) {
            // These menus use the context as their level access, so anything they do through it
            // resolves at the owner's current block position.
            case CRAFTING -> new CraftingMenu(syncId, inventory, context) {
                @Override
                public boolean stillValid(Player player) {
                    return context.stillValid(player);
                }
            };
            case STONECUTTER -> new StonecutterMenu(syncId, inventory, context) {
                @Override
                public boolean stillValid(Player player) {
                    return context.stillValid(player);
                }
            };
            case LOOM -> new LoomMenu(syncId, inventory, context) {
                @Override
                public boolean stillValid(Player player) {
                    return context.stillValid(player);
                }
            };
            case CARTOGRAPHY -> new CartographyTableMenu(syncId, inventory, context) {
                @Override
                public boolean stillValid(Player player) {
                    return context.stillValid(player);
                }
            };
            case GRINDSTONE -> new GrindstoneMenu(syncId, inventory, context) {
                @Override
                public boolean stillValid(Player player) {
                    return context.stillValid(player);
                }
            };
            case SMITHING -> new SmithingMenu(syncId, inventory, context) {
                @Override
                public boolean stillValid(Player player) {
                    return context.stillValid(player);
                }
            };
            // The anvil gets the NULL access instead of the context, so superclass steps that go
            // through the level access do nothing here.
            case ANVIL -> new AnvilMenu(syncId, inventory, ContainerLevelAccess.NULL) {
                @Override
                public boolean stillValid(Player player) {
                    return context.stillValid(player);
                }

                @Override
                public void removed(Player player) {
                    // Hand the input items back to the player when the menu closes.
                    super.removed(player);
                    // With NULL access the superclass close handling doesn't return the inputs, so
                    // clearContainer is called directly.
                    clearContainer(player, inputSlots);
                }

                @Override
                protected void onTake(Player player, ItemStack result) {
                    super.onTake(player, result);
                    // Play the anvil use sound at the player.
                    player.level().levelEvent(LevelEvent.SOUND_ANVIL_USED, player.blockPosition(), 0);
                }
            };
            // Three rows of nine slots backed by the owner's ender chest inventory, the same
            // contents their placed ender chests show.
            case ENDER_CHEST -> new ChestMenu(MenuType.GENERIC_9x3, syncId, inventory, owner.getEnderChestInventory(), 3) {
                @Override
                public boolean stillValid(Player player) {
                    return context.stillValid(player);
                }
            };
        };
    }
}
