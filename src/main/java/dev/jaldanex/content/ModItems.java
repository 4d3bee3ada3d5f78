package dev.jaldanex.content;

import dev.jaldanex.JaldaNex;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BundleItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.DyeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.Equippable;

/**
 * Registers, per {@link ModDyeColors} entry: a {@code *_dye} (a {@code DyeItem} carrying the
 * color, except the custom {@link AconiteDyeItem}), a {@code *_bundle} ({@code BundleItem}), and
 * a {@code *_harness} (an equippable body item). Block sets live in {@link ModBlocks}.
 */
public final class ModItems {
	/**
	 * Insertion order follows ModDyeColors.ALL; lookups for other colors return null.
	 */
	public static final Map<DyeColor, Item> DYES = new LinkedHashMap<>();
	public static final Map<DyeColor, Item> BUNDLES = new LinkedHashMap<>();
	public static final Map<DyeColor, Item> HARNESSES = new LinkedHashMap<>();

	static {
		// Each color registers three items named <color>_dye, <color>_bundle and <color>_harness.
		for (DyeColor color : ModDyeColors.ALL) {
			// Aconite uses its own dye item; every other color is a plain DyeItem with a DYE component.
			Item dye = color == ModDyeColors.ACONITE
					? register(color.getName() + "_dye", AconiteDyeItem::new, new Item.Properties())
					: register(color.getName() + "_dye", DyeItem::new,
							new Item.Properties().component(DataComponents.DYE, color));
			DYES.put(color, dye);

			// Bundles start with empty contents and never stack.
			Item bundle = register(color.getName() + "_bundle", BundleItem::new,
					new Item.Properties().stacksTo(1)
							.component(DataComponents.DYE, color)
							.component(DataComponents.BUNDLE_CONTENTS, BundleContents.EMPTY));
			BUNDLES.put(color, bundle);

			Item harness = register(color.getName() + "_harness", Item::new,
					new Item.Properties().stacksTo(1)
							.component(DataComponents.DYE, color)
							.component(DataComponents.EQUIPPABLE, extendedHarness(color)));
			HARNESSES.put(color, harness);
		}
	}

	/**
	 * The id is set before the factory runs because the item constructor reads it.
	 */
	private static <T extends Item> T register(String name, Function<Item.Properties, T> factory, Item.Properties props) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, JaldaNex.id(name));
		T item = factory.apply(props.setId(key));
		Registry.register(BuiltInRegistries.ITEM, key, item);
		return item;
	}

	public static Item dye(DyeColor color) {
		return DYES.get(color);
	}

	public static Item bundle(DyeColor color) {
		return BUNDLES.get(color);
	}

	public static Item harness(DyeColor color) {
		return HARNESSES.get(color);
	}

	/**
	 * Calling this runs the static registration block once.
	 */
	public static void initialize() {
	}

	private ModItems() {
	}

	/**
	 * Body-slot equippable for the colored harness: allowed on entities in
	 * {@code #minecraft:can_equip_harness}, equipped on interaction, shearable, and using a per-color asset.
	 */
	private static Equippable extendedHarness(DyeColor color) {
		// This runs during static registration, before tags are bound. The bootstrap lookup gives
		// a holder set for the tag by key, and its contents are filled in later.
		HolderGetter<EntityType<?>> entityTypes =
				BuiltInRegistries.acquireBootstrapRegistrationLookup(
						BuiltInRegistries.ENTITY_TYPE);
		return Equippable.builder(EquipmentSlot.BODY)
				.setEquipSound(SoundEvents.HARNESS_EQUIP)
				.setAsset(EquipmentAssets.createId(color.getName() + "_harness"))
				.setAllowedEntities(entityTypes.getOrThrow(EntityTypeTags.CAN_EQUIP_HARNESS))
				.setEquipOnInteract(true)
				.setCanBeSheared(true)
				.setShearingSound(BuiltInRegistries.SOUND_EVENT.wrapAsHolder(
						SoundEvents.HARNESS_UNEQUIP))
				.build();
	}
}
