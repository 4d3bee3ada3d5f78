// Stand-in for Minecraft's ExplorationMapFunction: turns an empty map into a treasure map of the nearest structure in a tag (target of ExplorationMapFunctionMixin).
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

public class ExplorationMapFunction {
	public static final byte DEFAULT_ZOOM = 2;
	public static final int DEFAULT_SEARCH_RADIUS = 50;
	private final TagKey<Structure> destination;
	private final Holder<MapDecorationType> mapDecoration;
	private final byte zoom;
	private final int searchRadius;
	private final boolean skipKnownStructures;

	public ExplorationMapFunction(TagKey<Structure> destination, Holder<MapDecorationType> mapDecoration, byte zoom, int searchRadius, boolean skipKnownStructures) {
		this.destination = destination;
		this.mapDecoration = mapDecoration;
		this.zoom = zoom;
		this.searchRadius = searchRadius;
		this.skipKnownStructures = skipKnownStructures;
	}

	/** From a loot table function: {"destination": tag, "decoration": id, "zoom", "search_radius", "skip_existing_chunks"}; null if the decoration is unknown. */
	public static ExplorationMapFunction fromJson(com.google.gson.JsonObject json) {
		TagKey<Structure> destination = TagKey.create(net.minecraft.core.registries.Registries.STRUCTURE,
				net.minecraft.resources.Identifier.parse(json.has("destination") ? json.get("destination").getAsString() : "minecraft:on_treasure_maps"));
		net.minecraft.resources.Identifier decoration = net.minecraft.resources.Identifier.parse(json.has("decoration") ? json.get("decoration").getAsString() : "minecraft:mansion");
		return net.minecraft.core.registries.BuiltInRegistries.MAP_DECORATION_TYPE.get(decoration)
				.map(holder -> new ExplorationMapFunction(destination, holder, json.has("zoom") ? json.get("zoom").getAsByte() : DEFAULT_ZOOM,
						json.has("search_radius") ? json.get("search_radius").getAsInt() : DEFAULT_SEARCH_RADIUS,
						!json.has("skip_existing_chunks") || json.get("skip_existing_chunks").getAsBoolean()))
				.orElse(null);
	}

	/**
	 * Calls run directly; Minecraft's conditional loot functions first test their loot conditions
	 * and return the stack unchanged when one fails, while this stub has no conditions to test.
	 */
	public ItemStack apply(ItemStack stack, LootContext context) {
		return run(stack, context);
	}

	protected ItemStack run(ItemStack stack, LootContext context) {
		if (!stack.is(Items.MAP)) {
			return stack;
		}
		Vec3 origin = context.getOptionalParameter(LootContextParams.ORIGIN);
		if (origin == null) {
			return stack;
		}
		ServerLevel level = context.getLevel();
		BlockPos target = level.findNearestMapStructure(destination, BlockPos.containing(origin), searchRadius, skipKnownStructures);
		if (target == null) {
			return stack;
		}
		ItemStack map = MapItem.create(level, target.getX(), target.getZ(), zoom, true, true);
		MapItem.renderBiomePreviewMap(level, map);
		MapItemSavedData.addTargetDecoration(map, target, "+", mapDecoration);
		return map;
	}
}
