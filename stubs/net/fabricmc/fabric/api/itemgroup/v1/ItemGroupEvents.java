// Stand-in for Fabric API's ItemGroupEvents: listeners that add entries to a creative tab, run when the tab builds its items.
package net.fabricmc.fabric.api.itemgroup.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;

/**
 * Only per-tab events exist in this stub; Fabric's class also has MODIFY_ENTRIES_ALL, which runs
 * for every tab.
 */
public final class ItemGroupEvents {
	private static final Map<ResourceKey<CreativeModeTab>, Event<ModifyEntries>> EVENTS = new HashMap<>();

	private ItemGroupEvents() {
	}

	public static Event<ModifyEntries> modifyEntriesEvent(ResourceKey<CreativeModeTab> tab) {
		return EVENTS.computeIfAbsent(tab, key -> {
			Event<ModifyEntries> event = EventFactory.createArrayBacked(ModifyEntries.class, listeners -> entries -> {
				for (ModifyEntries listener : listeners) {
					listener.modifyEntries(entries);
				}
			});
			CreativeModeTabEvents.modifyOutputEvent(key).register(output -> event.invoker().modifyEntries(new FabricItemGroupEntries(output)));
			return event;
		});
	}

	@FunctionalInterface
	public interface ModifyEntries {
		void modifyEntries(FabricItemGroupEntries entries);
	}
}
