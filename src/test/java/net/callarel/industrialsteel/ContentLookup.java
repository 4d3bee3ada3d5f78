package net.callarel.industrialsteel;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

/** Looks up the mods' content by id, as it was registered at start. */
final class ContentLookup {
	static Item item(String path) {
		return BuiltInRegistries.ITEM.getValue(Identifier.parse(path.contains(":") ? path : "ideas:" + path));
	}

	static ItemStack stack(String path, int count) {
		return new ItemStack(item(path), count);
	}

	/** The translation key of the last message sent to the player. */
	static String lastKey(Sandbox game) {
		return ((MutableComponent.Translatable) ((MutableComponent) game.player.messages.get(game.player.messages.size() - 1)).contents()).key();
	}

	static Block block(String path) {
		return BuiltInRegistries.BLOCK.getValue(Identifier.parse(path.contains(":") ? path : "ideas:" + path));
	}
}
