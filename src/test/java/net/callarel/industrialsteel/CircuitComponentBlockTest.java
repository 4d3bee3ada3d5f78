/*
 * Places one circuit block at 0, 1, 0, feeds its inputs with redstone blocks beside it, and reads
 * its POWER property after a set number of ticks. build places the named circuit and lets it
 * settle for 2 ticks. power puts a redstone block or air at an offset on the circuit's own level,
 * and output reads the circuit's power.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.Blocks;

/** Each circuit faces north: the rear input is south, left is west and right is east. */
class CircuitComponentBlockTest {
	private final Sandbox game = new Sandbox();
	private final BlockPos circuit = new BlockPos(0, 1, 0);

	private void build(String mode) {
		game.place(0, 1, 0, ContentLookup.block(mode).defaultBlockState());
		game.tick(2);
	}

	/**
	 * The offsets are relative to the circuit, so (-1, 0) feeds its left side and (0, 1) its rear.
	 * Placing air there cuts that input.
	 */
	private void power(int dx, int dz, boolean on) {
		game.place(dx, 1, dz, (on ? Blocks.REDSTONE_BLOCK : Blocks.AIR).defaultBlockState());
	}

	private int output() {
		return game.level.getBlockState(circuit).getValue(CircuitComponentBlock.POWER);
	}

	@Test
	void anAndGateNeedsBothSides() {
		build("and_gate");
		power(-1, 0, true);
		game.tick(3);
		assertEquals(0, output());
		power(1, 0, true);
		game.tick(3);
		assertEquals(15, output());
		assertEquals(15, game.level.getSignal(circuit, net.minecraft.core.Direction.SOUTH), "emitted toward the front");
	}

	@Test
	void anEmptyHandReadsTheCircuitAndSneakingTurnsIt() {
		build("inverter");
		power(1, 0, true);
		game.click(circuit, net.minecraft.core.Direction.UP);
		// The readout gives the output, then the rear, left and right inputs. Only the east block
		// is placed, so only the right input reads 15.
		assertEquals("Output 15 | rear 0, left 0, right 15", game.lastMessage());

		// Sneaking turns the circuit a quarter from north to east, and the message is checked by
		// its translation key, not its text.
		game.sneaking().click(circuit, net.minecraft.core.Direction.UP);
		assertEquals(net.minecraft.core.Direction.EAST, game.level.getBlockState(circuit).getValue(CircuitComponentBlock.FACING));
		assertEquals("message.ideas.circuit_rotated", ContentLookup.lastKey(game));
	}

	@Test
	void anAnalogSubtractorTakesTheRightFromTheLeft() {
		build("analog_subtractor");
		power(-1, 0, true);
		game.tick(3);
		// Left 15 alone gives 15. With the right also at 15 the result is 15 minus 15, which is 0.
		assertEquals(15, output());
		power(1, 0, true);
		game.tick(3);
		assertEquals(0, output());
	}

	@Test
	void aRisingEdgeGivesAShortPulse() {
		build("rising_edge_detector");
		power(0, 1, true);
		// The output is read one tick after the rear turns on and again four ticks later, so the
		// pulse must end within five ticks of the edge.
		game.tick(1);
		int during = output();
		game.tick(4);
		assertEquals(15, during);
		assertEquals(0, output());
	}

	@Test
	void resetWinsOverSetInTheLatch() {
		build("set_reset_latch");
		// The left input sets the latch and the right input resets it; with both on at once the
		// output falls to 0.
		power(-1, 0, true);
		game.tick(3);
		power(-1, 0, false);
		game.tick(3);
		assertEquals(15, output(), "held after set");
		power(-1, 0, true);
		power(1, 0, true);
		game.tick(3);
		assertEquals(0, output());
	}

	@Test
	void theFourTickDelayRepeatsTheRearLater() {
		build("four_tick_delay");
		// 2 ticks after the rear turns on the output is still 0, and by 6 ticks it is 15, which
		// brackets the four-tick delay.
		power(0, 1, true);
		game.tick(2);
		assertEquals(0, output());
		game.tick(4);
		assertEquals(15, output());
	}

	@Test
	void aSavedEightTickDelayKeepsItsQueuedSignal() {
		build("eight_tick_delay");
		power(0, 1, true);
		game.tick(3);
		// The delay's block entity is saved three ticks after its input rose. The data is loaded
		// into a new delay at x 5 that has no input. That copy must rise 4 to 8 ticks later,
		// around the 5 ticks left of the 8; only the loaded data can give it that signal.
		var saved = game.level.getBlockEntity(circuit).saveCustomOnly().asInput();
		BlockPos copy = game.place(5, 1, 0, ContentLookup.block("eight_tick_delay").defaultBlockState());
		game.level.getBlockEntity(copy).loadWithComponents(saved);

		game.tick(4);
		assertEquals(0, game.level.getBlockState(copy).getValue(CircuitComponentBlock.POWER));
		game.tick(4);
		assertEquals(15, game.level.getBlockState(copy).getValue(CircuitComponentBlock.POWER));
	}

	@Test
	void theClockTogglesWhilePowered() {
		build("redstone_clock");
		power(0, 1, true);
		game.tick(2);
		// The clock's phase at the first reading is not fixed, so the test compares against it:
		// four ticks later the output must be the other value, 15 minus the first, so 0 becomes 15
		// and 15 becomes 0.
		int first = output();
		game.tick(4);
		assertEquals(15 - first, output());
		power(0, 1, false);
		game.tick(6);
		assertEquals(0, output());
	}

	@Test
	void theUpdateDetectorsPulseReachesADeviceBehindItsFrontBlock() {
		build("block_update_detector");
		// Stone goes in front of the detector at z -1, and a signal buffer goes behind that stone
		// at z -2, two blocks in front of the detector.
		game.place(0, 1, -1, Blocks.STONE.defaultBlockState());
		game.tick(6);
		BlockPos buffer = game.place(0, 1, -2, ContentLookup.block("signal_buffer").defaultBlockState());
		game.tick(2);

		// Stone placed at the detector's east side is the neighbour change. Within one tick its
		// pulse must power the buffer through the stone.
		game.place(1, 1, 0, Blocks.STONE.defaultBlockState());
		game.tick(1);

		assertEquals(15, game.level.getBlockState(buffer).getValue(CircuitComponentBlock.POWER));
	}

	@Test
	void theMobDetectorCountsMobsNearby() {
		build("mob_detector");
		// Two cows are placed a few blocks away. After 12 ticks the output equals their count, 2.
		game.spawn(EntityType.COW, 2.5, 1, 2.5);
		game.spawn(EntityType.COW, -2.5, 1, 1.5);
		game.tick(12);
		assertEquals(2, output());
	}
}
