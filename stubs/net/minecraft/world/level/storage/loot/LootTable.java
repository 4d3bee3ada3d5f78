// Stand-in for Minecraft's loot tables: reads data/<ns>/loot_table/<path>.json (item entries, alternatives, rolls, set_count, copy_components, block_state_property, match_tool, random_chance, any_of, inverted).
package net.minecraft.world.level.storage.loot;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;

public final class LootTable {
	/** The blocks registered before the mods' entrypoints ran are the stand-in's own (vanilla, the stand-in mods). */
	private static int standInBlocks = Integer.MAX_VALUE;

	private LootTable() {
	}

	public static void modsStartAfter(int blocks) {
		standInBlocks = blocks;
	}

	public static List<ItemStack> blockDrops(BlockState state, LootParams.Builder params) {
		if (state.getBlock().properties().noLootTableSet()) {
			return new ArrayList<>();
		}
		Identifier block = BuiltInRegistries.BLOCK.getKey(state.getBlock());
		Identifier table = state.getBlock().properties().lootTable().orElse(block.withPrefix("blocks/"));
		JsonObject json = read(table);
		List<ItemStack> drops = new ArrayList<>();
		if (json == null) {
			// The game drops nothing without a table; the stand-in's own blocks drop themselves, as the tables their game or mod ships would.
			Item self = state.getBlock().asItem();
			if (self != Items.AIR && BuiltInRegistries.BLOCK.getId(state.getBlock()) < standInBlocks) {
				drops.add(new ItemStack(self));
			}
			return drops;
		}
		LootContext context = new LootContext(params.create(), params.getLevel().getRandom());
		return roll(json, state, context, context.getRandom());
	}

	/** The drops of a loot table that is not a block's (an entity's: entities/<type>); nothing if there is no such file. */
	public static List<ItemStack> drops(Identifier table, RandomSource random) {
		JsonObject json = read(table);
		return json == null ? new ArrayList<>() : roll(json, null, null, random);
	}

	/** Each pool whose conditions pass rolls its times, each roll taking the first entry that applies. */
	private static List<ItemStack> roll(JsonObject json, BlockState state, LootContext context, RandomSource random) {
		List<ItemStack> drops = new ArrayList<>();
		if (json.has("pools")) {
			for (JsonElement pool : json.getAsJsonArray("pools")) {
				JsonObject poolJson = pool.getAsJsonObject();
				if (!passes(poolJson, state, context)) {
					continue;
				}
				// Rolls must be a plain number here. A {min, max} provider, which the game
				// accepts, makes getAsInt throw, and bonus_rolls is ignored.
				int rolls = poolJson.has("rolls") ? poolJson.get("rolls").getAsInt() : 1;
				for (int roll = 0; roll < rolls; roll++) {
					// Weights are ignored: the first entry that yields wins each roll, whereas the
					// game draws among the passing entries by weight.
					for (JsonElement entry : poolJson.getAsJsonArray("entries")) {
						if (addEntry(entry.getAsJsonObject(), state, context, random, drops)) {
							break;
						}
					}
				}
			}
		}
		return drops;
	}

