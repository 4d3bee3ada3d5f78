/*
 * Exercises building-block variants, blocks and ladders from other namespaces, a fuel item and
 * several tooltips inside a Sandbox world. Each test acts as a player would: it places blocks,
 * puts a stack in hand and clicks a face, then reads back block states, menus or stacks. The
 * Sandbox is a field, and JUnit makes a new instance for each test method, so each test builds its
 * scene in its own world. inBuildingTab counts registered items by an id pattern. tooltip turns an
 * item's tooltip into plain strings so tests can compare the text exactly.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.SmeltingRecipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChiseledBookShelfBlock;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.properties.SlabType;

class BuildingVariantsTest {
	private final Sandbox game = new Sandbox();

	/**
	 * Fills a new list with the building-blocks tab and counts the stacks whose registry id, in
	 * namespace:path form, matches the regex. String.matches must match the whole id:
	 * "ideas:.*terracotta_(stairs|slab)" counts "ideas:black_glazed_terracotta_slab" but would not
	 * count an id with any text after "slab".
	 */
	private long inBuildingTab(String pattern) {
		NonNullList<ItemStack> building = NonNullList.create();
		CreativeModeTab.TAB_BUILDING_BLOCKS.fillItemList(building);
		return building.stream().filter(stack -> BuiltInRegistries.ITEM.getKey(stack.getItem()).toString().matches(pattern)).count();
	}

	@Test
	void aGlazedTerracottaSlabDoublesAndTheTabListsEveryShape() {
		// The exact count fails this test whenever a matching variant is added to or removed from
		// the tab.
		assertEquals(66, inBuildingTab("ideas:.*terracotta_(stairs|slab)"));
		BlockPos floor = game.place(0, 0, 0, Blocks.STONE.defaultBlockState());
		ItemStack slabs = game.hold(ContentLookup.stack("black_glazed_terracotta_slab", 2));

		// The first click on the stone's top places a bottom slab above it. The second click hits
		// that slab's top face and merges a second slab into the same block instead of starting a
		// new one, so both slabs of the stack of 2 are used.
		game.click(floor, Direction.UP);
		game.click(floor.above(), Direction.UP);

		assertEquals(SlabType.DOUBLE, game.level.getBlockState(floor.above()).getValue(SlabBlock.TYPE));
		assertEquals(0, slabs.getCount());
		// The slab must break as slowly as the full glazed terracotta block; both speeds are read
		// at the floor position, so only the states differ.
		assertEquals(Blocks.BLACK_GLAZED_TERRACOTTA.defaultBlockState().getDestroySpeed(game.level, floor),
				game.level.getBlockState(floor.above()).getDestroySpeed(game.level, floor));
	}

	@Test
	void concreteStairsAndVerticalSlabsArePlacedFromTheTab() {
		assertEquals(48, inBuildingTab("ideas:.*_concrete_(stairs|slab|vertical_slab)"));
		BlockPos floor = game.place(0, 0, 0, Blocks.STONE.defaultBlockState());
		game.hold(ContentLookup.stack("lime_concrete_stairs", 1));
		game.click(floor, Direction.UP);
		// Stairs take their facing from the player's horizontal look, so SOUTH here follows from
		// the Sandbox player's default rotation.
		assertEquals(Direction.SOUTH, game.level.getBlockState(floor.above()).getValue(StairBlock.FACING));

		game.hold(ContentLookup.stack("lime_concrete_vertical_slab", 1));
		// place returns the position it filled, so the vertical slab is clicked onto the stone at
		// x 2 and lands at y 1 above it.
		game.click(game.place(2, 0, 0, Blocks.STONE.defaultBlockState()), Direction.UP);
		assertInstanceOf(VerticalSlabBlock.class, game.level.getBlockState(new BlockPos(2, 1, 0)).getBlock());
	}

	@Test
	void importedBarrelsBookshelvesAndLaddersWorkAsTheirVanillaKinds() {
		// ContentLookup fetches blocks from other namespaces by full id. The barrel must carry the
		// vanilla barrel block entity, and clicking it must open the ChestMenu that barrels use;
		// the menu is closed before the next clicks.
		BlockPos barrel = game.place(0, 1, 0, ContentLookup.block("more_barrel_variants:aurora_barrel").defaultBlockState());
		assertInstanceOf(BarrelBlockEntity.class, game.level.getBlockEntity(barrel));
		game.click(barrel, Direction.UP);
		assertInstanceOf(ChestMenu.class, game.player.containerMenu);
		game.player.closeContainer();

		BlockPos shelf = game.place(2, 1, 0, ContentLookup.block("lolmcbv:baobab_chiseled_bookshelf").defaultBlockState().setValue(ChiseledBookShelfBlock.FACING, Direction.NORTH));
		game.hold(new ItemStack(Items.BOOK));
		// The shelf faces north and is clicked on that face. Which slot takes the book follows
		// from where the Sandbox click hits the face, and slot 1 is expected. The full state
		// string is the failure message.
		game.click(shelf, Direction.NORTH);
		assertTrue(game.level.getBlockState(shelf).getValue(ChiseledBookShelfBlock.SLOT_OCCUPIED_PROPERTIES.get(1)), game.level.getBlockState(shelf).toString());

		// A bookshelf serves as the wall. A ladder clicked onto its north face goes into the block
		// to the north, facing north.
		BlockPos wall = game.place(4, 1, 0, ContentLookup.block("lolmbv:skyveil_bookshelf").defaultBlockState());
		game.hold(ContentLookup.stack("moreladders:skyveil_ladder", 2));
		game.click(wall, Direction.NORTH);
		assertEquals(Direction.NORTH, game.level.getBlockState(wall.north()).getValue(LadderBlock.FACING));
		assertTrue(game.level.getBlockState(wall.north()).is(TagKey.create(Registries.BLOCK, Identifier.parse("minecraft:climbable"))));
		// Clicking the top of a floor block must place nothing. The stack of 2 leaves one ladder
		// in hand for this second try.
		game.click(game.place(6, 0, 0, Blocks.STONE.defaultBlockState()), Direction.UP);
		assertTrue(game.level.getBlockState(new BlockPos(6, 1, 0)).isAir(), "a ladder hangs on walls only");
	}

	@Test
	void aCopperLadderWeathersOnRandomTicksAndAnAxeScrapesItBackAStage() {
		BlockPos wall = game.place(0, 1, 0, Blocks.STONE.defaultBlockState());
		game.hold(ContentLookup.stack("moreladders:copper_ladder", 1));
		// Clicking the stone's east face puts the ladder one block east, facing east.
		game.click(wall, Direction.EAST);
		BlockPos ladder = wall.east();
		// Random ticks are driven by hand, stopping as soon as the block is no longer the
		// unweathered ladder. The cap of 1000 ends the loop on an unlucky random run, and every
		// tick first checks that the state still ticks randomly.
		for (int tick = 0; tick < 1000 && game.level.getBlockState(ladder).is(ContentLookup.block("moreladders:copper_ladder")); tick++) {
			assertTrue(game.level.getBlockState(ladder).isRandomlyTicking());
			game.level.getBlockState(ladder).randomTick(game.level, ladder, game.level.getRandom());
		}
		// The ladder must have moved exactly one stage and kept its facing. If 1000 ticks never
		// weathered it, this fails on the unchanged block.
		assertEquals(ContentLookup.block("moreladders:exposed_copper_ladder").defaultBlockState().setValue(LadderBlock.FACING, Direction.EAST), game.level.getBlockState(ladder));

		game.hold(new ItemStack(Items.IRON_AXE));
		// Clicking the exposed ladder with an axe scrapes it back one stage, and the east facing
		// is kept.
		game.click(ladder, Direction.EAST);
		assertEquals(ContentLookup.block("moreladders:copper_ladder").defaultBlockState().setValue(LadderBlock.FACING, Direction.EAST), game.level.getBlockState(ladder));
	}

	@Test
	void aFrontierSaplingBurnsAHundredTicksInAFurnace() {
		BlockPos pos = new BlockPos(0, 1, 0);
		// An anonymous furnace block entity, built with the barrel type and a stone state, only
		// hosts the furnace logic. It is given the level, but no block is placed at pos, and
		// serverTick is called on it directly.
		AbstractFurnaceBlockEntity furnace = new AbstractFurnaceBlockEntity(BlockEntityType.BARREL, pos, Blocks.STONE.defaultBlockState()) {};
		furnace.setLevel(game.level);
		// The recipe needs 200 ticks to cook one raw iron, which matches the 200 ticks of the loop
		// below.
		furnace.currentRecipe = new SmeltingRecipe("", Ingredient.of(Items.RAW_IRON), new ItemStack(Items.IRON_INGOT), 0, 200);
		furnace.setItem(AbstractFurnaceBlockEntity.SLOT_INPUT, new ItemStack(Items.RAW_IRON));
		// Two saplings at a hundred ticks each burn for exactly 200 ticks, so after the loop one
		// ingot is made and the fuel slot is empty. If a sapling burned longer, the second one
		// would be left in the slot; if it burned shorter, the ingot would not finish.
		furnace.setItem(AbstractFurnaceBlockEntity.SLOT_FUEL, ContentLookup.stack("frostpine_sapling", 2));

		for (int tick = 0; tick < 200; tick++) {
			AbstractFurnaceBlockEntity.serverTick(game.level, pos, furnace.getBlockState(), furnace);
		}

		assertEquals(1, furnace.getItem(AbstractFurnaceBlockEntity.SLOT_RESULT).getCount());
		assertTrue(furnace.getItem(AbstractFurnaceBlockEntity.SLOT_FUEL).isEmpty());
		furnace.setItem(AbstractFurnaceBlockEntity.SLOT_INPUT, new ItemStack(Items.RAW_IRON));
		// A single tick with leaves as the only fuel must not light the furnace.
		furnace.setItem(AbstractFurnaceBlockEntity.SLOT_FUEL, ContentLookup.stack("frostpine_leaves", 1));
		AbstractFurnaceBlockEntity.serverTick(game.level, pos, furnace.getBlockState(), furnace);
		assertFalse(furnace.isLit(), "leaves are no fuel");
	}

	@Test
	void tooltipsTellTheWaterTheAnchorAndHowToUseEachTool() {
		BlockPos floor = game.place(0, 0, 0, Blocks.STONE.defaultBlockState());
		// sneaking returns the Sandbox, so hold can be chained to it. Using the tape while
		// sneaking on the floor at the origin records that block, and the tooltip's fifth line
		// reports it.
		ItemStack tape = game.sneaking().hold(ContentLookup.stack("surveyors_tape", 1));
		game.click(floor, Direction.UP);

		// Index 0 of a tooltip is the item's name, so the lines of text start at index 1.
		assertEquals("Anchor: 0, 0, 0 (minecraft:overworld)", tooltip(tape).get(4));
		assertEquals(List.of("Water: 0 / 64", "Fill it at water, then use it on farmland.", "Moistens the soil around the target."),
				tooltip(ContentLookup.stack("copper_watering_can", 1)).subList(1, 4));
		assertEquals("Use with gravel in hand to sift it into flint.", tooltip(ContentLookup.stack("gravel_sifting_tray", 1)).get(1));
		// The repair kit's tooltip is checked only for its length of four lines.
		assertEquals(4, tooltip(ContentLookup.stack("repair_kit", 1)).size());
		assertEquals("Lifts glass blocks and panes out whole.", tooltip(ContentLookup.stack("ideas_glassworks:glass_cutter", 1)).get(1));
	}

	/**
	 * Passes no client instance and flattens each Component to its plain string, so the tests
	 * compare text and not styling.
	 */
	private static List<String> tooltip(ItemStack stack) {
		return Screen.getTooltipFromItem(null, stack).stream().map(Component::getString).toList();
	}
}
