// Stand-in for Minecraft's BlockModelDefinition: a parsed blockstate JSON, either variants (by property string) or a multipart.
package net.minecraft.client.renderer.block.model;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.datafixers.util.Pair;
import com.mojang.math.Transformation;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.BlockModelRotation;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.client.resources.model.ModelState;
import net.minecraft.client.resources.model.UnbakedModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;

public class BlockModelDefinition {
	private final Map<String, MultiVariant> variants = new LinkedHashMap<>();
	private MultiPart multiPart;

	public BlockModelDefinition(Map<String, MultiVariant> variants, MultiPart multiPart) {
		this.variants.putAll(variants);
		this.multiPart = multiPart;
	}

	/** Merges several definitions of one block (later packs win): variants add up, the last multipart is kept. */
	public BlockModelDefinition(List<BlockModelDefinition> parts) {
		for (BlockModelDefinition part : parts) {
			variants.putAll(part.variants);
			if (part.isMultiPart()) {
				multiPart = part.multiPart;
			}
		}
	}

	/**
	 * A file with neither variants nor multipart gives an empty definition, where Minecraft's
	 * reader fails with a parse error.
	 */
	public static BlockModelDefinition fromStream(Context context, Reader reader) {
		JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
		Map<String, MultiVariant> variants = new LinkedHashMap<>();
		if (json.has("variants")) {
			json.getAsJsonObject("variants").entrySet().forEach(e -> variants.put(e.getKey(), MultiVariant.parse(e.getValue())));
		}
		MultiPart multiPart = null;
		if (json.has("multipart")) {
			List<Selector> selectors = new ArrayList<>();
			for (JsonElement element : json.getAsJsonArray("multipart")) {
				JsonObject entry = element.getAsJsonObject();
				Predicate<BlockState> when = entry.has("when") ? condition(context.getDefinition(), entry.getAsJsonObject("when")) : state -> true;
				selectors.add(new Selector(when, MultiVariant.parse(entry.get("apply"))));
			}
			multiPart = new MultiPart(selectors);
		}
		return new BlockModelDefinition(variants, multiPart);
	}

	/**
	 * The state definition is passed down but never read, so property names and values in when
	 * clauses go unchecked, while Minecraft rejects unknown properties when it builds the
	 * condition.
	 */
	private static Predicate<BlockState> condition(StateDefinition<Block, BlockState> definition, JsonObject when) {
		Predicate<BlockState> result = state -> true;
		for (Map.Entry<String, JsonElement> entry : when.entrySet()) {
			Predicate<BlockState> part;
			if (entry.getKey().equals("OR") || entry.getKey().equals("AND")) {
				boolean or = entry.getKey().equals("OR");
				List<Predicate<BlockState>> terms = new ArrayList<>();
				for (JsonElement term : (JsonArray) entry.getValue()) {
					terms.add(condition(definition, term.getAsJsonObject()));
				}
				part = state -> or ? terms.stream().anyMatch(t -> t.test(state)) : terms.stream().allMatch(t -> t.test(state));
			} else {
				String name = entry.getKey();
				String text = entry.getValue().getAsString();
				boolean negate = text.startsWith("!");
				Set<String> values = Set.of((negate ? text.substring(1) : text).split("\\|"));
				part = state -> values.contains(valueName(state, name)) != negate;
			}
			result = result.and(part);
		}
		return result;
	}

	/** The serialized value of the named property in the state (null if the block has no such property). */
	public static String valueName(BlockState state, String property) {
		for (Property<?> candidate : state.getProperties()) {
			if (candidate.getName().equals(property)) {
				return name(state, candidate);
			}
		}
		return null;
	}

	private static <T extends Comparable<T>> String name(BlockState state, Property<T> property) {
		return property.getName(state.getValue(property));
	}

	public boolean isMultiPart() {
		return multiPart != null;
	}

	public Map<String, MultiVariant> getVariants() {
		return variants;
	}

	public MultiPart getMultiPart() {
		return multiPart;
	}

	public static final class Context {
		private StateDefinition<Block, BlockState> definition;

		public void setDefinition(StateDefinition<Block, BlockState> definition) {
			this.definition = definition;
		}

		public StateDefinition<Block, BlockState> getDefinition() {
			return definition;
		}
	}

