// Stand-in for Minecraft's CraftingMenu: a 3x3 grid whose result follows the loaded crafting recipes.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;

public class CraftingMenu extends AbstractContainerMenu {
	public static final int RESULT_SLOT = 0;
	private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);
	private final ResultContainer resultSlots = new ResultContainer();
	private final ContainerLevelAccess access;
	private final Player player;

	public CraftingMenu(int containerId, Inventory inventory) {
		this(containerId, inventory, ContainerLevelAccess.NULL);
	}

	public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
		super(MenuType.CRAFTING, containerId);
		this.access = access;
		this.player = inventory.player;
		addSlot(new ResultSlot(inventory.player, craftSlots, resultSlots, 0, 124, 35));
		for (int row = 0; row < 3; row++) {
			for (int column = 0; column < 3; column++) {
				addSlot(new Slot(craftSlots, column + row * 3, 30 + column * 18, 17 + row * 18));
			}
		}
		addStandardInventorySlots(inventory, 8, 84);
	}

	public CraftingContainer getCraftSlots() {
		return craftSlots;
	}

	/** Recomputes the result from the grid with the level's recipes. */
	@Override
	public void slotsChanged(Container container) {
		access.execute((level, pos) -> {
			CraftingInput input = craftSlots.asCraftInput();
			// Minecraft fills the result only on the server and only with recipes the player may
			// use under limited crafting; here any level's matching recipe fills it.
			ItemStack result = level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, level)
					.map(holder -> holder.value().assemble(input, level.registryAccess()))
					.orElse(ItemStack.EMPTY);
			resultSlots.setItem(0, result);
		});
		super.slotsChanged(container);
	}

	@Override
	public boolean stillValid(Player player) {
		return stillValid(access, player, Blocks.CRAFTING_TABLE);
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		return quickMoveBetween(index, 10);
	}

	@Override
	public void removed(Player player) {
		super.removed(player);
		access.execute((level, pos) -> clearContainer(player, craftSlots));
	}
}
