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
	public static final DataComponentType<Integer> REPAIR_COST = register("repair_cost");
	public static final DataComponentType<net.minecraft.world.item.enchantment.Repairable> REPAIRABLE = register("repairable");
	public static final DataComponentType<net.minecraft.world.item.DyeColor> BASE_COLOR = register("base_color");
	public static final DataComponentType<net.minecraft.world.item.DyeColor> DYE = register("dye");
	public static final DataComponentType<net.minecraft.world.item.component.Bees> BEES = register("bees");
	public static final DataComponentType<net.minecraft.world.item.component.BundleContents> BUNDLE_CONTENTS = register("bundle_contents");
	public static final DataComponentType<net.minecraft.world.item.component.ItemContainerContents> CONTAINER = register("container");
	public static final DataComponentType<net.minecraft.world.item.component.CustomModelData> CUSTOM_MODEL_DATA = register("custom_model_data");
	public static final DataComponentType<net.minecraft.world.item.component.DyedItemColor> DYED_COLOR = register("dyed_color");
	public static final DataComponentType<net.minecraft.world.item.equipment.Equippable> EQUIPPABLE = register("equippable");
	public static final DataComponentType<net.minecraft.world.food.FoodProperties> FOOD = register("food");
	public static final DataComponentType<net.minecraft.world.item.component.LodestoneTracker> LODESTONE_TRACKER = register("lodestone_tracker");
	public static final DataComponentType<net.minecraft.world.item.component.MapDecorations> MAP_DECORATIONS = register("map_decorations");
	public static final DataComponentType<net.minecraft.world.level.saveddata.maps.MapId> MAP_ID = register("map_id");
	public static final DataComponentType<net.minecraft.world.item.equipment.trim.ArmorTrim> TRIM = register("trim");
	public static final DataComponentType<net.minecraft.resources.ResourceKey<net.minecraft.world.item.equipment.trim.TrimMaterial>> PROVIDES_TRIM_MATERIAL = register("provides_trim_material");
	public static final DataComponentType<Boolean> FIRE_RESISTANT = register("fire_resistant");

	private DataComponents() {
	}

	/**
	 * Builds each type with no saving or network codec, while Minecraft's register takes a builder
	 * operator that sets how each kind is stored and synced.
	 */
	private static <T> DataComponentType<T> register(String path) {
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(path), DataComponentType.<T>builder().build());
	}
}
