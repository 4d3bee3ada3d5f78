// Stand-in for Fabric API's FuelValueEvents: listeners that add furnace fuels when the fuel table is built.
package net.fabricmc.fabric.api.registry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public final class FuelValueEvents {
	public static final Event<BuildCallback> BUILD = EventFactory.createArrayBacked(BuildCallback.class, listeners -> (builder, context) -> {
		for (BuildCallback listener : listeners) {
			listener.build(builder, context);
		}
	});

	private FuelValueEvents() {
	}

	/** Builds the fuel table (burn ticks per item): vanilla coal, then the listeners, with the vanilla smelt time of 200 ticks. */
	public static Map<Item, Integer> buildFuelValues() {
		Builder builder = new Builder().add(Items.COAL, 1600);
		BUILD.invoker().build(builder, () -> 200);
		return builder.values;
	}

	@FunctionalInterface
	public interface BuildCallback {
		void build(Builder builder, Context context);
	}

	@FunctionalInterface
	public interface Context {
		int baseSmeltTime();
	}

	/** Stands for FuelValues.Builder: collects burn times. */
	public static final class Builder {
		private final Map<Item, Integer> values = new LinkedHashMap<>();

		public Builder add(ItemLike item, int ticks) {
			values.put(item.asItem(), ticks);
			return this;
		}

		public Builder remove(ItemLike item) {
			values.remove(item.asItem());
			return this;
		}
	}
}
