/*
 * Tests what the mod changes in vanilla blocks and screens: pistons fusing slabs they push,
 * furnaces smelting counted recipes, metal doors and gates that play iron sounds, and where mod
 * items show up in creative tabs and under the ideas tab's category filter. Most tests build
 * blocks in the Sandbox held in the game field and read block states or the level's recorded
 * sounds. The furnace test runs serverTick by hand, and the tab tests call vanilla tab and screen
 * code directly. The block helper resolves a full id such as ideas:steel_slab through the block
 * registry.
 */
package net.callarel.industrialsteel.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.JsonParser;

import net.callarel.industrialsteel.IdeasCatalogue;
import net.callarel.industrialsteel.IndustrialSteelMod;
import net.callarel.industrialsteel.MixedSlabBlock;
import net.callarel.industrialsteel.Sandbox;
import net.callarel.industrialsteel.VerticalSlabBlock;
import net.callarel.industrialsteel.legacy.NativeSoundSet;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.piston.PistonBaseBlock;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.SlabType;

class IdeasMixinsTest {
	private final Sandbox game = new Sandbox();

	private static Block block(String id) {
		return BuiltInRegistries.BLOCK.getValue(Identifier.parse(id));
	}

	@Test
	void aPistonFusesTwoSingleSlabsItPushesTogether() {
		// The piston at x 0 faces east, so it pushes the oak top slab at x 1 into the steel bottom
		// slab at x 2.
		game.place(0, 1, 0, Blocks.PISTON.defaultBlockState().setValue(PistonBaseBlock.FACING, Direction.EAST));
		game.place(1, 1, 0, Blocks.OAK_SLAB.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.TOP));
		BlockPos target = game.place(2, 1, 0, block("ideas:steel_slab").defaultBlockState().setValue(SlabBlock.TYPE, SlabType.BOTTOM));

		// The redstone block west of the piston powers it and starts the push.
		game.place(-1, 1, 0, Blocks.REDSTONE_BLOCK.defaultBlockState());

