// Stand-in for Minecraft's Ingredient: accepts stacks of listed items or of an item tag.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient EMPTY = new Ingredient(List.of(), List.of());
	public static final com.mojang.serialization.Codec<Ingredient> CODEC = com.mojang.serialization.Codec.of(Ingredient::toPlain,
			data -> fromJson(com.mojang.serialization.JsonOps.toJson(data)));
	public static final net.minecraft.network.codec.StreamCodec<net.minecraft.network.RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC =
			net.minecraft.network.codec.StreamCodec.of((buf, ingredient) -> ingredient.toNetwork(buf), Ingredient::fromNetwork);
	private final List<Item> items;
	private final List<TagKey<Item>> tags;

	private Ingredient(List<Item> items, List<TagKey<Item>> tags) {
		this.items = items;
		this.tags = tags;
	}

	public static Ingredient of(ItemLike... items) {
		return of(Arrays.stream(items));
	}

	public static Ingredient of(Stream<? extends ItemLike> items) {
		return new Ingredient(items.map(ItemLike::asItem).distinct().toList(), List.of());
	}

	public static Ingredient of(ItemStack... stacks) {
		return of(Arrays.stream(stacks).map(ItemStack::getItem));
	}

	public static Ingredient of(TagKey<Item> tag) {
		return new Ingredient(List.of(), List.of(tag));
	}

	@Override
	public boolean test(ItemStack stack) {
		// An empty stack fails here even for EMPTY, whereas Minecraft's older Ingredient.test lets
		// an empty ingredient accept an empty stack.
		if (stack == null || stack.isEmpty()) {
			return false;
		}
		return items.contains(stack.getItem()) || tags.stream().anyMatch(stack::is);
	}

	public boolean isEmpty() {
		return items.isEmpty() && tags.isEmpty();
	}

	/** Every item the ingredient accepts (tags resolved now). */
	public List<Item> items() {
		Set<Item> all = new LinkedHashSet<>(items);
		for (TagKey<Item> tag : tags) {
			for (Item item : BuiltInRegistries.ITEM) {
				if (BuiltInRegistries.ITEM.isInTag(item, tag)) {
					all.add(item);
				}
			}
		}
		return List.copyOf(all);
	}

	public ItemStack[] getItems() {
		return items().stream().map(ItemStack::new).toArray(ItemStack[]::new);
	}

	/** Reads "id", "#tag", {"item": id}, {"tag": id} or an array of these. */
	public static Ingredient fromJson(JsonElement json) {
		if (json == null || json.isJsonNull()) {
			throw new JsonSyntaxException("Item cannot be null");
		}
		List<Item> items = new ArrayList<>();
		List<TagKey<Item>> tags = new ArrayList<>();
		List<JsonElement> entries = new ArrayList<>();
		if (json.isJsonArray()) {
			json.getAsJsonArray().forEach(entries::add);
		} else {
			entries.add(json);
		}
		for (JsonElement entry : entries) {
			String text;
			if (entry.isJsonObject()) {
				JsonObject object = entry.getAsJsonObject();
				text = object.has("tag") ? "#" + object.get("tag").getAsString() : object.get("item").getAsString();
			} else {
				text = entry.getAsString();
			}
			if (text.startsWith("#")) {
				tags.add(TagKey.create(Registries.ITEM, Identifier.parse(text.substring(1))));
			} else {
				Identifier id = Identifier.parse(text);
				Item item = BuiltInRegistries.ITEM.getOptional(id).orElseThrow(() -> new JsonSyntaxException("Unknown item '" + id + "'"));
				items.add(item);
			}
		}
		return new Ingredient(List.copyOf(items), List.copyOf(tags));
	}

	private static Object toPlain(Ingredient ingredient) {
		List<Object> entries = new ArrayList<>();
		ingredient.items.forEach(item -> entries.add(BuiltInRegistries.ITEM.getKey(item).toString()));
		ingredient.tags.forEach(tag -> entries.add("#" + tag.location()));
		return entries.size() == 1 ? entries.get(0) : entries;
	}

	public void toNetwork(FriendlyByteBuf buf) {
		List<Item> all = items();
		buf.writeVarInt(all.size());
		for (Item item : all) {
			buf.writeVarInt(Item.getId(item));
		}
	}

	public static Ingredient fromNetwork(FriendlyByteBuf buf) {
		int size = buf.readVarInt();
		List<Item> items = new ArrayList<>();
		for (int i = 0; i < size; i++) {
			items.add(Item.byId(buf.readVarInt()));
		}
		return new Ingredient(List.copyOf(items), List.of());
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Ingredient ingredient && ingredient.items.equals(items) && ingredient.tags.equals(tags);
	}

	@Override
	public int hashCode() {
		return items.hashCode() * 31 + tags.hashCode();
	}

	@Override
	public String toString() {
		return "Ingredient" + items + tags;
	}
}
