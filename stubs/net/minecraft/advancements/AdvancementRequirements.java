// Stand-in for Minecraft's AdvancementRequirements: groups of criterion names; every group needs one done criterion.
package net.minecraft.advancements;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Predicate;

public record AdvancementRequirements(List<List<String>> requirements) {
	public static final AdvancementRequirements EMPTY = new AdvancementRequirements(List.of());

	public static AdvancementRequirements allOf(Collection<String> criteria) {
		return new AdvancementRequirements(criteria.stream().map(List::of).toList());
	}

	public static AdvancementRequirements anyOf(Collection<String> criteria) {
		return new AdvancementRequirements(List.of(List.copyOf(criteria)));
	}

	public boolean test(Predicate<String> done) {
		if (requirements.isEmpty()) {
			return false;
		}
		for (List<String> group : requirements) {
			if (group.stream().noneMatch(done)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * This gives a List that keeps a name once per group it appears in, where Minecraft's names()
	 * returns a Set.
	 */
	public List<String> names() {
		List<String> names = new ArrayList<>();
		requirements.forEach(names::addAll);
		return names;
	}

	public interface Strategy {
		Strategy AND = AdvancementRequirements::allOf;
		Strategy OR = AdvancementRequirements::anyOf;

		AdvancementRequirements create(Collection<String> criteria);
	}
}
