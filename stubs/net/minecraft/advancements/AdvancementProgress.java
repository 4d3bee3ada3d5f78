// Stand-in for Minecraft's AdvancementProgress: which criteria of one advancement a player has done.
package net.minecraft.advancements;

import java.util.LinkedHashSet;
import java.util.Set;

public class AdvancementProgress {
	private final AdvancementRequirements requirements;
	private final Set<String> done = new LinkedHashSet<>();

	public AdvancementProgress(AdvancementRequirements requirements) {
		this.requirements = requirements;
	}

	/** Marks a criterion done; false if it is unknown or was already done. */
	public boolean grantProgress(String criterion) {
		return requirements.names().contains(criterion) && done.add(criterion);
	}

	public boolean revokeProgress(String criterion) {
		return done.remove(criterion);
	}

	public boolean isDone() {
		return requirements.test(done::contains);
	}

	public boolean hasProgress() {
		return !done.isEmpty();
	}

	public Iterable<String> getCompletedCriteria() {
		return Set.copyOf(done);
	}
}
