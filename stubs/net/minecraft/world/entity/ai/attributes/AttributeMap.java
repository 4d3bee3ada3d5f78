// Stand-in for Minecraft's AttributeMap: one entity's attribute instances, made from its type's supplier.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class AttributeMap {
	private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
	private final AttributeSupplier supplier;

	public AttributeMap(AttributeSupplier supplier) {
		this.supplier = supplier;
	}

	public AttributeInstance getInstance(Holder<Attribute> attribute) {
		// No change callback is passed, so unlike Minecraft's map this one never collects changed
		// instances for syncing.
		return attributes.computeIfAbsent(attribute, supplier::createInstance);
	}

	public boolean hasAttribute(Holder<Attribute> attribute) {
		return attributes.get(attribute) != null || supplier.hasAttribute(attribute);
	}

	public boolean hasModifier(Holder<Attribute> attribute, Identifier id) {
		AttributeInstance instance = getInstance(attribute);
		return instance != null && instance.hasModifier(id);
	}

	public double getValue(Holder<Attribute> attribute) {
		AttributeInstance instance = attributes.get(attribute);
		return instance != null ? instance.getValue() : supplier.getValue(attribute);
	}

	public double getBaseValue(Holder<Attribute> attribute) {
		AttributeInstance instance = attributes.get(attribute);
		return instance != null ? instance.getBaseValue() : supplier.getBaseValue(attribute);
	}

	public Collection<AttributeInstance> getSyncableAttributes() {
		return attributes.values().stream().filter(instance -> instance.getAttribute().value().isClientSyncable()).toList();
	}
}
