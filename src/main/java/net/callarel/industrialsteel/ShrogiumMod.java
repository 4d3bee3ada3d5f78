/*
 * Defines the Shrogium material chain for the "ideas" namespace: raw ore, ingots, blocks, tools,
 * armor and a trim material. Its items and blocks are registered while the class is first
 * initialized, through the static fields, before onInitialize runs. onInitialize adds the ore to
 * End biomes, fills creative tabs and hooks two end-of-tick handlers. One handler awards trim and
 * End-flight advancements from per-player counters. The other watches for newly equipped armor
 * pieces and plays a delayed, quieter second equip sound; both keep per-player maps keyed by UUID
 * and prune players who have left.
 */
package net.callarel.industrialsteel;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.UnaryOperator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorMaterials;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.EquipmentAssets;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.item.equipment.trim.TrimMaterial;
import net.minecraft.world.item.equipment.trim.TrimPatterns;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/**
 * Static fields run in text order during class initialization. The two materials and EQUIP_SOUND
 * must stay above the items that read them, or the settings lambdas, applied at once inside
 * registerItem, would see null.
 */
public final class ShrogiumMod implements ModInitializer {
	/**
	 * Shared by the trim material key and the equipment asset key, so both resolve to
	 * "ideas:shrogium".
	 */
	private static final Identifier TRIM_ID = id("shrogium");

	public static final ResourceKey<TrimMaterial> SHROGIUM_TRIM_MATERIAL = ResourceKey.create(Registries.TRIM_MATERIAL, TRIM_ID);
	public static final ResourceKey<EquipmentAsset> SHROGIUM_EQUIPMENT_ASSET = ResourceKey.create(EquipmentAssets.ROOT_ID, TRIM_ID);

	public static final TagKey<Item> SHROGIUM_REPAIR_MATERIALS = TagKey.create(Registries.ITEM,
			id("repairs_shrogium_equipment"));
	private static final Holder<SoundEvent> EQUIP_SOUND = SoundEvents.ARMOR_EQUIP_NETHERITE;
	/**
	 * Last armor bitmask seen per online player, as built by shrogiumArmorMask; compared each tick
	 * to spot newly added pieces.
	 */
	private static final Map<UUID, Integer> LAST_EQUIPPED_SHROGIUM = new LinkedHashMap<>();
	/**
	 * Ticks left before the echo sound plays for a player; an entry exists only while an echo is
	 * pending.
	 */
	private static final Map<UUID, Integer> PENDING_EQUIP_ECHO = new LinkedHashMap<>();
	/**
	 * Mines whatever netherite mines, using the netherite incorrect-for-tool tag, with 2300
	 * durability, 9.5 mining speed, a 4.5 attack bonus and enchantability 16; repaired by items in
	 * SHROGIUM_REPAIR_MATERIALS.
	 */
	public static final ToolMaterial SHROGIUM_TOOL_MATERIAL = new ToolMaterial(
			BlockTags.INCORRECT_FOR_NETHERITE_TOOL,
			2300,
			9.5F,
			4.5F,
			16,
			SHROGIUM_REPAIR_MATERIALS);
	/**
	 * Defense by piece is boots 3, leggings 6, chestplate 8, helmet 3 and body 19. 39 is the
	 * durability multiplier, 3.5 the toughness and 0.12 the knockback resistance.
	 */
	public static final ArmorMaterial SHROGIUM_ARMOR_MATERIAL = new ArmorMaterial(
			39,
			ArmorMaterials.makeDefense(3, 6, 8, 3, 19),
			16,
			EQUIP_SOUND,
			3.5F,
			0.12F,
			SHROGIUM_REPAIR_MATERIALS,
			SHROGIUM_EQUIPMENT_ASSET);

