/*
 * Checks that a fence a player places next to iron bars connects to them and that the bars turn to
 * face the fence.
 */
package net.callarel.industrialsteel.mixin;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.callarel.industrialsteel.Sandbox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.IronBarsBlock;

class ConnectionMixinTest {
	private final Sandbox game = new Sandbox();

	@Test
	void aFencePlacedNextToIronBarsConnectsToThem() {
		BlockPos bars = game.place(1, 1, 0, Blocks.IRON_BARS.defaultBlockState());
		game.place(0, 0, 0, Blocks.STONE.defaultBlockState());
		game.hold(new ItemStack(Items.OAK_FENCE));

		// Clicking the top of the stone puts the fence at (0, 1, 0), directly west of the bars at
		// (1, 1, 0), so the fence's east side and the bars' west side meet.
		game.click(new BlockPos(0, 0, 0), Direction.UP);

		assertTrue(game.level.getBlockState(new BlockPos(0, 1, 0)).getValue(FenceBlock.EAST));
		assertTrue(game.level.getBlockState(bars).getValue(IronBarsBlock.WEST), "the bars turn to the new fence");
	}
}
