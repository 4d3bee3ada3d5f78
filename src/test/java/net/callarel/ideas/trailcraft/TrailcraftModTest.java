/*
 * Checks the trail marker: a sneaking click binds it to the clicked block, and a later use reports
 * the distance and bearing to that mark. An unbound marker says so only once, because a second use
 * right after adds no message.
 */
package net.callarel.ideas.trailcraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import net.callarel.industrialsteel.Sandbox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

class TrailcraftModTest {
	private final Sandbox game = new Sandbox();
	private final ItemStack marker = game.hold(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ideas_trailcraft", "trail_marker"))));

	@Test
	void aMarkedPlaceIsShownAsADistanceAndBearing() {
		BlockPos mark = game.place(10, 1, -10, Blocks.STONE.defaultBlockState());
		game.player.setShiftKeyDown(true);
		game.click(mark, Direction.UP);
		assertEquals("Marked 10, 1, -10 in minecraft:overworld.", game.lastMessage());

		game.player.setShiftKeyDown(false);
		// The player stands in block z 9 and the mark is at z -10, which is 19 blocks toward -z,
		// named N in the message; the equal y gives 0 up.
		game.player.setPos(10.5, 1.0, 9.5);
		game.tick(6);
		game.use(InteractionHand.MAIN_HAND);

		assertEquals("19 blocks N, 0 up; mark at 10, 1, -10.", game.lastMessage());
	}

	@Test
	void anUnboundMarkerSaysSoAndCoolsDown() {
		game.use(InteractionHand.MAIN_HAND);
		game.use(InteractionHand.MAIN_HAND);

		assertEquals(1, game.player.messages.size());
		assertEquals("This marker is not bound to a place yet.", game.lastMessage());
	}
}
