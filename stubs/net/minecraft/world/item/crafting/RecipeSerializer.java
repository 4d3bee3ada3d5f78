// Stand-in for Minecraft's RecipeSerializer: reads a recipe from JSON or the network; old (fromJson/fromNetwork/toNetwork) and new (codec/streamCodec) forms.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;

public class RecipeSerializer<T extends Recipe<?>> {
	/**
	 * Only four serializers are registered in this stub, so a file of any other vanilla type, such
	 * as blasting or stonecutting, fails in RecipeManager.fromJson as an unsupported type.
	 */
	public static final RecipeSerializer<ShapedRecipe> SHAPED_RECIPE = register("crafting_shaped", new RecipeSerializer<>() {
		@Override
		public ShapedRecipe fromJson(Identifier id, JsonObject json) {
			return ShapedRecipe.fromJson(id, json);
		}
	});
	public static final RecipeSerializer<ShapelessRecipe> SHAPELESS_RECIPE = register("crafting_shapeless", new RecipeSerializer<>() {
		@Override
		public ShapelessRecipe fromJson(Identifier id, JsonObject json) {
			return ShapelessRecipe.fromJson(id, json);
		}
	});
	public static final RecipeSerializer<SmeltingRecipe> SMELTING_RECIPE = register("smelting", new RecipeSerializer<>() {
		@Override
		public SmeltingRecipe fromJson(Identifier id, JsonObject json) {
			return SmeltingRecipe.fromJson(id, json);
		}
	});

	public static final RecipeSerializer<ShulkerBoxColoring> SHULKER_BOX_COLORING = register("crafting_special_shulkerboxcoloring", new RecipeSerializer<>() {
		@Override
		public ShulkerBoxColoring fromJson(Identifier id, JsonObject json) {
			return new ShulkerBoxColoring(CraftingBookCategory.byName(net.minecraft.util.GsonHelper.getAsString(json, "category", "misc")));
		}
	});

	private final MapCodec<T> codec;
	private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec;

	public RecipeSerializer() {
		this(null, null);
	}

	public RecipeSerializer(MapCodec<T> codec, StreamCodec<RegistryFriendlyByteBuf, T> streamCodec) {
		this.codec = codec;
		this.streamCodec = streamCodec;
	}

	private static <S extends RecipeSerializer<?>> S register(String path, S serializer) {
		return Registry.register(BuiltInRegistries.RECIPE_SERIALIZER, Identifier.withDefaultNamespace(path), serializer);
	}

	public MapCodec<T> codec() {
		return codec;
	}

	public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() {
		return streamCodec;
	}

	/** Old form; by default decodes the JSON with the serializer's codec. */
	public T fromJson(Identifier id, JsonObject json) {
		MapCodec<T> mapCodec = codec();
		if (mapCodec == null) {
			throw new JsonSyntaxException("Recipe serializer " + BuiltInRegistries.RECIPE_SERIALIZER.getKey(this) + " reads no JSON");
		}
		return mapCodec.codec().parse(JsonOps.INSTANCE, json).getOrThrow();
	}

	/** Old form; by default reads with the serializer's stream codec. */
	public T fromNetwork(Identifier id, FriendlyByteBuf buf) {
		if (buf instanceof RegistryFriendlyByteBuf registryBuf) {
			return streamCodec().decode(registryBuf);
		}
		RegistryFriendlyByteBuf view = new RegistryFriendlyByteBuf(buf);
		int before = view.readableBytes();
		T recipe = streamCodec().decode(view);
		buf.readBytes(before - view.readableBytes());
		return recipe;
	}

	public void toNetwork(FriendlyByteBuf buf, T recipe) {
		if (buf instanceof RegistryFriendlyByteBuf registryBuf) {
			streamCodec().encode(registryBuf, recipe);
			return;
		}
		RegistryFriendlyByteBuf written = new RegistryFriendlyByteBuf();
		streamCodec().encode(written, recipe);
		buf.writeBytes(written.readBytes(written.readableBytes()));
	}

	@Override
	public String toString() {
		return String.valueOf(BuiltInRegistries.RECIPE_SERIALIZER.getKey(this));
	}
}