	public static final Item RAW_SHROGIUM = registerItem("raw_shrogium");
	public static final Item WEAK_SHROGIUM_INGOT = registerItem("weak_shrogium_ingot");
	/**
	 * The trimMaterial link is what lets this ingot be used in a smithing table as the Shrogium
	 * trim material.
	 */
	public static final Item SHROGIUM_INGOT = registerItem("shrogium_ingot",
			properties -> properties.fireResistant().trimMaterial(SHROGIUM_TRIM_MATERIAL));
	public static final Item HARDENED_STICK = registerItem("hardened_stick");
	public static final Block WEAK_SHROGIUM_BLOCK = registerBlock("weak_shrogium_block",
			properties -> properties.strength(4.0F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.METAL), false);
	public static final Block SHROGIUM_ORE = registerBlock("shrogium_ore",
			properties -> properties.strength(6.0F, 12.0F).requiresCorrectToolForDrops().sound(SoundType.STONE), false);
	/**
	 * The only block registered with a fire-resistant item; strength 55 is its hardness and 1500
	 * its blast resistance.
	 */
	public static final Block SHROGIUM_BLOCK = registerBlock("shrogium_block",
			properties -> properties.strength(55.0F, 1500.0F).requiresCorrectToolForDrops().sound(SoundType.METAL), true);
	public static final Item SHROGIUM_SWORD = registerItem("shrogium_sword",
			properties -> properties.sword(SHROGIUM_TOOL_MATERIAL, 3.0F, -2.4F).fireResistant());
	public static final Item SHROGIUM_PICKAXE = registerItem("shrogium_pickaxe",
			properties -> properties.pickaxe(SHROGIUM_TOOL_MATERIAL, 1.0F, -2.8F).fireResistant());
	public static final Item SHROGIUM_AXE = registerItem("shrogium_axe",
			properties -> properties.axe(SHROGIUM_TOOL_MATERIAL, 5.0F, -3.0F).fireResistant());
	public static final Item SHROGIUM_SHOVEL = registerItem("shrogium_shovel",
			properties -> properties.shovel(SHROGIUM_TOOL_MATERIAL, 1.5F, -3.0F).fireResistant());
	public static final Item SHROGIUM_HOE = registerItem("shrogium_hoe",
			properties -> properties.hoe(SHROGIUM_TOOL_MATERIAL, -4.5F, 0.0F).fireResistant());
	public static final Item SHROGIUM_SPEAR = registerItem("shrogium_spear",
			properties -> properties.spear(
					SHROGIUM_TOOL_MATERIAL, 1.15F, 1.25F, 0.4F,
					2.5F, 9.0F, 5.5F,
					5.1F, 8.75F, 4.6F).fireResistant());
	public static final Item SHROGIUM_HELMET = registerArmor("shrogium_helmet", ArmorType.HELMET);
	public static final Item SHROGIUM_CHESTPLATE = registerArmor("shrogium_chestplate", ArmorType.CHESTPLATE);
	public static final Item SHROGIUM_LEGGINGS = registerArmor("shrogium_leggings", ArmorType.LEGGINGS);
	public static final Item SHROGIUM_BOOTS = registerArmor("shrogium_boots", ArmorType.BOOTS);
	/**
	 * Only a key; the placed feature itself must be defined in data under "ideas:shrogium_ore" for
	 * the biome modification to resolve.
	 */
	private static final ResourceKey<PlacedFeature> SHROGIUM_ORE_PLACED = ResourceKey.create(Registries.PLACED_FEATURE,
			id("shrogium_ore"));
	private static final Identifier ANY_TRIM_ADVANCEMENT = id("adventure/apply_shrogium_trim");
	private static final Identifier SILENCE_CHESTPLATE_ADVANCEMENT = id("adventure/shrogium_silence_chestplate");
	private static final Identifier THREE_HOUR_FLIGHT_ADVANCEMENT = id("end/three_hour_shrogium_flight");
	/**
	 * 20 ticks per second, times 3600 seconds, times 3, gives 216000 ticks.
	 */
	private static final int THREE_HOURS_IN_TICKS = 20 * 60 * 60 * 3;
	/**
	 * Consecutive ticks each player has spent gliding in the End; removed on any interruption.
	 */
	private static final Map<UUID, Integer> CONTINUOUS_END_FLIGHT_TICKS = new LinkedHashMap<>();

