// Stand-in for Minecraft's DataComponentType: the key of one kind of item data.
package net.minecraft.core.component;

public final class DataComponentType<T> {
	public static <T> Builder<T> builder() {
		return new Builder<>();
	}

	@Override
	public String toString() {
		return String.valueOf(net.minecraft.core.registries.BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this));
	}

	public static final class Builder<T> {
		public Builder<T> persistent(Object codec) {
			return this;
		}

		public Builder<T> networkSynchronized(Object codec) {
			return this;
		}

		public DataComponentType<T> build() {
			return new DataComponentType<>();
		}
	}
}
