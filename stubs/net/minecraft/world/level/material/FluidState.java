// Stand-in for Minecraft's FluidState: one shared combination of a fluid's property values.
package net.minecraft.world.level.material;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public final class FluidState {
	private final Fluid owner;
	private final Map<Property<?>, Comparable<?>> values;

	public FluidState(Fluid owner, Map<Property<?>, Comparable<?>> values) {
		this.owner = owner;
		this.values = values;
	}

	public Fluid getType() {
		return owner;
	}

	public boolean is(Fluid fluid) {
		return owner == fluid;
	}

	public boolean is(TagKey<Fluid> tag) {
		return owner.is(tag);
	}

	public Holder<Fluid> holder() {
		return owner.builtInRegistryHolder();
	}

	public boolean isEmpty() {
		return owner.isEmpty();
	}

	public boolean isSource() {
		return owner.isSource(this);
	}

	public boolean isSourceOfType(Fluid fluid) {
		return owner == fluid && isSource();
	}

	public int getAmount() {
		return owner.getAmount(this);
	}

	public float getOwnHeight() {
		return getAmount() / 9.0F;
	}

	public BlockState createLegacyBlock() {
		return owner.createLegacyBlock(this);
	}

	public void tick(net.minecraft.server.level.ServerLevel level, net.minecraft.core.BlockPos pos, BlockState state) {
		owner.tick(level, pos, state, this);
	}

	public boolean canBeReplacedWith(net.minecraft.world.level.BlockGetter level, net.minecraft.core.BlockPos pos, Fluid fluid, net.minecraft.core.Direction direction) {
		return owner.canBeReplacedWith(this, level, pos, fluid, direction);
	}

	public boolean hasProperty(Property<?> property) {
		return values.containsKey(property);
	}

	public Map<Property<?>, Comparable<?>> getValues() {
		return values;
	}

	public <T extends Comparable<T>> T getValue(Property<T> property) {
		Comparable<?> value = values.get(property);
		if (value == null) {
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + owner);
		}
		return property.getValueClass().cast(value);
	}

	public <T extends Comparable<T>, V extends T> FluidState setValue(Property<T> property, V value) {
		if (!values.containsKey(property) || !property.getPossibleValues().contains(value)) {
			throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + owner);
		}
		Map<Property<?>, Comparable<?>> changed = new java.util.LinkedHashMap<>(values);
		changed.put(property, value);
		return owner.getStateDefinition().lookup(changed);
	}

	@Override
	public String toString() {
		return BuiltInRegistries.FLUID.getKey(owner) + values.toString();
	}
}