	@Override
	public void onInitialize() {
		// Adds the ore feature to every End biome at the underground-ore step.
		BiomeModifications.addFeature(BiomeSelectors.foundInTheEnd(), GenerationStep.Decoration.UNDERGROUND_ORES,
				SHROGIUM_ORE_PLACED);
		// Both handlers run at the end of every server tick, in this order.
		ServerTickEvents.END_SERVER_TICK.register(ShrogiumMod::tickAdvancements);
		ServerTickEvents.END_SERVER_TICK.register(ShrogiumMod::tickEquipEcho);

		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS)
				.register(entries -> entries.accept(SHROGIUM_ORE));
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS)
				.register(entries -> entries.accept(SHROGIUM_BLOCK));
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS)
				.register(entries -> {
					entries.accept(RAW_SHROGIUM);
					entries.accept(WEAK_SHROGIUM_INGOT);
					entries.accept(SHROGIUM_INGOT);
					entries.accept(HARDENED_STICK);
				});
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT)
				.register(entries -> {
					entries.accept(SHROGIUM_SWORD);
					entries.accept(SHROGIUM_SPEAR);
					entries.accept(SHROGIUM_HELMET);
					entries.accept(SHROGIUM_CHESTPLATE);
					entries.accept(SHROGIUM_LEGGINGS);
					entries.accept(SHROGIUM_BOOTS);
				});
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES)
				.register(entries -> {
					entries.accept(SHROGIUM_PICKAXE);
					entries.accept(SHROGIUM_AXE);
					entries.accept(SHROGIUM_SHOVEL);
					entries.accept(SHROGIUM_HOE);
				});

		IndustrialSteelMod.LOGGER.info("Registered the complete Shrogium End-ore and equipment chain");
	}

	/**
	 * Runs every tick. Trim checks happen only on ticks divisible by 20, once a second at the
	 * normal rate, since they scan the whole inventory. Flight counting happens every tick.
	 */
	private static void tickAdvancements(MinecraftServer server) {
		Set<UUID> online = new HashSet<>();
		boolean checkTrimAdvancements = server.getTickCount() % 20 == 0;
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			online.add(player.getUUID());

			if (checkTrimAdvancements) {
				boolean hasAnyShrogiumTrim = false;
				boolean hasSilenceChestplate = false;
				// Scans every inventory slot, not only worn armor, so a trimmed piece carried in
				// the inventory still counts.
				for (ItemStack stack : player.getInventory()) {
					ArmorTrim trim = stack.get(DataComponents.TRIM);
					if (trim == null || !trim.material().is(SHROGIUM_TRIM_MATERIAL)) {
						continue;
					}

					hasAnyShrogiumTrim = true;
					// The silence award needs both the Shrogium trim material and the silence
					// pattern on a Shrogium chestplate.
					if (stack.getItem() == SHROGIUM_CHESTPLATE && trim.pattern().is(TrimPatterns.SILENCE)) {
						hasSilenceChestplate = true;
					}
				}

				if (hasAnyShrogiumTrim) {
					// Awarded again each second while the condition holds; award only returns
					// false when the advancement is not loaded.
					award(server, player, ANY_TRIM_ADVANCEMENT, "has_shrogium_trim");
				}
				if (hasSilenceChestplate) {
					award(server, player, SILENCE_CHESTPLATE_ADVANCEMENT, "has_silence_shrogium_chestplate");
				}
			}

			UUID playerId = player.getUUID();
			// Flight is uninterrupted only while the player is alive, in the End and gliding;
			// dying, leaving the End or landing for one tick resets the count to zero.
			boolean uninterruptedFlight = player.isAlive()
					&& player.level().dimension().equals(Level.END)
					&& player.isFallFlying();
			if (!uninterruptedFlight) {
				CONTINUOUS_END_FLIGHT_TICKS.remove(playerId);
				continue;
			}

			// merge starts a new entry at 1 and otherwise adds 1, so the value is the current run
			// length in ticks.
			int ticks = CONTINUOUS_END_FLIGHT_TICKS.merge(playerId, 1, Integer::sum);
			if (ticks >= THREE_HOURS_IN_TICKS
					&& award(server, player, THREE_HOUR_FLIGHT_ADVANCEMENT, "flew_three_hours_continuously")) {
				// The counter is cleared only when the award succeeds. A player who keeps flying
				// starts a new three-hour run; if the advancement is missing, the count keeps
				// rising and the award is retried every tick.
				CONTINUOUS_END_FLIGHT_TICKS.remove(playerId);
			}
		}
		// Drops counters of players who disconnected, because players who are not online are never
		// visited by the loop.
		CONTINUOUS_END_FLIGHT_TICKS.keySet().retainAll(online);
	}

	/**
	 * Looks the advancement up by id on the server and grants the named criterion; the criterion
	 * string must match one declared in that advancement's data.
	 */
	private static boolean award(MinecraftServer server, ServerPlayer player, Identifier id, String criterion) {
		AdvancementHolder advancement = server.getAdvancements().get(id);
		if (advancement == null) {
			return false;
		}

		player.getAdvancements().award(advancement, criterion);
		return true;
	}

	private static Item registerArmor(String name, ArmorType armorType) {
		return registerItem(name,
				properties -> properties.humanoidArmor(SHROGIUM_ARMOR_MATERIAL, armorType).fireResistant());
	}

	/**
	 * A piece counts as newly equipped when its bit is set now but was clear last tick. For
	 * example, previous 0b0011 with helmet and chestplate, now 0b0111: the new leggings bit gives
	 * a nonzero result and an echo is scheduled. Taking a piece off gives zero. On a player's
	 * first tick previous is null, so joining while already armored schedules nothing.
	 */
	private static void tickEquipEcho(MinecraftServer server) {
		Set<UUID> online = new HashSet<>();
		for (ServerPlayer player : server.getPlayerList().getPlayers()) {
			UUID id = player.getUUID();
			online.add(id);
			int equipped = shrogiumArmorMask(player);
			Integer previous = LAST_EQUIPPED_SHROGIUM.put(id, equipped);
			if (previous != null && (equipped & ~previous) != 0) {
				// Equipping another piece during a countdown restarts it at 3.
				PENDING_EQUIP_ECHO.put(id, 3);
			}

			Integer ticks = PENDING_EQUIP_ECHO.get(id);
			if (ticks == null) {
				continue;
			}
			// Starting at 3 on the detection tick, the count goes 3 to 2, then 1, and the sound
			// plays on the second tick after detection.
			if (ticks <= 1) {
				// A null player argument makes the sound audible to everyone nearby, the wearer
				// included, at low volume 0.16 and lowered pitch 0.82.
				player.level().playSound(null, player.blockPosition(), SoundEvents.ARMOR_EQUIP_NETHERITE.value(),
						SoundSource.PLAYERS, 0.16F, 0.82F);
				PENDING_EQUIP_ECHO.remove(id);
			} else {
				PENDING_EQUIP_ECHO.put(id, ticks - 1);
			}
		}
		LAST_EQUIPPED_SHROGIUM.keySet().removeIf(id -> !online.contains(id));
		PENDING_EQUIP_ECHO.keySet().removeIf(id -> !online.contains(id));
	}

	/**
	 * Bit 0 is helmet, 1 chestplate, 2 leggings and 3 boots, so a full set gives 15. Items are
	 * compared by instance against the registered Shrogium items.
	 */
	private static int shrogiumArmorMask(ServerPlayer player) {
		int mask = 0;
		if (player.getItemBySlot(EquipmentSlot.HEAD).getItem() == SHROGIUM_HELMET) mask |= 1;
		if (player.getItemBySlot(EquipmentSlot.CHEST).getItem() == SHROGIUM_CHESTPLATE) mask |= 1 << 1;
		if (player.getItemBySlot(EquipmentSlot.LEGS).getItem() == SHROGIUM_LEGGINGS) mask |= 1 << 2;
		if (player.getItemBySlot(EquipmentSlot.FEET).getItem() == SHROGIUM_BOOTS) mask |= 1 << 3;
		return mask;
	}

	/**
	 * Registers a block and its block item under the same id. The block id is attached to the
	 * properties before construction because the constructor reads it from them.
	 * useBlockDescriptionPrefix makes the item use the block's translation key.
	 */
	private static Block registerBlock(String name, UnaryOperator<BlockBehaviour.Properties> settings,
			boolean fireResistantItem) {
		Identifier id = id(name);
		ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
		Block block = new Block(settings.apply(BlockBehaviour.Properties.of()).setId(blockKey));
		Registry.register(BuiltInRegistries.BLOCK, blockKey, block);

		ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
		Item.Properties itemProperties = new Item.Properties().setId(itemKey).useBlockDescriptionPrefix();
		if (fireResistantItem) {
			itemProperties.fireResistant();
		}
		Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(block, itemProperties));
		return block;
	}

	private static Item registerItem(String name) {
		return registerItem(name, UnaryOperator.identity());
	}

	private static Item registerItem(String name, UnaryOperator<Item.Properties> settings) {
		return registerItem(name, Item::new, settings);
	}

	/**
	 * Every item path ends here: the settings run on fresh properties, the registry key is
	 * attached, then the factory builds the item, which is registered and returned.
	 */
	private static <T extends Item> T registerItem(String name, Function<Item.Properties, T> factory,
			UnaryOperator<Item.Properties> settings) {
		ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id(name));
		return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(settings.apply(new Item.Properties()).setId(key)));
	}

	private static SoundEvent registerSound(String name) {
		Identifier id = id(name);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}

	/**
	 * Every id in this class uses the "ideas" namespace.
	 */
	private static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath("ideas", path);
	}
}
