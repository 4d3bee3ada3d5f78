/*
 * JUnit tests that drive the mod through a Sandbox game: each test places blocks, holds items,
 * clicks, ticks and spawns entities in a sandbox level. Each test then checks block states, drops,
 * played sounds, messages or registry contents. JUnit 5 makes one test instance per test method by
 * default, so each test gets a fresh Sandbox from the field initialiser and nothing carries over
 * between tests. Most tests put stone under the work spot with ground() and read results back
 * through game.level. Sound checks read the last entry of playedSounds, so the order of actions
 * before such an assertion matters.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.callarel.industrialsteel.legacy.NativeSoundSet;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.cow.MushroomCow;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.LayeredCauldronBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.core.NonNullList;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.SlabType;

class IndustrialSteelModTest {
	/**
	 * Built once per test instance, so every test starts in an untouched level with the player at
	 * the Sandbox's starting spot.
	 */
	private final Sandbox game = new Sandbox();
	/**
	 * Shorthand for the viridilume variant's content, read from the mod's MUSHROOMS map; the
	 * cauldron, bucket, torch, infusion and drying tests all use its fields.
	 */
	private final MushroomContent viridilume = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.VIRIDILUME);

	/**
	 * Looks up a registered block by a namespaced id such as "ideas:steel_slab"; Identifier.parse
	 * splits it into namespace and path.
	 */
	static Block block(String id) {
		return BuiltInRegistries.BLOCK.getValue(Identifier.parse(id));
	}

	/**
	 * Puts stone at height 0 and returns its position, giving a solid face to click; blocks placed
	 * from it land at y 1 through below.above().
	 */
	private BlockPos ground(int x, int z) {
		return game.place(x, 0, z, Blocks.STONE.defaultBlockState());
	}

	@Test
	void aMetalFamilyIsPlacedFromItsItems() {
		// Every shape reuses the same ground spot, so the placed block is set back to air at the
		// end of each pass to free the space for the next shape.
		for (String shape : List.of("steel_stairs", "steel_slab", "steel_wall", "steel_fence", "steel_fence_gate", "steel_pressure_plate", "steel_block")) {
			BlockPos below = ground(0, 0);
			game.hold(new ItemStack(block("ideas:" + shape)));
			// Clicking the top face places the held block above the ground; passing the shape id
			// as the assertion message makes a failure name the shape that broke.
			assertTrue(game.click(below, Direction.UP).consumesAction(), shape);
			assertEquals(block("ideas:" + shape), game.level.getBlockState(below.above()).getBlock(), shape);
			// Flag 3 combines neighbour update and client notification when clearing the block.
			game.level.setBlock(below.above(), Blocks.AIR.defaultBlockState(), 3);
		}
	}

	@Test
	void aMinedMetalDoorDropsOnceToAPickaxeAndNothingToABareHand() {
		Block door = block("ideas:steel_door");
		// Runs once with an empty hand and once with a diamond pickaxe; each pass rebuilds both
		// halves of the door at y 1 and y 2.
		for (ItemStack tool : List.of(ItemStack.EMPTY, new ItemStack(Items.DIAMOND_PICKAXE))) {
			game.place(0, 1, 0, door.defaultBlockState());
			BlockPos upper = game.place(0, 2, 0, door.defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER));
			game.hold(tool);
			// Only the upper half is broken, yet the door must drop exactly once: 1 item to the
			// pickaxe, 0 to a bare hand.
			game.player.gameMode.destroyBlock(upper);
			assertEquals(tool.isEmpty() ? 0 : 1, game.dropped(door.asItem()));
		}
	}

	@Test
	void aMetalButtonClicksLikeIronAndStaysPressedTwentyTicks() {
		BlockPos button = game.place(0, 1, 0, block("ideas:steel_button").defaultBlockState());
		// Clicking the north face presses the button; the last sound played must be the iron
		// button click.
		game.click(button, Direction.NORTH);
		assertTrue(game.level.getBlockState(button).getValue(ButtonBlock.POWERED));
		assertEquals(NativeSoundSet.IRON.buttonClickOn(), game.level.playedSounds.get(game.level.playedSounds.size() - 1));
		// After 19 ticks it is still powered and after 2 more (21 in all) it has released, which
		// pins the press length at twenty ticks without depending on the exact release tick.
		game.tick(19);
		assertTrue(game.level.getBlockState(button).getValue(ButtonBlock.POWERED));
		game.tick(2);
		assertFalse(game.level.getBlockState(button).getValue(ButtonBlock.POWERED));
	}

	@Test
	void aMetalPressurePlateClicksLikeIron() {
		ground(0, 0);
		BlockPos plate = game.place(0, 1, 0, block("ideas:steel_pressure_plate").defaultBlockState());
		// A mooshroom at the plate's centre (0.5, 1, 0.5) presses it; two ticks let the plate
		// react and play the iron click.
		MushroomCow cow = game.spawn(EntityType.MOOSHROOM, 0.5, 1, 0.5);
		game.tick(2);
		assertTrue(game.level.playedSounds.contains(NativeSoundSet.IRON.pressurePlateClickOn()));

		// With the cow gone, 25 ticks let the plate find itself empty and switch off; the release
		// click must then be the last sound.
		cow.discard();
		game.tick(25);
		assertFalse(game.level.getBlockState(plate).getValue(PressurePlateBlock.POWERED));
		assertEquals(NativeSoundSet.IRON.pressurePlateClickOff(), game.level.playedSounds.get(game.level.playedSounds.size() - 1));
	}

	@Test
	void onlyPreciousMetalTrapdoorsOpenByHand() {
		BlockPos steel = game.place(0, 1, 0, block("ideas:steel_trapdoor").defaultBlockState());
		BlockPos diamond = game.place(2, 1, 0, block("ideas:diamond_trapdoor").defaultBlockState());

		// The steel trapdoor answers a bare-hand click with PASS and stays shut, while the diamond
		// one opens and still plays the iron trapdoor sound.
		assertEquals(InteractionResult.PASS, game.click(steel, Direction.UP));
		assertTrue(game.click(diamond, Direction.UP).consumesAction());
		assertTrue(game.level.getBlockState(diamond).getValue(TrapDoorBlock.OPEN));
		assertEquals(NativeSoundSet.IRON.trapdoorOpen(), game.level.playedSounds.get(game.level.playedSounds.size() - 1));
	}

	@Test
	void aVerticalSlabFillsTheSideOfTheClickedFace() {
		BlockPos wall = ground(0, 0);
		// Two slabs are held: the first click places one and the second, on that slab, merges into
		// a double.
		game.hold(new ItemStack(block("ideas:oak_vertical_slab"), 2));

		// Clicking the east face of the stone puts the slab in the block east of it, facing WEST
		// back toward the clicked face.
		game.click(wall, Direction.EAST);
		BlockState slab = game.level.getBlockState(wall.east());
		assertEquals(Direction.WEST, slab.getValue(VerticalSlabBlock.FACING));
		game.click(wall.east(), Direction.EAST);
		assertTrue(game.level.getBlockState(wall.east()).getValue(VerticalSlabBlock.DOUBLE));
	}

	@Test
	void twoDifferentSlabsMakeAMixedSlabThatBreaksIntoBoth() {
		// A bottom oak slab clicked on its top face with a steel slab becomes the single
		// MIXED_SLAB block, and breaking it must drop one of each half.
		BlockPos pos = game.place(0, 1, 0, Blocks.OAK_SLAB.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.BOTTOM));
		game.hold(new ItemStack(block("ideas:steel_slab"), 1));

		assertEquals(InteractionResult.SUCCESS, game.click(pos, Direction.UP));
		assertEquals(IndustrialSteelMod.MIXED_SLAB, game.level.getBlockState(pos).getBlock());
		game.player.gameMode.destroyBlock(pos);
		assertEquals(1, game.dropped(Blocks.OAK_SLAB.asItem()));
		assertEquals(1, game.dropped(block("ideas:steel_slab").asItem()));
	}

	@Test
	void twoDifferentVerticalSlabsMakeAMixedVerticalSlab() {
		// The oak half faces NORTH; clicking its south face with a steel vertical slab merges them
		// and keeps oak as primary with its NORTH facing.
		BlockPos pos = game.place(0, 1, 0, block("ideas:oak_vertical_slab").defaultBlockState().setValue(VerticalSlabBlock.FACING, Direction.NORTH));
		game.hold(new ItemStack(block("ideas:steel_vertical_slab")));

		assertEquals(InteractionResult.SUCCESS, game.click(pos, Direction.SOUTH));
		assertEquals(Direction.NORTH, game.level.getBlockState(pos).getValue(MixedVerticalSlabBlock.PRIMARY_FACING));
		game.player.gameMode.destroyBlock(pos);
		assertEquals(1, game.dropped(block("ideas:oak_vertical_slab").asItem()));
	}

	@Test
	void theEarthstarOpensInRainAndClosesWhenItStops() {
		BlockState earthstar = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.EARTHSTAR).mushroom.defaultBlockState();
		// Sets 6000 ticks of rain with no thunder; the mushroom is placed CLOSED so the test can
		// see it open within two ticks.
		game.level.setWeatherParameters(0, 6000, true, false);
		BlockPos pos = game.place(0, 1, 0, earthstar.setValue(NeonMushroomBlock.CLOSED, true));
		game.tick(2);
		assertFalse(game.level.getBlockState(pos).getValue(NeonMushroomBlock.CLOSED));
		// Switches to 6000 ticks of clear weather; six ticks later the cap must be closed again.
		game.level.setWeatherParameters(6000, 0, false, false);
		game.tick(6);
		assertTrue(game.level.getBlockState(pos).getValue(NeonMushroomBlock.CLOSED));
	}

	@Test
	void theLastSlabsOfTheCatalogueMixToo() {
		// Takes the last two entries of the slab catalogue to exercise the top of the index range:
		// the placed top slab stays primary, so PRIMARY must equal SLAB_COUNT - 1.
		Block last = IndustrialSteelMod.horizontalSlabAt(MixedSlabBlock.SLAB_COUNT - 1);
		BlockPos pos = game.place(0, 1, 0, last.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.TOP));
		game.hold(new ItemStack(IndustrialSteelMod.horizontalSlabAt(MixedSlabBlock.SLAB_COUNT - 2)));

		assertEquals(InteractionResult.SUCCESS, game.click(pos, Direction.DOWN));
		assertEquals(MixedSlabBlock.SLAB_COUNT - 1, game.level.getBlockState(pos).getValue(MixedSlabBlock.PRIMARY));
	}

	@Test
	void powderTurnsAFullWaterCauldronIntoItsVariantCauldron() {
		// Level 3 is a full water cauldron; one of the two powders is used and the variant
		// cauldron keeps level 3.
		BlockPos cauldron = game.place(0, 1, 0, Blocks.WATER_CAULDRON.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3));
		ItemStack powder = game.hold(new ItemStack(viridilume.powder, 2));

		assertEquals(InteractionResult.SUCCESS, game.click(cauldron, Direction.UP));
		assertEquals(viridilume.cauldron.defaultBlockState().setValue(LayeredCauldronBlock.LEVEL, 3), game.level.getBlockState(cauldron));
		assertEquals(1, powder.getCount());
	}

	@Test
	void bucketsArePouredIntoAndTakenFromColouredCauldrons() {
		BlockPos cauldron = game.place(0, 1, 0, Blocks.CAULDRON.defaultBlockState());
		// Pouring the output bucket into an empty cauldron sets OUTPUT and leaves an empty bucket;
		// clicking again with that bucket takes the liquid back and restores a plain cauldron.
		game.hold(new ItemStack(viridilume.outputBucket));

		assertEquals(InteractionResult.SUCCESS, game.click(cauldron, Direction.UP));
		assertTrue(game.level.getBlockState(cauldron).getValue(ColoredCauldronBlock.OUTPUT));
		assertTrue(game.player.getMainHandItem().is(Items.BUCKET));
		assertEquals(InteractionResult.SUCCESS, game.click(cauldron, Direction.UP));
		assertTrue(game.player.getMainHandItem().is(viridilume.outputBucket));
		assertEquals(Blocks.CAULDRON, game.level.getBlockState(cauldron).getBlock());
	}

	@Test
	void anInfusionBucketPlacesItsLiquidWhichThinsOutOneLevelABlockAndTwoSourcesMakeAThird() {
		// A 19 by 19 stone floor from x -9 to 9 and z -12 to 6 gives the liquid room to spread
		// eight blocks west of the pour point.
		for (int x = -9; x <= 9; x++) {
			for (int z = -12; z <= 6; z++) {
				ground(x, z);
			}
		}
		game.hold(new ItemStack(viridilume.infusionBucket));
		// Pitch 90 looks straight down, so use() pours onto the floor under the player; the source
		// must then appear at (0, 1, -3) and the hand hold an empty bucket.
		game.player.setXRot(90.0F);

		assertTrue(game.use(InteractionHand.MAIN_HAND).consumesAction());
		assertEquals(viridilume.infusionSource, game.level.getFluidState(new BlockPos(0, 1, -3)).getType());
		assertEquals(viridilume.infusion, game.level.getBlockState(new BlockPos(0, 1, -3)).getBlock());
		assertTrue(game.player.getMainHandItem().is(Items.BUCKET));

		// A second source at x 2 leaves x 1 between two sources, which must itself become a source
		// after 100 ticks.
		game.place(2, 1, -3, viridilume.infusion.defaultBlockState());
		game.tick(100);
		// West of the first source the amount drops by one per block: x -1 holds 7, x -2 holds 6,
		// down to 0 at x -8.
		for (int x = 1; x <= 8; x++) {
			assertEquals(8 - x, game.level.getFluidState(new BlockPos(-x, 1, -3)).getAmount(), "x " + -x);
		}
		assertEquals(viridilume.infusionSource, game.level.getFluidState(new BlockPos(1, 1, -3)).getType(), "between two sources");
	}

	@Test
	void colouredTorchesStandOnTopAndHangOnWalls() {
		BlockPos below = ground(0, 0);
		game.hold(new ItemStack(viridilume.torch, 2));

		// One click on the top face stands a torch; a click on the south face hangs the wall
		// variant, whose id is the torch id with _torch replaced by _wall_torch.
		game.click(below, Direction.UP);
		game.click(below, Direction.SOUTH);
		assertEquals(viridilume.torch, game.level.getBlockState(below.above()).getBlock());
		assertEquals(15, game.level.getBlockState(below.above()).getLightEmission());
		assertEquals(block("ideas:" + viridilume.variant.torchId().replace("_torch", "_wall_torch")), game.level.getBlockState(below.south()).getBlock());
	}

	@Test
	void aMooshroomFedInfusionBottlesConverts() {
		MushroomCow cow = game.spawn(EntityType.MOOSHROOM, 1.5, 1, -3);
		// Sixteen bottles are held so feeding never runs out before conversion.
		game.hold(new ItemStack(viridilume.infusionBottle, 16));
		assertEquals(InteractionResult.SUCCESS, game.interact(cow));
		game.hold(new ItemStack(IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.ROSELUME).infusionBottle));
		// After a viridilume bottle has been taken, a roselume bottle on the same cow must FAIL.
		assertEquals(InteractionResult.FAIL, game.interact(cow));
		game.hold(new ItemStack(viridilume.infusionBottle, 16));
		// Feeds at most six more times, stopping once the cow is removed; conversion must leave
		// exactly one viridilume mooshroom and return at least three glass bottles.
		for (int feed = 1; feed < 7 && !cow.isRemoved(); feed++) {
			assertEquals(InteractionResult.SUCCESS, game.interact(cow));
		}
		assertTrue(cow.isRemoved());
		assertEquals(1, game.level.getAllEntities().stream().filter(entity -> entity.getType() == viridilume.mooshroom).count());
		assertTrue(game.player.getInventory().countItem(Items.GLASS_BOTTLE) >= 3);
	}

	@Test
	void junglesGrowViridilumePatchesAndSpawnCapybaras() {
		Biome jungle = game.level.registryAccess().lookupOrThrow(Registries.BIOME).getValue(Biomes.JUNGLE);

		// The jungle's VEGETAL_DECORATION step must include the viridilume patch, and its spawns
		// must contain a CREATURE capybara entry with exactly the numbers 20, 4 and 4.
		assertTrue(jungle.getFeatures(GenerationStep.Decoration.VEGETAL_DECORATION).stream().anyMatch(key -> key.identifier().toString().equals("ideas:viridilume_mushroom_patch")));
		assertTrue(jungle.getSpawns().contains(new Biome.SpawnEntry(MobCategory.CREATURE, IndustrialSteelMod.CAPYBARA, 20, 4, 4)));
	}

	@Test
	void theForageBundleCallsCapybarasOrFails() {
		// Two bundles are held: with no capybara around, use FAILs with a chat message; after a
		// capybara with 4 health spawns, use heals it to 8 and uses one bundle.
		ItemStack bundle = game.hold(new ItemStack(IndustrialSteelMod.WETLAND_FORAGE_BUNDLE, 2));
		assertEquals(InteractionResult.FAIL, game.use(InteractionHand.MAIN_HAND));
		assertEquals("No capybaras nearby", game.lastMessage());

		Capybara capybara = game.spawn(IndustrialSteelMod.CAPYBARA, 5, 1, -3);
		capybara.setHealth(4.0F);
		assertEquals(InteractionResult.SUCCESS, game.use(InteractionHand.MAIN_HAND));
		assertEquals(8.0F, capybara.getHealth());
		assertEquals(1, bundle.getCount());
		assertEquals("A capybara comes for forage", game.lastMessage());
	}

	@Test
	void theForageBundleTooltipHasTwoLines() {
		List<String> lines = Screen.getTooltipFromItem(Minecraft.getInstance(), new ItemStack(IndustrialSteelMod.WETLAND_FORAGE_BUNDLE)).stream().map(Component::getString).toList();
		assertEquals(List.of("Use it to open.", "Holds wetland forage."), lines.subList(1, 3));
	}

	@Test
	void dyeBasinsHeatOnlyOverALitDryTaggedBlock() {
		BlockState campfire = Blocks.CAMPFIRE.defaultBlockState();
		// The default campfire state is lit, so the waterlogged case shows that water alone blocks
		// heating; a magma block heats with no properties set.
		assertTrue(DyeBasinHeat.canHeat(campfire.setValue(BlockStateProperties.LIT, true)));
		assertFalse(DyeBasinHeat.canHeat(campfire.setValue(BlockStateProperties.LIT, false)));
		assertFalse(DyeBasinHeat.canHeat(campfire.setValue(BlockStateProperties.WATERLOGGED, true)));
		assertTrue(DyeBasinHeat.canHeat(Blocks.MAGMA_BLOCK.defaultBlockState()));
	}

	@Test
	void aDryingBlendSourceDriesToResidue() {
		// The output liquid ticks randomly; one forced randomTick turns it into the dried block,
		// which drops one powder to an iron shovel.
		BlockPos pos = game.place(0, 1, 0, viridilume.outputLiquid.defaultBlockState());
		assertTrue(game.level.getBlockState(pos).isRandomlyTicking());
		game.level.getBlockState(pos).randomTick(game.level, pos, game.level.getRandom());
		assertEquals(IndustrialSteelMod.DRIED_VIRIDILUME_BLEND, game.level.getBlockState(pos).getBlock());
		game.hold(new ItemStack(Items.IRON_SHOVEL));
		game.player.gameMode.destroyBlock(pos);
		assertEquals(1, game.dropped(IndustrialSteelMod.DRIED_VIRIDILUME_BLEND_POWDER));
	}

	@Test
	void aPrismaraBlendCrystallisesOnlyNearHeat() {
		MushroomContent prismara = IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.PRISMARA);
		BlockPos pos = game.place(0, 1, 0, prismara.outputLiquid.defaultBlockState());
		// Sixty ticks with no heat leave the prismara liquid as it is; after magma is placed two
		// blocks east, another sixty ticks crystallise it.
		game.tick(60);
		assertEquals(prismara.outputLiquid, game.level.getBlockState(pos).getBlock());
		game.place(2, 1, 0, Blocks.MAGMA_BLOCK.defaultBlockState());
		game.tick(60);
		assertEquals(IndustrialSteelMod.PRISMARA_CRYSTAL, game.level.getBlockState(pos).getBlock());
	}

	@Test
	void theIdeasTabListsTheCatalogueInOrderThenThePresetVials() {
		CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.parse("ideas:ideas"));
		List<Item> shown = new ArrayList<>();
		// Builds the tab contents and keeps only each stack's item so order can be compared
		// against the catalogue list.
		tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false)).forEach(stack -> shown.add(stack.getItem()));
		List<Item> catalogue = IndustrialSteelMod.ideasCreativeItems();

		// The tab must begin with the whole catalogue in order, followed directly by the preset
		// vials, and the steel block must come before the wrought iron ingot.
		assertEquals(catalogue, shown.subList(0, catalogue.size()));
		List<Item> vials = JaldaNexPort.presetVials().stream().map(ItemStack::getItem).toList();
		assertEquals(vials, shown.subList(catalogue.size(), catalogue.size() + vials.size()));
		assertTrue(catalogue.indexOf(block("ideas:steel_block").asItem()) < catalogue.indexOf(IndustrialSteelMod.WROUGHT_IRON_INGOT));
	}

	@Test
	void theCapybaraSpawnEggSpawnsACapybaraOnTheClickedFace() {
		BlockPos below = ground(0, 0);
		ItemStack egg = game.hold(new ItemStack(IndustrialSteelMod.CAPYBARA_SPAWN_EGG, 2));

		assertEquals(InteractionResult.SUCCESS, game.click(below, Direction.UP));
		// Exactly one capybara must stand in the block above the clicked stone, and one of the two
		// eggs is used.
		assertEquals(1, game.level.getAllEntities().stream().filter(entity -> entity instanceof Capybara && entity.blockPosition().equals(below.above())).count());
		assertEquals(1, egg.getCount());
	}

	@Test
	void wroughtIronBarsJoinTheBlocksBesideThem() {
		BlockPos below = ground(0, 0);
		// Stone at z 1 is south of the bars' spot, so SOUTH connects and NORTH does not; placing a
		// copy of the bars at z -1 must then turn the original's NORTH on.
		game.place(0, 1, 1, Blocks.STONE.defaultBlockState());
		game.hold(new ItemStack(block("ideas:wrought_iron_bars")));
		game.click(below, Direction.UP);

		BlockState bars = game.level.getBlockState(below.above());
		assertTrue(bars.getValue(BlockStateProperties.SOUTH));
		assertFalse(bars.getValue(BlockStateProperties.NORTH));
		game.place(0, 1, -1, bars);
		assertTrue(game.level.getBlockState(below.above()).getValue(BlockStateProperties.NORTH));
	}

	@Test
	void aFurnaceFindsACountedSmeltingRecipeFromItsDataFile() {
		BlockPos pos = new BlockPos(0, 1, 0);
		// An anonymous furnace subclass, built with the barrel block entity type and a stone
		// state, is driven directly by serverTick without being placed; setLevel gives it access
		// to the level's recipes.
		AbstractFurnaceBlockEntity furnace = new AbstractFurnaceBlockEntity(BlockEntityType.BARREL, pos, Blocks.STONE.defaultBlockState()) {};
		furnace.setLevel(game.level);
		furnace.setItem(AbstractFurnaceBlockEntity.SLOT_INPUT, new ItemStack(Items.RAW_IRON));
		furnace.setItem(AbstractFurnaceBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
		// 199 ticks must leave the result slot empty and the 200th must produce four nuggets, so
		// cooking takes exactly 200 ticks.
		for (int tick = 0; tick < 199; tick++) {
			AbstractFurnaceBlockEntity.serverTick(game.level, pos, furnace.getBlockState(), furnace);
		}
		assertTrue(furnace.getItem(AbstractFurnaceBlockEntity.SLOT_RESULT).isEmpty(), "cookingtime defaults to 200");
		AbstractFurnaceBlockEntity.serverTick(game.level, pos, furnace.getBlockState(), furnace);
		assertTrue(ItemStack.matches(new ItemStack(IndustrialSteelMod.WROUGHT_IRON_NUGGET, 4), furnace.getItem(AbstractFurnaceBlockEntity.SLOT_RESULT)));
	}

	@Test
	void onATopFaceAVerticalSlabTakesTheNearestEdgeAndHoldsWater() {
		BlockPos below = ground(0, 0);
		game.place(0, 1, 0, Blocks.WATER.defaultBlockState());
		game.hold(new ItemStack(block("ideas:oak_vertical_slab"), 2));

		// The hit at x 0.9, z 0.4 on the top face is 0.1 from the east edge against 0.4 from the
		// north, so the slab faces EAST; it keeps the water already there, and the second slab
		// that makes a double drops it.
		game.click(new BlockHitResult(new Vec3(0.9, 1.0, 0.4), Direction.UP, below, false));
		BlockState slab = game.level.getBlockState(below.above());
		assertEquals(Direction.EAST, slab.getValue(VerticalSlabBlock.FACING));
		assertTrue(slab.getValue(BlockStateProperties.WATERLOGGED));
		game.click(below.above(), Direction.UP);
		assertFalse(game.level.getBlockState(below.above()).getValue(BlockStateProperties.WATERLOGGED));
	}

	@Test
	void glowingMushroomsArePlantedAndGlow() {
		// Dirt serves as the planting ground; viridilume must emit light 12, while the voidcap
		// default state emits 5.
		BlockPos below = game.place(0, 0, 0, Blocks.DIRT.defaultBlockState());
		game.hold(new ItemStack(viridilume.mushroom));
		game.click(below, Direction.UP);

		assertEquals(12, game.level.getBlockState(below.above()).getLightEmission());
		assertEquals(5, IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.VOIDCAP).mushroom.defaultBlockState().getLightEmission());
	}

	@Test
	void aMixedVerticalSlabPicksItsPrimaryAndTurnsWithItsStructure() {
		Block oak = block("ideas:oak_vertical_slab");
		// Builds a mixed vertical slab by hand with oak's index as PRIMARY, steel's as SECONDARY
		// and primary facing NORTH.
		BlockState mixed = IndustrialSteelMod.MIXED_VERTICAL_SLAB.defaultBlockState().setValue(MixedVerticalSlabBlock.PRIMARY, IndustrialSteelMod.verticalSlabIndex(oak))
				.setValue(MixedVerticalSlabBlock.SECONDARY, IndustrialSteelMod.verticalSlabIndex(block("ideas:steel_vertical_slab"))).setValue(MixedVerticalSlabBlock.PRIMARY_FACING, Direction.NORTH);
		BlockPos pos = game.place(0, 1, 0, mixed);

		// Pick-block must give the primary half's item, oak.
		assertTrue(game.level.getBlockState(pos).getCloneItemStack(game.level, pos, false).is(oak.asItem()));
		// Rotating 90 degrees clockwise turns NORTH to EAST; LEFT_RIGHT mirrors it to SOUTH, while
		// FRONT_BACK, which swaps east and west, leaves NORTH unchanged.
		assertEquals(Direction.EAST, mixed.rotate(Rotation.CLOCKWISE_90).getValue(MixedVerticalSlabBlock.PRIMARY_FACING));
		assertEquals(Direction.SOUTH, mixed.mirror(Mirror.LEFT_RIGHT).getValue(MixedVerticalSlabBlock.PRIMARY_FACING));
		assertEquals(Direction.NORTH, mixed.mirror(Mirror.FRONT_BACK).getValue(MixedVerticalSlabBlock.PRIMARY_FACING));
	}

	@Test
	void capybarasSpawnOnGrassOnlyNearWater() {
		// Grass at y 0 with the spawn spot above it; the rules must refuse until water is placed
		// six blocks east at (6, 0, 0).
		BlockPos pos = game.place(0, 0, 0, Blocks.GRASS_BLOCK.defaultBlockState()).above();
		assertFalse(SpawnPlacements.checkSpawnRules(IndustrialSteelMod.CAPYBARA, game.level, EntitySpawnReason.NATURAL, pos, game.level.getRandom()));
		game.place(6, 0, 0, Blocks.WATER.defaultBlockState());
		assertTrue(SpawnPlacements.checkSpawnRules(IndustrialSteelMod.CAPYBARA, game.level, EntitySpawnReason.NATURAL, pos, game.level.getRandom()));
	}

	@Test
	void theVanillaTabsAndSearchCarryTheModsTools() {
		// The vanilla tools tab must hold the output bucket and empty glowstick, the decorations
		// tab the crusher and the torch, and search every catalogue item.
		NonNullList<ItemStack> tools = NonNullList.create();
		CreativeModeTab.TAB_TOOLS.fillItemList(tools);
		NonNullList<ItemStack> functional = NonNullList.create();
		CreativeModeTab.TAB_DECORATIONS.fillItemList(functional);
		NonNullList<ItemStack> search = NonNullList.create();
		CreativeModeTab.TAB_SEARCH.fillItemList(search);

		assertTrue(tools.stream().anyMatch(stack -> stack.is(viridilume.outputBucket)) && tools.stream().anyMatch(stack -> stack.is(IndustrialSteelMod.EMPTY_GLOWSTICK)));
		assertTrue(functional.stream().anyMatch(stack -> stack.is(IndustrialSteelMod.CRUSHER.asItem())) && functional.stream().anyMatch(stack -> stack.is(viridilume.torch.asItem())));
		assertTrue(search.stream().map(ItemStack::getItem).toList().containsAll(IndustrialSteelMod.ideasCreativeItems()));
	}

	@Test
	void aCountedRecipeCrossesTheNetworkWhole() {
		// Loads the counted recipe by id and round-trips it through a FriendlyByteBuf; the copy
		// must keep cooking time 200, the same result stack and the raw-iron input.
		CountedSmeltingRecipe recipe = (CountedSmeltingRecipe) game.level.getRecipeManager().byKey(Identifier.parse("ideas:counted_wrought_iron_nuggets")).orElseThrow().value();
		FriendlyByteBuf buf = new FriendlyByteBuf();
		CountedSmeltingRecipe.SERIALIZER.toNetwork(buf, recipe);
		CountedSmeltingRecipe copy = CountedSmeltingRecipe.SERIALIZER.fromNetwork(recipe.getId(), buf);

		assertEquals(200, copy.getCookingTime());
		assertTrue(ItemStack.matches(recipe.getResultItem(null), copy.getResultItem(null)));
		assertTrue(copy.input().test(new ItemStack(Items.RAW_IRON)));
	}

	@Test
	void rainFillsAWaterCauldronButNeverAColouredOne() {
		BlockPos water = game.place(0, 1, 0, Blocks.WATER_CAULDRON.defaultBlockState());
		BlockPos coloured = game.place(2, 1, 0, viridilume.cauldron.defaultBlockState());
		// Sets 100000 ticks of rain, then runs 20000 ticks: the water cauldron, which starts at
		// level 1, must rise above it, while the coloured cauldron stays exactly in its default
		// state.
		game.level.setWeatherParameters(0, 100000, true, false);
		game.tick(20000);

		assertTrue(game.level.getBlockState(water).getValue(LayeredCauldronBlock.LEVEL) > 1);
		assertEquals(viridilume.cauldron.defaultBlockState(), game.level.getBlockState(coloured));
	}
}
