/*
 * Adds category filter buttons and an in-tab search to the creative inventory for the mod's
 * IDEAS_TAB. On init it lays out one button per category name in two columns beside the inventory
 * panel. Clicking a button stores the category, reruns the search and updates the buttons. While
 * that tab is selected, the search is replaced by a filter over IdeasCatalogue.stacks() by
 * category and by name or id, and a subtitle names the current category. Button visibility and
 * enabled state are re-synced every container tick.
 */
package net.callarel.industrialsteel.mixin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.callarel.industrialsteel.IdeasCatalogue;
import net.callarel.industrialsteel.IndustrialSteelMod;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreativeModeInventoryScreen.class)
abstract class IdeasCreativeTabScreenMixin extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
	/**
	 * Index 0, "All", maps to category -1, and index i maps to IdeasCatalogue category i - 1, so
	 * this order must line up with the catalogue's categories.
	 */
	@Unique
	private static final String[] IDEAS_CATEGORY_NAMES = {
			"All", "Blocks", "Workshop", "Mycology", "Potions", "Tools", "Combat",
			"Lights", "Wildlife", "Materials", "Glass", "Ladders"
	};

	@Shadow
	private static CreativeModeTab selectedTab;

	@Shadow
	private EditBox searchBox;

	@Shadow
	protected abstract void refreshSearchResults();

	@Unique
	private final List<Button> ideas$categoryButtons = new ArrayList<>();

	/**
	 * A value of -1 means no category filter; adding 1 gives the index into IDEAS_CATEGORY_NAMES.
	 */
	@Unique
	private int ideas$category = -1;

	protected IdeasCreativeTabScreenMixin(CreativeModeInventoryScreen.ItemPickerMenu menu, Inventory inventory, Component title) {
		super(menu, inventory, title);
	}

	@Inject(method = "init", at = @At("RETURN"))
	private void ideas$addCategoryButtons(CallbackInfo callback) {
		// Screens can run init again, for example on resize, so old button references are dropped
		// before new ones are added.
		ideas$categoryButtons.clear();
		// Each side is counted as at least 50 px, and the width is capped at 64 and at the
		// narrower side: leftPos 100 with 80 px on the right gives min(64, min(92, 72)) = 64.
		int leftSpace = Math.max(50, this.leftPos - 8);
		int rightSpace = Math.max(50, this.width - this.leftPos - this.imageWidth - 8);
		int buttonWidth = Math.min(64, Math.min(leftSpace, rightSpace));
		int leftButtonX = Math.max(4, this.leftPos - buttonWidth - 4);
		int rightButtonX = Math.min(this.width - buttonWidth - 4, this.leftPos + this.imageWidth + 4);
		// The right column takes the first half, rounded up: 12 names put All through Tools on the
		// right and Combat through Ladders on the left.
		int rightColumnSize = (IDEAS_CATEGORY_NAMES.length + 1) / 2;
		for (int index = 0; index < IDEAS_CATEGORY_NAMES.length; index++) {
			// Captured per iteration so each button's lambda sets its own category.
			int category = index - 1;
			boolean rightColumn = index < rightColumnSize;
			int columnRow = rightColumn ? index : index - rightColumnSize;
			// Rows are 18 px apart with 17 px tall buttons, starting 3 px below the panel top.
			Button button = Button.builder(Component.literal(IDEAS_CATEGORY_NAMES[index]), ignored -> {
				this.ideas$category = category;
				this.refreshSearchResults();
				this.ideas$updateCategoryButtons();
			})
					.bounds(rightColumn ? rightButtonX : leftButtonX, this.topPos + 3 + columnRow * 18, buttonWidth, 17)
					.build();
			this.ideas$categoryButtons.add(this.addRenderableWidget(button));
		}
		this.ideas$updateCategoryButtons();
	}

	/**
	 * Re-syncing each tick shows or hides the buttons as the selected tab changes.
	 */
	@Inject(method = "containerTick", at = @At("TAIL"))
	private void ideas$refreshButtonVisibility(CallbackInfo callback) {
		this.ideas$updateCategoryButtons();
	}

	@Inject(method = "refreshSearchResults", at = @At("HEAD"), cancellable = true)
	private void ideas$keepSearchInsideIdeas(CallbackInfo callback) {
		// Other tabs keep the vanilla search.
		if (selectedTab != IndustrialSteelMod.IDEAS_TAB) return;
		String query = this.searchBox.getValue().strip().toLowerCase(Locale.ROOT);
		// The list is rebuilt from the catalogue on every search.
		this.menu.items.clear();
		for (ItemStack stack : IdeasCatalogue.stacks()) {
			Item item = stack.getItem();
			if (this.ideas$category >= 0 && !IdeasCatalogue.matches(item, this.ideas$category)) continue;

			String name = stack.getHoverName().getString().toLowerCase(Locale.ROOT);
			String id = BuiltInRegistries.ITEM.getKey(item).toString().toLowerCase(Locale.ROOT);
			// An empty query lists every stack in the category; spaces become underscores for the
			// id check, so "steel ingot" matches an id containing steel_ingot.
			if (query.isEmpty() || name.contains(query) || id.contains(query.replace(' ', '_'))) {
				this.menu.items.add(stack);
			}
		}
		// The list length changed, so the scroll position is reset to the top.
		this.menu.scrollTo(0.0f);
		// Cancelling stops the vanilla code from rebuilding the list from all items.
		callback.cancel();
	}

	@Inject(method = "extractLabels", at = @At("TAIL"))
	private void ideas$drawCategorySubtitle(GuiGraphicsExtractor graphics, int mouseX, int mouseY, CallbackInfo callback) {
		if (selectedTab != IndustrialSteelMod.IDEAS_TAB) return;
		// The "All" name sits at index 0, matching category -1.
		String category = IDEAS_CATEGORY_NAMES[this.ideas$category + 1];
		Component subtitle = Component.literal("\u2014 " + category + " \u2014");
		// Centred over the panel 10 px above the label origin, in a colour with full alpha and a
		// drop shadow.
		graphics.text(
				this.font,
				subtitle,
				(this.imageWidth - this.font.width(subtitle)) / 2,
				-10,
				0xFFF2D35E,
				true
		);
	}

	@Unique
	private void ideas$updateCategoryButtons() {
		boolean ideasTab = selectedTab == IndustrialSteelMod.IDEAS_TAB;
		for (int index = 0; index < this.ideas$categoryButtons.size(); index++) {
			Button button = this.ideas$categoryButtons.get(index);
			button.visible = ideasTab;
			// A button is disabled while its category is current, e.g. index 0 while the category
			// is -1.
			button.active = this.ideas$category != index - 1;
		}
	}
}
