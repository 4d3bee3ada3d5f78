// Stand-in for Minecraft's CauldronInteraction: what using an item on a cauldron does, looked up per item.
package net.minecraft.core.cauldron;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface CauldronInteraction {
	Dispatcher EMPTY = new Dispatcher();
	Dispatcher WATER = new Dispatcher();
	Dispatcher LAVA = new Dispatcher();
	Dispatcher POWDER_SNOW = new Dispatcher();

	InteractionResult interact(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, ItemStack stack);

	/** The interactions of one cauldron kind, by item; an item without one falls through (TRY_WITH_EMPTY_HAND). */
	record Dispatcher(String name, Map<Item, CauldronInteraction> map) {
		public Dispatcher() {
			this("custom", new HashMap<>());
		}

		public CauldronInteraction get(Item item) {
			return map.getOrDefault(item, (state, level, pos, player, hand, stack) -> InteractionResult.TRY_WITH_EMPTY_HAND);
		}

		public void put(Item item, CauldronInteraction interaction) {
			map.put(item, interaction);
		}
	}
}
