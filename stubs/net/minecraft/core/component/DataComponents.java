// Stand-in for Minecraft's DataComponents: the item data kinds the project reads and writes.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomData;

public final class DataComponents {
	public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size");
	public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage");
	public static final DataComponentType<Integer> DAMAGE = register("damage");
	public static final DataComponentType<CustomData> CUSTOM_DATA = register("custom_data");
	public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name");
	public static final DataComponentType<Component> ITEM_NAME = register("item_name");
	public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents");
	public static final DataComponentType<net.minecraft.world.item.component.Tool> TOOL = register("tool");

	private DataComponents() {
	}

	private static <T> DataComponentType<T> register(String path) {
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(path), DataComponentType.<T>builder().build());
	}
}