	/** One model choice: model id, x/y rotation and uv-lock. */
	public record Variant(Identifier modelLocation, int x, int y, boolean uvLock, int weight) implements ModelState {
		@Override
		public Transformation getRotation() {
			return BlockModelRotation.by(x, y).getRotation();
		}

		@Override
		public boolean isUvLocked() {
			return uvLock;
		}

		static Variant parse(JsonObject json) {
			return new Variant(Identifier.parse(json.get("model").getAsString()), json.has("x") ? json.get("x").getAsInt() : 0,
					json.has("y") ? json.get("y").getAsInt() : 0, json.has("uvlock") && json.get("uvlock").getAsBoolean(), json.has("weight") ? json.get("weight").getAsInt() : 1);
		}
	}

	/** A list of weighted variants; bakes the first (heaviest first) one. */
	public record MultiVariant(List<Variant> variants) implements UnbakedModel {
		static MultiVariant parse(JsonElement json) {
			List<Variant> list = new ArrayList<>();
			if (json.isJsonArray()) {
				json.getAsJsonArray().forEach(e -> list.add(Variant.parse(e.getAsJsonObject())));
			} else {
				list.add(Variant.parse(json.getAsJsonObject()));
			}
			list.sort((a, b) -> Integer.compare(b.weight(), a.weight()));
			return new MultiVariant(List.copyOf(list));
		}

		@Override
		public Collection<Identifier> getDependencies() {
			return variants.stream().map(Variant::modelLocation).distinct().toList();
		}

		@Override
		public Collection<Material> getMaterials(Function<Identifier, UnbakedModel> models, Set<Pair<String, String>> missingTextures) {
			Set<Material> materials = new LinkedHashSet<>();
			for (Identifier id : getDependencies()) {
				materials.addAll(models.apply(id).getMaterials(models, missingTextures));
			}
			return materials;
		}

		@Override
		public BakedModel bake(ModelBakery bakery, Function<Material, TextureAtlasSprite> sprites, ModelState state, Identifier id) {
			// Only the heaviest variant is baked, and equal weights keep their JSON order.
			// Minecraft keeps all variants and chooses one at random by weight, so weighted
			// alternatives such as random rotations never show here.
			Variant variant = variants.get(0);
			return bakery.getModel(variant.modelLocation()).bake(bakery, sprites, variant, id);
		}
	}

	public record Selector(Predicate<BlockState> condition, MultiVariant variant) {
	}

	/** Parts applied when their condition holds for the state; baked into a model that joins the matching parts' quads. */
	public record MultiPart(List<Selector> selectors) implements UnbakedModel {
		@Override
		public Collection<Identifier> getDependencies() {
			return selectors.stream().flatMap(s -> s.variant().getDependencies().stream()).distinct().toList();
		}

		@Override
		public Collection<Material> getMaterials(Function<Identifier, UnbakedModel> models, Set<Pair<String, String>> missingTextures) {
			Set<Material> materials = new LinkedHashSet<>();
			for (Selector selector : selectors) {
				materials.addAll(selector.variant().getMaterials(models, missingTextures));
			}
			return materials;
		}

		@Override
		public BakedModel bake(ModelBakery bakery, Function<Material, TextureAtlasSprite> sprites, ModelState state, Identifier id) {
			List<Pair<Predicate<BlockState>, BakedModel>> parts = new ArrayList<>();
			for (Selector selector : selectors) {
				parts.add(Pair.of(selector.condition(), selector.variant().bake(bakery, sprites, state, id)));
			}
			return new BakedModel() {
				@Override
				public List<BakedQuad> getQuads(BlockState blockState, Direction side, RandomSource random) {
					List<BakedQuad> quads = new ArrayList<>();
					for (Pair<Predicate<BlockState>, BakedModel> part : parts) {
						// A null state joins the quads of every part, while Minecraft's multipart
						// model returns no quads for a null state.
						if (blockState == null || part.getFirst().test(blockState)) {
							quads.addAll(part.getSecond().getQuads(blockState, side, random));
						}
					}
					return quads;
				}

				@Override
				public TextureAtlasSprite particleIcon() {
					return parts.isEmpty() ? null : parts.get(0).getSecond().particleIcon();
				}
			};
		}
	}
}
