// Stand-in for Minecraft's BuiltInRegistries: the registries the game and the mods register into.
package net.minecraft.core.registries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.gameevent.GameEvent;

public final class BuiltInRegistries {
	/** Every registry below, in creation order. */
	public static final List<Registry<?>> ALL = new ArrayList<>();
	public static final Registry<SoundEvent> SOUND_EVENT = create(Registries.SOUND_EVENT, null);
	public static final Registry<GameEvent> GAME_EVENT = create(Registries.GAME_EVENT, null);
	public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = create(Registries.DATA_COMPONENT_TYPE, null);
	public static final Registry<Potion> POTION = create(Registries.POTION, null);
	public static final Registry<Block> BLOCK = create(Registries.BLOCK, Identifier.withDefaultNamespace("air"));
	public static final Registry<Item> ITEM = create(Registries.ITEM, Identifier.withDefaultNamespace("air"));
	public static final Registry<net.minecraft.world.level.material.Fluid> FLUID = create(Registries.FLUID, Identifier.withDefaultNamespace("empty"));
	public static final Registry<EntityType<?>> ENTITY_TYPE = create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace("pig"));
	public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create(Registries.BLOCK_ENTITY_TYPE, null);
	public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = create(Registries.CREATIVE_MODE_TAB, null);
	public static final Registry<net.minecraft.core.particles.ParticleType<?>> PARTICLE_TYPE = create(Registries.PARTICLE_TYPE, null);
	public static final Registry<net.minecraft.world.level.levelgen.feature.Feature<?>> FEATURE = create(Registries.FEATURE, null);
	public static final Registry<net.minecraft.world.level.saveddata.maps.MapDecorationType> MAP_DECORATION_TYPE = create(Registries.MAP_DECORATION_TYPE, null);
	public static final Registry<net.minecraft.stats.StatType<?>> STAT_TYPE = create(Registries.STAT_TYPE, null);
	public static final Registry<Identifier> CUSTOM_STAT = create(Registries.CUSTOM_STAT, null);
	public static final Registry<net.minecraft.world.item.crafting.RecipeSerializer<?>> RECIPE_SERIALIZER = create(Registries.RECIPE_SERIALIZER, null);
	public static final Registry<net.minecraft.world.item.crafting.RecipeType<?>> RECIPE_TYPE = create(Registries.RECIPE_TYPE, null);
	public static final Registry<net.minecraft.world.item.crafting.RecipeBookCategory> RECIPE_BOOK_CATEGORY = create(Registries.RECIPE_BOOK_CATEGORY, null);
	public static final Registry<net.minecraft.world.inventory.MenuType<?>> MENU = create(Registries.MENU, null);
	public static final Registry<net.minecraft.world.effect.MobEffect> MOB_EFFECT = create(Registries.MOB_EFFECT, null);
	public static final Registry<net.minecraft.world.entity.ai.attributes.Attribute> ATTRIBUTE = create(Registries.ATTRIBUTE, null);

	private BuiltInRegistries() {
	}

	/** A lookup for static registration: tags are resolved when read, so they can be named before they are bound. */
	public static <T> net.minecraft.core.HolderGetter<T> acquireBootstrapRegistrationLookup(Registry<T> registry) {
		return registry;
	}

	public static Registry<?> byKey(ResourceKey<?> key) {
		for (Registry<?> registry : ALL) {
			if (registry.key() == key) {
				return registry;
			}
		}
		return null;
	}

	/**
	 * No bootstrap runs here, so a registry holds only what register calls put in it, while
	 * Minecraft gives each built-in registry a bootstrap of vanilla entries and lists it in a
	 * registry of registries.
	 */
	private static <T> Registry<T> create(ResourceKey<? extends Registry<T>> key, Identifier defaultId) {
		Registry<T> registry = new net.minecraft.core.MappedRegistry<>(key, defaultId);
		ALL.add(registry);
		return registry;
	}
}
