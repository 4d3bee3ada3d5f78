// Stand-in for Minecraft's ItemArgument: reads an item id (namespace optional) and looks it up in the item registry.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

/**
 * Only the id is read in this stub. Bracketed data after it, which Minecraft's parser accepts, is
 * left unread and fails later parsing.
 */
public class ItemArgument implements ArgumentType<ItemInput> {
	private final Registry<Item> items;

	public ItemArgument(CommandBuildContext context) {
		this.items = context.items();
	}

	public static ItemArgument item(CommandBuildContext context) {
		return new ItemArgument(context);
	}

	public static ItemInput getItem(CommandContext<?> context, String name) {
		return context.getArgument(name, ItemInput.class);
	}

	@Override
	public ItemInput parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && (StringReader.isAllowedInUnquotedString(reader.peek()) || reader.peek() == ':' || reader.peek() == '/')) {
			reader.skip();
		}
		String text = reader.getString().substring(start, reader.getCursor());
		Identifier id = Identifier.tryParse(text);
		if (id == null || !items.containsKey(id)) {
			reader.setCursor(start);
			throw CommandSyntaxException.at(reader, "Unknown item '" + text + "'");
		}
		return new ItemInput(items.get(id).get());
	}
}
