// Stand-in for Minecraft's ServerAdvancementManager: the advancements loaded from the data on the class path, by id.
package net.minecraft.server;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

public class ServerAdvancementManager {
	private final Map<Identifier, AdvancementHolder> advancements = new LinkedHashMap<>();

	public ServerAdvancementManager() {
		advancements.putAll(Advancement.loadAll());
	}

	public void add(AdvancementHolder holder) {
		advancements.put(holder.id(), holder);
	}

	public AdvancementHolder get(Identifier id) {
		return advancements.get(id);
	}

	/** The older form: the advancement itself, or null if none is loaded under the id. */
	public Advancement getAdvancement(Identifier id) {
		AdvancementHolder holder = advancements.get(id);
		return holder == null ? null : holder.value();
	}

	public Collection<AdvancementHolder> getAllAdvancements() {
		return Collections.unmodifiableCollection(advancements.values());
	}
}
