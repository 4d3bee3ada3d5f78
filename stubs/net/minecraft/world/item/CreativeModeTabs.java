// Stand-in for Minecraft's CreativeModeTabs: the vanilla tabs, registered under their vanilla ids (their vanilla listings are not reproduced).
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class CreativeModeTabs {
	public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = register("building_blocks", CreativeModeTab.TAB_BUILDING_BLOCKS);
	public static final ResourceKey<CreativeModeTab> COLORED_BLOCKS = register("colored_blocks");
	public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = register("natural_blocks");
	public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = register("functional_blocks", CreativeModeTab.TAB_DECORATIONS);
	public static final ResourceKey<CreativeModeTab> REDSTONE_BLOCKS = register("redstone_blocks", CreativeModeTab.TAB_REDSTONE);
	public static final ResourceKey<CreativeModeTab> HOTBAR = register("hotbar", CreativeModeTab.TAB_HOTBAR);
	public static final ResourceKey<CreativeModeTab> SEARCH = register("search", CreativeModeTab.TAB_SEARCH);
	public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = register("tools_and_utilities", CreativeModeTab.TAB_TOOLS);
	public static final ResourceKey<CreativeModeTab> COMBAT = register("combat", CreativeModeTab.TAB_COMBAT);
	public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = register("food_and_drinks", CreativeModeTab.TAB_FOOD);
	public static final ResourceKey<CreativeModeTab> INGREDIENTS = register("ingredients", CreativeModeTab.TAB_MATERIALS);
	public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = register("spawn_eggs", CreativeModeTab.TAB_MISC);
	public static final ResourceKey<CreativeModeTab> OP_BLOCKS = register("op_blocks");
	public static final ResourceKey<CreativeModeTab> INVENTORY = register("inventory", CreativeModeTab.TAB_INVENTORY);

	private CreativeModeTabs() {
	}

	private static ResourceKey<CreativeModeTab> register(String name) {
		// Each tab made here has an empty icon and sits at Row.TOP, column 0, like every other tab
		// in this stub, whereas vanilla gives each tab its own icon and position.
		return register(name, CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0).title(Component.translatable("itemGroup." + name)).build());
	}

	private static ResourceKey<CreativeModeTab> register(String name, CreativeModeTab tab) {
		ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, tab);
		return key;
	}
}
