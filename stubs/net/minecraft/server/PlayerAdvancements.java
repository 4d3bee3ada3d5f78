// Stand-in for Minecraft's PlayerAdvancements: one player's progress on each advancement; completions are kept.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;

public class PlayerAdvancements {
	private final Map<Advancement, AdvancementProgress> progress = new IdentityHashMap<>();
	/** Advancements completed, in the order they were completed. */
	public final List<Advancement> completed = new ArrayList<>();

	public AdvancementProgress getOrStartProgress(AdvancementHolder advancement) {
		return getOrStartProgress(advancement.value());
	}

	public AdvancementProgress getOrStartProgress(Advancement advancement) {
		return progress.computeIfAbsent(advancement, key -> new AdvancementProgress(key.requirements()));
	}

	/** Grants the criterion; false if it is unknown or was already granted. */
	public boolean award(AdvancementHolder advancement, String criterion) {
		return award(advancement.value(), criterion);
	}

	public boolean award(Advancement advancement, String criterion) {
		AdvancementProgress current = getOrStartProgress(advancement);
		boolean wasDone = current.isDone();
		if (!current.grantProgress(criterion)) {
			return false;
		}
		if (!wasDone && current.isDone()) {
			completed.add(advancement);
		}
		return true;
	}

	public boolean revoke(AdvancementHolder advancement, String criterion) {
		boolean revoked = getOrStartProgress(advancement).revokeProgress(criterion);
		if (revoked && !getOrStartProgress(advancement).isDone()) {
			completed.remove(advancement.value());
		}
		return revoked;
	}
}