		// The two slabs become one mixed slab at x 2, where the steel slab stood.
		assertEquals(IndustrialSteelMod.MIXED_SLAB, game.level.getBlockState(target).getBlock());
		// PRIMARY_BOTTOM must be true for this order: oak pushed in on top, steel already below.
		assertTrue(game.level.getBlockState(target).getValue(MixedSlabBlock.PRIMARY_BOTTOM));
	}

	@Test
	void aPistonFusesVerticalSlabsOnlyWhenTheyFaceEachOther() {
		// Two rows three blocks apart: at z 0 the slabs face west and east, at z 3 both face west.
		for (int z = 0; z < 4; z += 3) {
			game.place(0, 1, z, Blocks.PISTON.defaultBlockState().setValue(PistonBaseBlock.FACING, Direction.EAST));
			game.place(1, 1, z, block("ideas:oak_vertical_slab").defaultBlockState().setValue(VerticalSlabBlock.FACING, Direction.WEST));
			game.place(2, 1, z, block("ideas:oak_vertical_slab").defaultBlockState().setValue(VerticalSlabBlock.FACING, z == 0 ? Direction.EAST : Direction.WEST));
			game.place(-1, 1, z, Blocks.REDSTONE_BLOCK.defaultBlockState());
		}

		// At z 0 the slabs join into a double slab at x 2. At z 3 they stay single and the piston
		// pushes both one block on, leaving one at x 2 and one at x 3.
		assertTrue(game.level.getBlockState(new BlockPos(2, 1, 0)).getValue(VerticalSlabBlock.DOUBLE));
		assertFalse(game.level.getBlockState(new BlockPos(2, 1, 3)).getValue(VerticalSlabBlock.DOUBLE));
		assertEquals(block("ideas:oak_vertical_slab"), game.level.getBlockState(new BlockPos(3, 1, 3)).getBlock());
	}

	@Test
	void aFurnaceSmeltsACountedRecipesFullCountFromOneInput() {
		BlockPos pos = new BlockPos(0, 1, 0);
		// The block entity type and state passed here are not a furnace's; only the furnace's tick
		// logic is used, through serverTick below.
		AbstractFurnaceBlockEntity furnace = new AbstractFurnaceBlockEntity(BlockEntityType.BARREL, pos, Blocks.STONE.defaultBlockState()) {};
		furnace.setLevel(game.level);
		// The recipe is parsed from JSON and set as the current recipe directly; it turns one raw
		// iron into 4 nuggets.
		furnace.currentRecipe = RecipeManager.fromJson(Identifier.parse("ideas:wrought_iron_nuggets"), JsonParser.parseString(
				"{\"type\": \"ideas:counted_smelting\", \"ingredient\": {\"item\": \"minecraft:raw_iron\"}, \"result\": {\"item\": \"ideas:wrought_iron_nugget\", \"count\": 4}}").getAsJsonObject()).value();
		furnace.setItem(AbstractFurnaceBlockEntity.SLOT_INPUT, new ItemStack(Items.RAW_IRON, 2));
		furnace.setItem(AbstractFurnaceBlockEntity.SLOT_FUEL, new ItemStack(Items.COAL));
		// One smelt takes 58 nuggets to 62; a second would need room for 66, so the furnace is
		// expected to stop with one raw iron left.
		furnace.setItem(AbstractFurnaceBlockEntity.SLOT_RESULT, new ItemStack(IndustrialSteelMod.WROUGHT_IRON_NUGGET, 58));

		// The entity is never placed in the level, so its server tick is called by hand, 450
		// times.
		for (int tick = 0; tick < 450; tick++) {
			AbstractFurnaceBlockEntity.serverTick(game.level, pos, furnace.getBlockState(), furnace);
		}

		assertEquals(62, furnace.getItem(AbstractFurnaceBlockEntity.SLOT_RESULT).getCount());
		assertEquals(1, furnace.getItem(AbstractFurnaceBlockEntity.SLOT_INPUT).getCount());
	}

	@Test
	void metalDoorsAndGatesPlayIronSounds() {
		BlockPos steelDoor = game.place(0, 1, 0, block("ideas:steel_door").defaultBlockState());
		game.place(0, 2, 0, block("ideas:steel_door").defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER));
		// A hand click on the steel door must PASS; a redstone block beside its lower half then
		// opens it.
		assertEquals(InteractionResult.PASS, game.click(steelDoor, Direction.NORTH));
		game.place(1, 1, 0, Blocks.REDSTONE_BLOCK.defaultBlockState());
		assertTrue(game.level.getBlockState(steelDoor).getValue(DoorBlock.OPEN));
		// The last entry of playedSounds is taken as the sound of the latest action.
		assertEquals(NativeSoundSet.IRON.doorOpen(), game.level.playedSounds.get(game.level.playedSounds.size() - 1));

		BlockPos goldDoor = game.place(3, 1, 0, block("ideas:gold_door").defaultBlockState());
		game.place(3, 2, 0, block("ideas:gold_door").defaultBlockState().setValue(DoorBlock.HALF, DoubleBlockHalf.UPPER));
		// Unlike steel, the gold door opens by hand and consumes the click.
		assertTrue(game.click(goldDoor, Direction.NORTH).consumesAction());
		assertTrue(game.level.getBlockState(goldDoor).getValue(DoorBlock.OPEN));

		BlockPos gate = game.place(5, 1, 0, block("ideas:steel_fence_gate").defaultBlockState());
		// A hand click opens the steel gate, and the iron gate sound must be the latest sound
		// played.
		game.click(gate, Direction.NORTH);
		assertEquals(NativeSoundSet.IRON.gateOpen(), game.level.playedSounds.get(game.level.playedSounds.size() - 1));
	}

	@Test
	void modItemsFillTheVanillaTabs() {
		NonNullList<ItemStack> building = NonNullList.create();
		CreativeModeTab.TAB_BUILDING_BLOCKS.fillItemList(building);
		NonNullList<ItemStack> eggs = NonNullList.create();
		CreativeModeTab.TAB_MISC.fillItemList(eggs);

		assertTrue(building.stream().anyMatch(stack -> stack.is(block("ideas:steel_stairs").asItem())));
		// The wrought iron ingot must be absent from building blocks even though steel stairs are
		// there.
		assertFalse(building.stream().anyMatch(stack -> stack.is(IndustrialSteelMod.WROUGHT_IRON_INGOT)));
		assertTrue(eggs.stream().anyMatch(stack -> stack.is(IndustrialSteelMod.CAPYBARA_SPAWN_EGG)));
	}

	@Test
	void theIdeasTabsCategoryButtonsFilterIt() {
		CreativeModeInventoryScreen screen = new CreativeModeInventoryScreen(game.player);
		// init with a 480 by 270 size builds the screen's widgets, including the category buttons
		// searched for below.
		screen.init(Minecraft.getInstance(), 480, 270);
		screen.selectTab(IndustrialSteelMod.IDEAS_TAB);
		int all = screen.getMenu().items.size();
		// With no category chosen, the tab lists every stack IdeasCatalogue.stacks returns.
		assertEquals(IdeasCatalogue.stacks().size(), all);

		// The Mycology button is found by its label text among the screen's renderables.
		List<AbstractWidget> mycology = screen.renderables().stream().filter(widget -> widget.getMessage().getString().equals("Mycology")).toList();
		((Button) mycology.get(0)).onPress();
		assertTrue(screen.getMenu().items.size() < all && !screen.getMenu().items.isEmpty());
		// Every item left must match category 2 in IdeasCatalogue, the category this test ties to
		// the Mycology button.
		assertTrue(screen.getMenu().items.stream().allMatch(stack -> IdeasCatalogue.matches(stack.getItem(), 2)));
		// The pressed button is made inactive, marking it as the chosen category.
		assertFalse(mycology.get(0).active);
	}
}
