// Stand-in for Minecraft's AttributeModifier: an amount added to an attribute in one of three ways.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public record AttributeModifier(Identifier id, double amount, Operation operation) {
	public boolean is(Identifier other) {
		return id.equals(other);
	}

	public enum Operation {
		ADD_VALUE, ADD_MULTIPLIED_BASE, ADD_MULTIPLIED_TOTAL
	}
}
