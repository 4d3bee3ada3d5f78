// Stand-in for Minecraft's CommandBuildContext: the registries that argument types look elements up in.
package net.minecraft.commands;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public class CommandBuildContext {
	public Registry<Item> items() {
		return BuiltInRegistries.ITEM;
	}
}
