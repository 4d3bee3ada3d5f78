/*
 * Item that opens the workstation menu picked by its Mode, without needing a placed block. On the
 * server, use asks PortableMenus for a menu of that mode under the mode's title key and counts the
 * use only when the menu actually opens; the tooltip shows the mode's own translation key.
 */
package net.callarel.industrialsteel;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

/** Opens one Minecraft workstation menu from a carried item. */
public final class PortableMenuItem extends Item {
    private final Mode mode;

    /**
     * Each constant pairs the translation key of the menu title with the item's tooltip key.
     */
    public enum Mode {
        CRAFTING("container.crafting", "item.ideas.portable_crafting_kit.tooltip"),
        STONECUTTER("container.stonecutter", "item.ideas.portable_stonecutter.tooltip"),
        LOOM("container.loom", "item.ideas.portable_loom.tooltip"),
        CARTOGRAPHY("container.cartography_table", "item.ideas.portable_cartography_kit.tooltip"),
        GRINDSTONE("container.grindstone_title", "item.ideas.portable_grindstone.tooltip"),
        SMITHING("container.upgrade", "item.ideas.portable_smithing_kit.tooltip"),
        ANVIL("container.repair", "item.ideas.portable_anvil.tooltip"),
        ENDER_CHEST("container.enderchest", "item.ideas.ender_satchel.tooltip");

        private final String title;
        private final String tooltip;

        Mode(String title, String tooltip) {
            this.title = title;
            this.tooltip = tooltip;
        }
    }

    public PortableMenuItem(Mode mode, Item.Properties properties) {
        super(properties);
        this.mode = mode;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Dead or spectating players get PASS on both sides, so nothing opens.
        if (!player.isAlive() || player.isSpectator()) {
            return InteractionResult.PASS;
        }
        // The client reports success without opening anything; the server opens the menu and syncs
        // it to the client.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        // The lambda runs when the server builds the menu, receiving the player it is for; an
        // empty result from openMenu means no menu opened, so no stat is awarded and PASS is
        // returned.
        if (player.openMenu(new SimpleMenuProvider(
                        (syncId, inventory, menuPlayer) -> PortableMenus.create(
                                mode, syncId, inventory, menuPlayer),
                        Component.translatable(mode.title))).isPresent()) {
            player.awardStat(Stats.ITEM_USED.get(this));
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay display,
                                Consumer<Component> text, TooltipFlag flag) {
        // One gray line from the mode's key; stack, context and flag are not used.
        text.accept(Component.translatable(mode.tooltip).withStyle(ChatFormatting.GRAY));
    }

}
