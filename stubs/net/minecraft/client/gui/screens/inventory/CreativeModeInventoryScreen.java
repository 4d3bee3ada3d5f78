// Stand-in for Minecraft's CreativeModeInventoryScreen: the creative inventory; the selected tab's items (or the search results) fill the item picker.
package net.minecraft.client.gui.screens.inventory;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends AbstractContainerScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
	private static CreativeModeTab selectedTab = CreativeModeTab.TAB_BUILDING_BLOCKS;
	private EditBox searchBox;

	public CreativeModeInventoryScreen(Player player) {
		super(new ItemPickerMenu(player), player.getInventory(), Component.empty(), 195, 136);
	}

	@Override
	protected void init() {
		super.init();
		searchBox = new EditBox(font, leftPos + 82, topPos + 6, 80, font.lineHeight, Component.translatable("itemGroup.search"));
		searchBox.setMaxLength(50);
		searchBox.setResponder(text -> refreshSearchResults());
		selectTab(selectedTab);
	}

	@Override
	protected void containerTick() {
		super.containerTick();
	}

	public static CreativeModeTab getSelectedTab() {
		return selectedTab;
	}

	public EditBox searchBox() {
		return searchBox;
	}

	public void selectTab(CreativeModeTab tab) {
		selectedTab = tab;
		menu.items.clear();
		if (tab.getType() == CreativeModeTab.Type.SEARCH) {
			refreshSearchResults();
		} else {
			menu.items.addAll(tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false)));
			menu.scrollTo(0.0F);
		}
	}

	/** The search tab's items whose name contains the query. */
	private void refreshSearchResults() {
		menu.items.clear();
		String query = searchBox.getValue().toLowerCase(Locale.ROOT);
		for (ItemStack stack : CreativeModeTab.TAB_SEARCH.buildContents(new CreativeModeTab.ItemDisplayParameters(false))) {
			// This stub matches only the hover name. Minecraft's creative search also matches
			// tooltip text and treats a leading # as a tag search.
			if (query.isEmpty() || stack.getHoverName().getString().toLowerCase(Locale.ROOT).contains(query)) {
				menu.items.add(stack);
			}
		}
		menu.scrollTo(0.0F);
	}

	@Override
	protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
		graphics.text(font, selectedTab.getDisplayName(), 8, 6, 0xFF404040, false);
	}

	public static class ItemPickerMenu extends AbstractContainerMenu {
		public final NonNullList<ItemStack> items = NonNullList.create();
		private final Player player;
		private int rowOffset;

		public ItemPickerMenu(Player player) {
			super(null, 0);
			this.player = player;
		}

		@Override
		public boolean stillValid(Player player) {
			return true;
		}

		/** Scrolls to a position from 0 (top) to 1 (bottom) of the rows beyond the five shown. */
		public void scrollTo(float position) {
			int hiddenRows = Math.max(0, (items.size() + 8) / 9 - 5);
			rowOffset = Math.max(0, (int) (position * hiddenRows + 0.5F));
		}

		public int rowOffset() {
			return rowOffset;
		}
	}
}