	/** A chest-style roll: each pool's rolls pick weighted item entries, then the entry's set_count and exploration_map functions run. */
	public static List<ItemStack> getRandomItems(Identifier table, LootParams params, RandomSource random) {
		JsonObject json = read(table);
		List<ItemStack> items = new ArrayList<>();
		if (json == null || !json.has("pools")) {
			return items;
		}
		LootContext context = new LootContext(params, random);
		for (JsonElement pool : json.getAsJsonArray("pools")) {
			JsonObject poolJson = pool.getAsJsonObject();
			int rolls = intValue(poolJson.get("rolls"), random);
			List<JsonObject> entries = new ArrayList<>();
			int total = 0;
			for (JsonElement entry : poolJson.getAsJsonArray("entries")) {
				entries.add(entry.getAsJsonObject());
				total += entry.getAsJsonObject().has("weight") ? entry.getAsJsonObject().get("weight").getAsInt() : 1;
			}
			for (int roll = 0; roll < rolls && total > 0; roll++) {
				int pick = random.nextInt(total);
				for (JsonObject entry : entries) {
					pick -= entry.has("weight") ? entry.get("weight").getAsInt() : 1;
					if (pick < 0) {
						if (entry.has("name")) {
							items.add(applyFunctions(entry, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString()))), context, random));
						}
						break;
					}
				}
			}
		}
		return items;
	}

	private static ItemStack applyFunctions(JsonObject entry, ItemStack stack, LootContext context, RandomSource random) {
		if (!entry.has("functions")) {
			return stack;
		}
		for (JsonElement function : entry.getAsJsonArray("functions")) {
			JsonObject json = function.getAsJsonObject();
			String name = json.get("function").getAsString();
			if (name.endsWith("set_count")) {
				// The add flag is ignored, so the count is always replaced.
				stack.setCount(intValue(json.get("count"), random));
			} else if (name.endsWith("copy_components") && context != null && context.getOptionalParameter(LootContextParams.BLOCK_ENTITY) != null) {
				DataComponentMap components = context.getOptionalParameter(LootContextParams.BLOCK_ENTITY).collectComponents();
				for (JsonElement include : json.getAsJsonArray("include")) {
					copy(components, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Identifier.parse(include.getAsString())), stack);
				}
			} else if (name.endsWith("exploration_map")) {
				net.minecraft.world.level.storage.loot.functions.ExplorationMapFunction map = net.minecraft.world.level.storage.loot.functions.ExplorationMapFunction.fromJson(json);
				if (map != null) {
					stack = map.apply(stack, context);
				}
			}
		}
		return stack;
	}

	private static <T> void copy(DataComponentMap from, DataComponentType<T> type, ItemStack to) {
		T value = type == null ? null : from.get(type);
		if (value != null) {
			to.set(type, value);
		}
	}

	/** A number provider: a constant, or {min, max} uniform. */
	private static int intValue(JsonElement value, RandomSource random) {
		if (value == null) {
			return 1;
		}
		if (value.isJsonPrimitive()) {
			return value.getAsInt();
		}
		JsonObject json = value.getAsJsonObject();
		int min = (int) json.get("min").getAsFloat();
		int max = (int) json.get("max").getAsFloat();
		return min + random.nextInt(Math.max(1, max - min + 1));
	}

	private static boolean addEntry(JsonObject entry, BlockState state, LootContext context, RandomSource random, List<ItemStack> drops) {
		if (!passes(entry, state, context)) {
			return false;
		}
		String type = entry.has("type") ? entry.get("type").getAsString() : "minecraft:item";
		if (type.endsWith("alternatives")) {
			for (JsonElement child : entry.getAsJsonArray("children")) {
				if (addEntry(child.getAsJsonObject(), state, context, random, drops)) {
					return true;
				}
			}
			return false;
		}
		if (type.endsWith("empty")) {
			return true;
		}
		// Any type other than alternatives and empty is read as an item named by name. Group and
		// sequence entries are therefore not expanded as the game would expand them.
		drops.add(applyFunctions(entry, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse(entry.get("name").getAsString()))), context, random));
		return true;
	}

	private static boolean passes(JsonObject holder, BlockState state, LootContext context) {
		// With no block state, as for drops(), every condition is skipped. Entity tables therefore
		// drop entries whose conditions, such as a player kill or a random chance, the game would
		// test.
		if (!holder.has("conditions") || state == null) {
			return true;
		}
		for (JsonElement condition : holder.getAsJsonArray("conditions")) {
			if (!test(condition.getAsJsonObject(), state, context)) {
				return false;
			}
		}
		return true;
	}

	private static boolean test(JsonObject json, BlockState state, LootContext context) {
		String condition = json.get("condition").getAsString();
		if (condition.endsWith("block_state_property")) {
			for (Map.Entry<String, JsonElement> wanted : json.getAsJsonObject("properties").entrySet()) {
				Property<?> property = state.getBlock().getStateDefinition().getProperty(wanted.getKey());
				if (property == null || !nameOf(state, property).equals(wanted.getValue().getAsString())) {
					return false;
				}
			}
		} else if (condition.endsWith("match_tool")) {
			return matchesTool(json.getAsJsonObject("predicate"), context.getOptionalParameter(LootContextParams.TOOL));
		} else if (condition.endsWith("random_chance")) {
			return context.getRandom().nextFloat() < json.get("chance").getAsFloat();
		} else if (condition.endsWith("any_of")) {
			for (JsonElement term : json.getAsJsonArray("terms")) {
				if (test(term.getAsJsonObject(), state, context)) {
					return true;
				}
			}
			return false;
		} else if (condition.endsWith("inverted")) {
			return !test(json.getAsJsonObject("term"), state, context);
		}
		// Any other condition, such as survives_explosion or table_bonus, counts as met, where the
		// game evaluates it.
		return true;
	}

	/** An item predicate on the tool: its "items" (an id); its other "predicates" (enchantments) match nothing, as no stand-in item carries them. */
	private static boolean matchesTool(JsonObject predicate, ItemStack tool) {
		if (tool == null || predicate.has("predicates")) {
			return false;
		}
		if (predicate.has("items")) {
			return tool.is(BuiltInRegistries.ITEM.getValue(Identifier.parse(predicate.get("items").getAsString())));
		}
		return true;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static String nameOf(BlockState state, Property property) {
		return property.getName(state.getValue(property));
	}

	private static JsonObject read(Identifier table) {
		String path = "data/" + table.getNamespace() + "/loot_table/" + table.getPath() + ".json";
		try (InputStream in = LootTable.class.getClassLoader().getResourceAsStream(path)) {
			return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read loot table " + path, e);
		}
	}
}
