// Stand-in for Minecraft's AttributeSupplier: the attributes an entity type has and their base values.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeSupplier {
	private final Map<Holder<Attribute>, AttributeInstance> instances;

	AttributeSupplier(Map<Holder<Attribute>, AttributeInstance> instances) {
		this.instances = Collections.unmodifiableMap(new LinkedHashMap<>(instances));
	}

	public static Builder builder() {
		return new Builder();
	}

	private AttributeInstance getAttributeInstance(Holder<Attribute> attribute) {
		AttributeInstance instance = instances.get(attribute);
		if (instance == null) {
			throw new IllegalArgumentException("Can't find attribute " + attribute);
		}
		return instance;
	}

	public double getValue(Holder<Attribute> attribute) {
		return getAttributeInstance(attribute).getValue();
	}

	public double getBaseValue(Holder<Attribute> attribute) {
		return getAttributeInstance(attribute).getBaseValue();
	}

	public boolean hasAttribute(Holder<Attribute> attribute) {
		return instances.containsKey(attribute);
	}

	public Map<Holder<Attribute>, AttributeInstance> instances() {
		return instances;
	}

	/** A fresh instance with this supplier's base value and modifiers, or null if the type lacks the attribute. */
	public AttributeInstance createInstance(Holder<Attribute> attribute) {
		AttributeInstance template = instances.get(attribute);
		if (template == null) {
			return null;
		}
		AttributeInstance instance = new AttributeInstance(attribute);
		instance.replaceFrom(template);
		return instance;
	}

	public static class Builder {
		private final Map<Holder<Attribute>, AttributeInstance> builder = new LinkedHashMap<>();

		public Builder() {
		}

		public Builder add(Holder<Attribute> attribute) {
			return add(attribute, attribute.value().getDefaultValue());
		}

		public Builder add(Holder<Attribute> attribute, double value) {
			// A template here accepts later changes, while in Minecraft changing a supplier's
			// default instance throws UnsupportedOperationException.
			AttributeInstance instance = new AttributeInstance(attribute);
			instance.setBaseValue(value);
			builder.put(attribute, instance);
			return this;
		}

		public Builder combine(Builder other) {
			builder.putAll(other.builder);
			return this;
		}

		public AttributeSupplier build() {
			return new AttributeSupplier(builder);
		}
	}
}
