/*
 * Covers handheld utility items and the blocks they act on: drone programmer and utility drone
 * modes, lattice growth, and multimeter reading and monitoring. It also covers the modular tool's
 * modes, architectural corners, the repair kit, builder's wand, surveyor's tape, paint brush and
 * portal tuner. Each test builds blocks in a Sandbox, holds one item, clicks or uses it, then
 * checks block states, stacks, or the player's last message or key. Mode changes come from
 * sneak-clicks spaced a few ticks apart. Sneaking set through game.sneaking() stays on until the
 * test clears it with setShiftKeyDown(false).
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.Connection;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.Container;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

class UtilityItemsTest {
	private final Sandbox game = new Sandbox();

	@Test
	void theProgrammerCyclesTheDroneAndTheCollectorFillsTheChestBelow() {
		BlockPos chest = game.place(0, 1, 0, Blocks.CHEST.defaultBlockState());
		BlockPos drone = game.place(0, 2, 0, ContentLookup.block("utility_drone").defaultBlockState());
		game.hold(ContentLookup.stack("drone_programmer", 1));
		// A plain click with the programmer advances the drone from mode 0 to mode 1.
		game.click(drone, Direction.UP);
		assertEquals(1, game.level.getBlockState(drone).getValue(UtilityDroneBlock.MODE));
		game.tick(5);
		// After five ticks a sneak-click steps back to mode 0, the collector.
		game.sneaking().click(drone, Direction.UP);
		assertEquals(0, game.level.getBlockState(drone).getValue(UtilityDroneBlock.MODE));
		assertEquals("message.ideas.utility_drone.mode.collector", ContentLookup.lastKey(game));

		// Five dirt dropped beside the drone at (0,2,0) must be gathered into the chest directly
		// below within 25 ticks.
		ItemEntity drop = new ItemEntity(game.level, 0.5, 2.7, 1.2, new ItemStack(Items.DIRT, 5));
		game.level.addFreshEntity(drop);
		game.tick(25);
		assertTrue(((Container) game.level.getBlockEntity(chest)).hasAnyMatching(stack -> stack.is(Items.DIRT) && stack.getCount() == 5));
		// The player is still sneaking, so this click steps back again from mode 0 and wraps to
		// the lamp mode, which emits light 15.
		game.click(drone, Direction.UP);
		assertEquals(15, game.level.getBlockState(drone).getLightEmission(), "sneaking steps back from collector to lamp");
	}

	@Test
	void theRepulsorPushesMonstersAway() {
		// Mode 1 is the mode the programmer's first click reached above; a zombie three blocks off
		// must be pushed past x 3.6 within 12 ticks.
		BlockPos drone = game.place(0, 1, 0, ContentLookup.block("utility_drone").defaultBlockState().setValue(UtilityDroneBlock.MODE, 1));
		var zombie = game.spawn(EntityType.ZOMBIE, 3.5, 1, 0.5);
		game.tick(12);
		assertTrue(zombie.getX() > 3.6, "pushed: " + zombie.getX());
	}

	@Test
	void theLatticeGrowsAlongItsFacingWhilePowered() {
		BlockPos root = game.place(0, 1, 0, ContentLookup.block("adaptive_lattice").defaultBlockState());
		// Ten unpowered ticks leave the block above the root empty.
		game.tick(10);
		assertTrue(game.level.getBlockState(root.above()).isAir(), "unpowered");
		game.place(1, 1, 0, Blocks.REDSTONE_BLOCK.defaultBlockState());
		// Powered for 40 ticks, the lattice grows up seven blocks with AGE 7 at the top, and stops
		// with the eighth block still air.
		game.tick(40);
		assertEquals(7, game.level.getBlockState(root.above(7)).getValue(AdaptiveLatticeBlock.AGE));
		assertTrue(game.level.getBlockState(root.above(8)).isAir());
	}

	@Test
	void theMultimeterReadsAndMonitorsASignal() {
		// The player is added to the server player list before the multimeter is used.
		game.server.getPlayerList().placeNewPlayer(new Connection(), game.player, CommonListenerCookie.createInitial(game.player.getGameProfile()));
		BlockPos stone = game.place(0, 1, 0, Blocks.STONE.defaultBlockState());
		BlockPos power = game.place(1, 1, 0, Blocks.REDSTONE_BLOCK.defaultBlockState());
		game.hold(ContentLookup.stack("redstone_multimeter", 1));
		// The redstone block beside the stone gives a best neighbour signal of 15.
		game.click(stone, Direction.UP);
		assertTrue(game.player.messages.stream().anyMatch(line -> line.getString().startsWith("Best neighbor signal: 15")));

		// A sneak-click starts monitoring the stone; removing the power should then add exactly
		// one message on the next tick.
		game.sneaking().click(stone, Direction.UP);
		// Flag 3 combines a neighbour update with sending the change to clients.
		game.level.setBlock(power, Blocks.AIR.defaultBlockState(), 3);
		int before = game.player.messages.size();
		game.tick(1);
		assertEquals(before + 1, game.player.messages.size(), "the change is reported");
		// Sneaking is still on, so this click turns monitoring off and leaves the stopped key.
		game.click(stone, Direction.UP);
		assertEquals("message.ideas.multimeter.stopped", ContentLookup.lastKey(game));
	}

	@Test
	void theUtilityToolRotatesThenMeasuresAfterTwoModeSteps() {
		BlockPos log = game.place(0, 1, 0, Blocks.OAK_LOG.defaultBlockState());
		game.hold(ContentLookup.stack("modular_utility_tool", 1));
		// In mode 0 a plain click rotates the log from its default Y axis to Z.
		game.click(log, Direction.UP);
		assertEquals(Direction.Axis.Z, game.level.getBlockState(log).getValue(BlockStateProperties.AXIS), "mode 0 rotates");

		game.sneaking();
		// Each step waits five ticks and then sneak-clicks; two steps move from mode 0 to mode 2,
		// measure.
		for (int mode = 1; mode <= 2; mode++) {
			game.tick(5);
			game.click(log, Direction.UP);
		}
		assertEquals("message.ideas.utility_tool.mode.measure", ContentLookup.lastKey(game));
		game.player.setShiftKeyDown(false);
		game.tick(5);
		// With sneaking off, the click on the log sets the start point, and the click on new stone
		// at (3,2,1) reports the result.
		game.click(log, Direction.UP);
		game.tick(5);
		game.click(game.place(3, 2, 1, Blocks.STONE.defaultBlockState()), Direction.UP);
		assertEquals("message.ideas.utility_tool.measure.result", ContentLookup.lastKey(game));
	}

	@Test
	void theUtilityToolInspectsProbesTheSignalAndMeasuresTheLight() {
		BlockPos log = game.place(0, 1, 0, Blocks.OAK_LOG.defaultBlockState());
		game.place(1, 1, 0, Blocks.REDSTONE_BLOCK.defaultBlockState());
		game.hold(ContentLookup.stack("modular_utility_tool", 1));
		// The mode counter carries over between steps, so 1, then 3, then 1 sneak-clicks reach
		// modes 1, 4 and 5.
		int[] modes = {1, 4, 5};
		// The log still reads axis=y because this test never clicks it in mode 0.
		String[] readings = {"block.minecraft.oak_log: axis=y", "block.minecraft.oak_log: power 15 | N 0 E 0 S 0 W 0 up 0 down 0", "Block light 0, sky light 15, open sky: yes"};
		for (int step = 0, mode = 0; step < modes.length; step++) {
			// The loop's initialiser turns sneaking back on at each step, because the previous
			// step switched it off before reading.
			for (game.sneaking(); mode < modes[step]; mode++) {
				game.tick(5);
				game.click(log, Direction.UP);
			}
			game.player.setShiftKeyDown(false);
			game.tick(5);
			// A plain click in the reached mode produces the reading that the last message is
			// checked against.
			game.click(log, Direction.UP);
			assertEquals(readings[step], game.lastMessage());
		}
	}

	@Test
	void aCornerPlacedInWaterIsWaterloggedAndTurnedToThePlayer() {
		BlockPos floor = game.place(0, 0, 0, Blocks.STONE.defaultBlockState());
		game.place(0, 1, 0, Blocks.WATER.defaultBlockState());
		game.hold(ContentLookup.stack("red_architectural_corner", 1));
		// Clicking the stone's top places the corner into the water block above, so it comes out
		// waterlogged and facing NORTH.
		game.click(floor, Direction.UP);

		assertEquals(Direction.NORTH, game.level.getBlockState(floor.above()).getValue(ArchitecturalCornerBlock.FACING));
		assertTrue(game.level.getBlockState(floor.above()).getValue(ArchitecturalCornerBlock.WATERLOGGED));
	}

	@Test
	void theRepairKitMendsTheOtherHandOrTheWorstArmour() {
		ItemStack pick = new ItemStack(Items.IRON_PICKAXE);
		pick.setDamageValue(200);
		game.player.setItemInHand(InteractionHand.OFF_HAND, pick);
		ItemStack kits = game.hold(ContentLookup.stack("repair_kit", 2));

		game.use(InteractionHand.MAIN_HAND);

		// The kit repairs a quarter of max damage: 250 / 4 = 62 by integer division, so damage 200
		// drops to 138, and one of the two kits is used.
		assertEquals(200 - pick.getMaxDamage() / 4, pick.getDamageValue());
		assertEquals(1, kits.getCount());
	}

	@Test
	void theBuildersWandCopiesTheFaceFromTheInventory() {
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				game.place(x, 0, z, Blocks.STONE.defaultBlockState());
			}
		}
		ItemStack wand = game.hold(ContentLookup.stack("builders_wand", 1));
		// Only six stone are in the inventory, so at most six of the nine spots above the 3x3
		// floor can be filled.
		game.player.getInventory().add(new ItemStack(Items.STONE, 6));

		// Clicking the centre's top face copies that face outward; six blocks go down, and the
		// wand takes one damage each, ending at 6.
		game.click(new BlockPos(0, 0, 0), Direction.UP);

		int placed = 0;
		for (int x = -1; x <= 1; x++) {
			for (int z = -1; z <= 1; z++) {
				placed += game.level.getBlockState(new BlockPos(x, 1, z)).is(Blocks.STONE) ? 1 : 0;
			}
		}
		assertEquals(6, placed);
		assertEquals(6, wand.getDamageValue());
		assertTrue(game.level.getBlockState(new BlockPos(0, 1, 0)).is(Blocks.STONE), "the centre comes first");
	}

	@Test
	void theSurveyorsTapeMeasuresFromItsAnchor() {
		game.hold(ContentLookup.stack("surveyors_tape", 1));
		game.click(game.place(0, 1, 0, Blocks.STONE.defaultBlockState()), Direction.UP);
		// From anchor (0,1,0) to (3,2,-4) the spans are 3+1, 1+1 and 4+1, giving 4 x 2 x 5. The
		// distance is √(9+1+16) = √26 ≈ 5.10, the footprint is 4 × 5 = 20, and the box is 4 × 2 ×
		// 5 = 40.
		game.click(game.place(3, 2, -4, Blocks.STONE.defaultBlockState()), Direction.UP);

		// These are the third- and second-to-last messages; the final one is not checked.
		assertEquals("Size: 4 x 2 x 5 blocks (inclusive). Distance: 5.10 blocks.", game.player.messages.get(game.player.messages.size() - 3).getString());
		assertEquals("Ground footprint: 20 blocks. Full solid box: 40 blocks.", game.player.messages.get(game.player.messages.size() - 2).getString());
	}

	@Test
	void thePaintBrushRecoloursAWaterloggedCornerAndKeepsTheWater() {
		BlockPos corner = game.place(0, 1, 0, ExpansionFeatures.corner(DyeColor.WHITE).defaultBlockState()
				.setValue(ArchitecturalCornerBlock.FACING, Direction.EAST).setValue(ArchitecturalCornerBlock.WATERLOGGED, true));
		game.hold(ContentLookup.stack("paint_brush", 1));
		// The dye in the off hand sets the new colour, and painting uses one of the two.
		game.player.setItemInHand(InteractionHand.OFF_HAND, ContentLookup.stack("minecraft:light_blue_dye", 2));

		// The corner becomes the light blue block while FACING and WATERLOGGED carry over.
		game.click(corner, Direction.UP);

		var painted = game.level.getBlockState(corner);
		assertTrue(painted.is(ExpansionFeatures.corner(DyeColor.LIGHT_BLUE)));
		assertEquals(Direction.EAST, painted.getValue(ArchitecturalCornerBlock.FACING));
		assertTrue(painted.getValue(ArchitecturalCornerBlock.WATERLOGGED));
		assertEquals(1, game.player.getOffhandItem().getCount());
	}

	@Test
	void thePortalTunerCyclesModeAndSneakingTurnsTheRotation() {
		game.hold(ContentLookup.stack("portal_tuner", 1));
		// A plain use advances the tuner's mode to MOMENTUM.
		game.use(InteractionHand.MAIN_HAND);
		assertEquals(PortalTunerItem.Mode.MOMENTUM, PortalTunerItem.mode(game.player));
		game.tick(6);
		// After six ticks a sneaking use adds one quarter turn of rotation and leaves the mode
		// unchanged.
		game.sneaking().use(InteractionHand.MAIN_HAND);
		assertEquals(1, PortalTunerItem.rotationQuarterTurns(game.player));
		assertEquals(PortalTunerItem.Mode.MOMENTUM, PortalTunerItem.mode(game.player));
	}
}
