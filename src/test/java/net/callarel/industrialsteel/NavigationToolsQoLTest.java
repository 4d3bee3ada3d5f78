/*
 * Tests the frontier compass: binding a biome target, reading it back, the message shown on use,
 * the clear command, and the sneaking search that either binds a compass or refuses to. Messages
 * are read from the sandbox player's chat, and the search cooldown is checked on the held stack.
 * Targets are set straight through FrontierCompassTarget.bind, so the use tests do not depend on
 * what the search finds.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Optional;

import org.junit.jupiter.api.Test;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.LodestoneTracker;
import net.minecraft.world.level.Level;

class NavigationToolsQoLTest {
	private final Sandbox game = new Sandbox();

	@Test
	void aFrontierCompassPointsAtItsTargetUntilCleared() {
		// bind stores a biome id with a global position on the stack, and the stack is then named
		// Frontier Compass.
		ItemStack compass = game.hold(new ItemStack(Items.COMPASS));
		FrontierCompassTarget.bind(compass, new FrontierCompassTarget.Target(Identifier.fromNamespaceAndPath("ideas", "aurora_grove"),
				GlobalPos.of(Level.OVERWORLD, new BlockPos(0, 64, 997))));
		assertEquals("Frontier Compass", compass.getHoverName().getString());

		game.use(InteractionHand.MAIN_HAND);
		// Use reports the biome name and the distance, written with a thousands separator.
		assertTrue(game.lastMessage().startsWith("Aurora Grove  |  1,000 blocks"), game.lastMessage());

		// Clearing returns 1 when a target was removed and 0 when the held compass has none left.
		assertEquals(1, game.server.getCommands().performPrefixedCommand(CommandSourceStack.of(game.player), "/ideas compass clear"));
		assertNull(FrontierCompassTarget.read(compass));
		assertEquals(0, game.server.getCommands().performPrefixedCommand(CommandSourceStack.of(game.player), "/ideas compass clear"));
	}

	@Test
	void aTargetInAnotherDimensionIsOnlyNamed() {
		FrontierCompassTarget.bind(game.hold(new ItemStack(Items.COMPASS)), new FrontierCompassTarget.Target(Identifier.fromNamespaceAndPath("ideas", "aurora_grove"),
				GlobalPos.of(Level.NETHER, new BlockPos(0, 64, 997))));

		game.use(InteractionHand.MAIN_HAND);

		// A target in another dimension gets no distance, only its name and that dimension.
		assertEquals("Aurora Grove target is in The Nether", game.lastMessage());
	}

	@Test
	void theFrontierSearchRefusesLinkedCompassesAndOtherDimensions() {
		ItemStack compass = game.sneaking().hold(new ItemStack(Items.COMPASS));
		// A lodestone-tracked compass is refused by the sneaking search.
		compass.set(DataComponents.LODESTONE_TRACKER, new LodestoneTracker(Optional.empty(), true));
		game.use(InteractionHand.MAIN_HAND);
		assertTrue(game.lastMessage().contains("lodestone link"), game.lastMessage());

		ServerLevel nether = game.server.getLevel(Level.NETHER);
		game.player.setLevel(nether);
		// useItem is called directly with the Nether level, since setLevel moved the player there.
		game.player.gameMode.useItem(game.player, nether, game.hold(new ItemStack(Items.COMPASS)), InteractionHand.MAIN_HAND);
		assertEquals("Frontier biomes can only be located from the Overworld", game.lastMessage());
		// A refused search puts no cooldown on the compass.
		assertTrue(!game.player.getCooldowns().isOnCooldown(game.player.getMainHandItem()));
	}

	@Test
	void theFrontierSearchBindsALoneCompassAndMarksACopyFromAStack() {
		ItemStack compass = game.sneaking().hold(new ItemStack(Items.COMPASS));

		game.use(InteractionHand.MAIN_HAND);

		FrontierCompassTarget.Target target = FrontierCompassTarget.read(compass);
		// The search binds the only compass in hand to some biome in the ideas namespace; the
		// player's messages are printed if it does not.
		assertTrue(target != null && target.biome().getNamespace().equals("ideas"), game.player.messages.toString());
		assertTrue(game.player.getCooldowns().isOnCooldown(compass));
		ItemStack two = game.hold(new ItemStack(Items.COMPASS, 2));
		// The cooldown from the first search covers the compass item's group, so it is lifted
		// before using the stack of two.
		game.player.getCooldowns().removeCooldown(game.player.getCooldowns().getCooldownGroup(two));
		game.use(InteractionHand.MAIN_HAND);
		// From a stack, one compass is split off and marked; the rest keeps count 1 and no target,
		// and the marked copy lands in inventory slot 1.
		assertEquals(1, two.getCount());
		assertNull(FrontierCompassTarget.read(two));
		assertTrue(game.player.getInventory().getItem(1).getHoverName().getString().equals("Frontier Compass"));
	}
}
