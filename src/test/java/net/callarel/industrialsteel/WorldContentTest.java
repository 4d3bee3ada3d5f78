/*
 * Exercises the mod's world content: explorer maps that chart the nearest structure or fail with a
 * cooldown, the recipes that copy them, saplings grown with bone meal, where starflowers may be
 * placed, composting baobab leaves, and lamps that give light. Each test builds its scene in the
 * Sandbox held in the game field and acts through it as a player would, by holding items, using
 * them and clicking blocks. It then reads block states, item components or the last message key.
 * Mod items and blocks are looked up by id through ContentLookup or taken from BaobabExpansion
 * constants.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;

class WorldContentTest {
	/**
	 * JUnit makes a new test instance for each test method by default, so every test starts with
	 * its own Sandbox and nothing placed or held carries over between tests.
	 */
	private final Sandbox game = new Sandbox();

	@Test
	void anExplorerMapChartsTheNearestStructureOfItsKind() {
		// getOrThrow fails the test at once if the ancient city key is missing from the level's
		// structure registry.
		var city = game.level.registryAccess().lookupOrThrow(Registries.STRUCTURE)
				.getOrThrow(ResourceKey.create(Registries.STRUCTURE, Identifier.parse("minecraft:ancient_city")));
		// The city's x 320 and z 160 are the coordinates the charted decoration is checked against
		// below.
		game.level.addStructure(city, new BlockPos(320, -40, 160));
		// The map starts uncharted; using it is what searches for the structure.
		game.hold(ContentLookup.stack("ancient_city_map", 1));

		game.use(InteractionHand.MAIN_HAND);

		ItemStack charted = game.player.getMainHandItem();
		// ContentLookup.lastKey gives the translation key of the latest message the player got.
		assertEquals("message.ideas.explorer_map.charted", ContentLookup.lastKey(game));
		// Charting must keep the same item, not swap it for another map item.
		assertTrue(charted.is(ContentLookup.item("ancient_city_map")));
		// The structure marker is the decoration stored under the key "+" in the map's decorations
		// component.
		var target = charted.get(DataComponents.MAP_DECORATIONS).decorations().get("+");
		// A tolerance of 0.5 means the marker only has to lie within half a block of 320 and 160.
		assertEquals(320, target.x(), 0.5);
		assertEquals(160, target.z(), 0.5);
	}

	@Test
	void aLootExplorationMapOfAnIdeasKindIsChartedWithItsOwnDecoration() {
		var city = game.level.registryAccess().lookupOrThrow(Registries.STRUCTURE)
				.getOrThrow(ResourceKey.create(Registries.STRUCTURE, Identifier.parse("minecraft:ancient_city")));
		game.level.addStructure(city, new BlockPos(320, -40, 160));
		// The JSON names a structure tag as destination and an ideas decoration type, so the
		// charted map is expected to carry that decoration, as checked below.
		var function = net.minecraft.world.level.storage.loot.functions.ExplorationMapFunction.fromJson(com.google.gson.JsonParser.parseString(
				"{\"destination\": \"minecraft:on_ancient_city_maps\", \"decoration\": \"ideas:ancient_city\"}").getAsJsonObject());
		// The loot context needs an origin for the search; with Vec3.ZERO the nearest city is the
		// one placed at 320, 160.
		var origin = java.util.Map.<net.minecraft.world.level.storage.loot.parameters.LootContextParams.Param<?>, Object>of(
				net.minecraft.world.level.storage.loot.parameters.LootContextParams.ORIGIN, net.minecraft.world.phys.Vec3.ZERO);

		ItemStack map = function.apply(ContentLookup.stack("ancient_city_map", 1), new net.minecraft.world.level.storage.loot.LootContext(
				new net.minecraft.world.level.storage.loot.LootParams(game.level, origin, 0), net.minecraft.util.RandomSource.create()));

		var target = map.get(DataComponents.MAP_DECORATIONS).decorations().get("+");
		assertEquals(320, target.x(), 0.5);
		// The decoration is matched to the JSON's ideas:ancient_city through its asset id.
		assertEquals(Identifier.parse("ideas:ancient_city"), target.type().value().assetId());
		assertTrue(map.is(ContentLookup.item("ancient_city_map")));
	}

	@Test
	void aChartedExplorerMapIsCopiedOntoBlankMaps() {
		// slotsChanged is called after each change below to have the result slot worked out again.
		CraftingMenu menu = new CraftingMenu(0, game.player.getInventory(), ContainerLevelAccess.create(game.level, BlockPos.ZERO));
		ItemStack charted = ContentLookup.stack("ancient_city_map", 1);
		// The custom name lets the test see that copies keep the charted map's components.
		charted.set(DataComponents.CUSTOM_NAME, net.minecraft.network.chat.Component.literal("City"));
		// Slots 0, 4 and 8 form a diagonal of the 3 by 3 grid (index = row * 3 + column), so the
		// three maps are not side by side.
		menu.getCraftSlots().setItem(0, charted);
		menu.getCraftSlots().setItem(4, new ItemStack(Items.MAP));
		menu.getCraftSlots().setItem(8, new ItemStack(Items.MAP));
		menu.slotsChanged(menu.getCraftSlots());

		ItemStack copies = menu.getSlot(CraftingMenu.RESULT_SLOT).getItem();
		// One charted map and two blank maps give three charted maps, counting the original.
		assertEquals(3, copies.getCount());
		assertEquals("City", copies.getHoverName().getString());

		// Stone in slot 2, the top-right corner, must leave the result slot empty.
		menu.getCraftSlots().setItem(2, new ItemStack(Items.STONE));
		menu.slotsChanged(menu.getCraftSlots());
		assertTrue(menu.getSlot(CraftingMenu.RESULT_SLOT).getItem().isEmpty(), "anything else spoils the recipe");
	}

	@Test
	void everyExplorerMapIsCopiedByItsOwnRecipe() {
		// Every ExplorerMapItem in the item registry is checked without listing them; each item's
		// name is the failure message.
		for (Item map : BuiltInRegistries.ITEM.stream().filter(item -> item instanceof ExplorerMapItem).toList()) {
			// A 2 by 1 grid: the explorer map on the left and one blank map on the right.
			CraftingInput grid = CraftingInput.of(2, 1, List.of(new ItemStack(map), new ItemStack(Items.MAP)));
			// orElseThrow fails the test when no crafting recipe matches; the crafted result must
			// be the same map item that went in.
			assertTrue(game.level.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, grid, game.level).orElseThrow().value().assemble(grid).is(map), map.toString());
		}
	}

	@Test
	void anExplorerMapWithNothingToFindFailsAndCoolsDown() {
		// No structure is added here, so the search has nothing to find.
		ItemStack blank = game.hold(ContentLookup.stack("ancient_city_map", 1));

		game.use(InteractionHand.MAIN_HAND);

		assertEquals("message.ideas.explorer_map.not_found", ContentLookup.lastKey(game));
		// The cooldown is checked on the held stack, so even a failed use must put the map on
		// cooldown.
		assertTrue(game.player.getCooldowns().isOnCooldown(blank));
	}

	@Test
	void aBaobabSaplingGrowsAHollowBaobab() {
		// A 13 by 13 grass floor at y 0, from -6 to 6, gives the tree room and soil.
		for (int x = -6; x <= 6; x++) {
			for (int z = -6; z <= 6; z++) {
				game.place(x, 0, z, Blocks.GRASS_BLOCK.defaultBlockState());
			}
		}
		BlockPos sapling = game.place(0, 1, 0, BaobabExpansion.BAOBAB_SAPLING.defaultBlockState());
		// The loop stops once the sapling is gone and gives up after 40 tries, so a sapling that
		// never grows fails the checks below.
		for (int tries = 0; tries < 40 && game.level.getBlockState(sapling).is(BaobabExpansion.BAOBAB_SAPLING); tries++) {
			// A single bone meal is held again before each click, since applying it uses it up.
			game.hold(new ItemStack(Items.BONE_MEAL));
			game.click(sapling, Direction.UP);
		}

		int logs = 0;
		// Counts baobab logs in a 7 by 7 box from y 1 to y 12 around the sapling.
		for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-3, 1, -3), new BlockPos(3, 12, 3))) {
			logs += game.level.getBlockState(pos).is(BaobabExpansion.BAOBAB_LOG) ? 1 : 0;
		}
		// 8 * 16 = 128 is the least number of logs the trunk may have.
		assertTrue(logs >= 8 * 16, "a trunk of 16 logs a layer, at least 8 high: " + logs);
		// The spot just above where the sapling stood must be air.
		assertTrue(game.level.getBlockState(new BlockPos(0, 2, 0)).isAir(), "hollow");
	}

	@Test
	void anAuroraSaplingGrowsItsTreeAndFrontierLogsAreStripped() {
		game.place(0, 0, 0, Blocks.GRASS_BLOCK.defaultBlockState());
		BlockPos sapling = game.place(0, 1, 0, ContentLookup.block("aurora_sapling").defaultBlockState());
		for (int tries = 0; tries < 40 && game.level.getBlockState(sapling).is(ContentLookup.block("aurora_sapling")); tries++) {
			game.hold(new ItemStack(Items.BONE_MEAL));
			game.click(sapling, Direction.UP);
		}
		// After growth, the sapling's own spot must hold an aurora log.
		assertEquals(ContentLookup.block("aurora_log"), game.level.getBlockState(sapling).getBlock());

		// A frostpine log set apart at x 3 is stripped by clicking its top while holding an iron
		// axe.
		BlockPos log = game.place(3, 1, 0, ContentLookup.block("frostpine_log").defaultBlockState());
		game.hold(new ItemStack(Items.IRON_AXE));
		game.click(log, Direction.UP);
		assertEquals(ContentLookup.block("stripped_frostpine_log"), game.level.getBlockState(log).getBlock());
	}

	@Test
	void starflowersGrowOnGrassOnly() {
		game.place(0, 0, 0, Blocks.GRASS_BLOCK.defaultBlockState());
		game.place(2, 0, 0, Blocks.STONE.defaultBlockState());
		// Two starflowers are held, one click on grass and one on stone; exactly one must be used.
		ItemStack flowers = game.hold(ContentLookup.stack("starflower", 2));
		game.click(new BlockPos(0, 0, 0), Direction.UP);
		game.click(new BlockPos(2, 0, 0), Direction.UP);

		assertEquals(ContentLookup.block("starflower"), game.level.getBlockState(new BlockPos(0, 1, 0)).getBlock());
		assertEquals(1, flowers.getCount());
	}

	@Test
	void baobabLeavesGoIntoTheComposter() {
		BlockPos composter = game.place(0, 1, 0, Blocks.COMPOSTER.defaultBlockState());
		// Forty leaves in hand, one click each, put in one at a time.
		ItemStack leaves = game.hold(new ItemStack(BaobabExpansion.BAOBAB_LEAVES, 40));
		for (int click = 0; click < 40; click++) {
			game.click(composter, Direction.UP);
		}

		// 0.65 is the chance per leaf that the level rises; 40 tries are expected to reach level
		// 7.
		assertEquals(7, game.level.getBlockState(composter).getValue(ComposterBlock.LEVEL), "0.65 a leaf: 7 levels within 40");
		// Between 1 and 32 leaves may remain: more than 7 went in, but not all 40.
		assertTrue(leaves.getCount() > 0 && leaves.getCount() < 33);
	}

	@Test
	void signalLampsLightWhenPoweredAndStripsAlwaysShine() {
		BlockPos lamp = game.place(0, 1, 0, ContentLookup.block("red_signal_lamp").defaultBlockState());
		assertEquals(0, game.level.getBlockState(lamp).getLightEmission());
		// Two ticks are run before the light is read, allowing for a change applied on a scheduled
		// tick.
		game.place(1, 1, 0, Blocks.REDSTONE_BLOCK.defaultBlockState());
		game.tick(2);
		assertEquals(15, game.level.getBlockState(lamp).getLightEmission());
		// The light strip is checked in its default, unpowered state.
		assertEquals(14, ContentLookup.block("blue_light_strip").defaultBlockState().getLightEmission());
	}
}
