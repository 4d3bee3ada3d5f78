// Stand-in for Minecraft's SlotDisplay: one slot of a recipe book display.
package net.minecraft.world.item.crafting.display;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

public interface SlotDisplay {
	List<ItemStack> resolveForStacks();

	record ItemStackSlotDisplay(ItemStackTemplate stack) implements SlotDisplay {
		@Override
		public List<ItemStack> resolveForStacks() {
			return List.of(stack.create());
		}
	}
}
