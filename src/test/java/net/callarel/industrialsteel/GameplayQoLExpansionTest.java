/*
 * Covers the mod's handheld utility items: that they are registered and listed in the Tools and
 * Utilities tab, and what each does when used. Items are looked up in the ideas namespace, where a
 * missing id resolves to air, which the registration test checks for. Most tests build a small
 * scene from placed blocks, hold the item, click or use it, then check the world, the item's wear
 * and the last chat message. The multimeter test also joins the player to the server's list and
 * stops the server to show its monitor does not outlive it.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Direction.Axis;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

class GameplayQoLExpansionTest {
	private final Sandbox game = new Sandbox();

	private static Item item(String path) {
		// An unknown path gives air rather than null, because the item registry falls back to its
		// default entry.
		return BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ideas", path));
	}

	@Test
	void theQoLItemsAreRegisteredAndListedInToolsAndUtilities() {
		List<ItemStack> tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(CreativeModeTabs.TOOLS_AND_UTILITIES)
				.buildContents(new CreativeModeTab.ItemDisplayParameters(false));
		for (String path : List.of("portable_crafting_kit", "portable_stonecutter", "portable_loom", "portable_cartography_kit",
				"portable_grindstone", "portable_smithing_kit", "portable_anvil", "ender_satchel", "item_magnet", "repair_kit",
				"builders_wand", "surveyors_tape", "redstone_multimeter", "builder_wrench", "harvest_sickle", "dowsing_rod",
				"surface_return_mirror", "placement_wand")) {
			Item item = item(path);
			// Each of the eighteen items must be a real item and appear in the built tab; the path
			// is the failure message.
			assertTrue(item != Items.AIR && tab.stream().anyMatch(stack -> stack.is(item)), path);
		}
		// The builder's wand has 384 durability and repair kits stack to 16.
		assertEquals(384, new ItemStack(item("builders_wand")).getMaxDamage());
		assertEquals(16, new ItemStack(item("repair_kit")).getMaxStackSize());
	}

	@Test
	void theBuilderWrenchTurnsABlockAndWears() {
		BlockPos log = game.place(0, 1, 0, Blocks.OAK_LOG.defaultBlockState().setValue(BlockStateProperties.AXIS, Axis.X));
		ItemStack wrench = game.hold(new ItemStack(item("builder_wrench")));

		assertEquals(InteractionResult.SUCCESS, game.click(log, Direction.UP));

		// The wrench turns the log from the X axis to Z for one point of wear.
		assertEquals(Axis.Z, game.level.getBlockState(log).getValue(BlockStateProperties.AXIS));
		assertEquals(1, wrench.getDamageValue());
	}

	@Test
	void theHarvestSickleReapsRipeCropsAround() {
		for (int x = -1; x <= 1; x++) {
			game.place(x, 0, 0, Blocks.FARMLAND.defaultBlockState());
			// Wheat at x -1 and 0 is ripe at age 7; the one at x 1 is only age 3 and is left
			// standing.
			game.place(x, 1, 0, ((CropBlock) Blocks.WHEAT).getStateForAge(x == 1 ? 3 : 7));
		}
		ItemStack sickle = game.hold(new ItemStack(item("harvest_sickle")));

		game.click(new BlockPos(0, 1, 0), Direction.UP);

		// Two ripe crops reaped cost two points of wear.
		assertEquals(2, sickle.getDamageValue());
		assertEquals("Harvested 2 crops", game.lastMessage());
		// The reaped crop at x -1 is back at the default, age 0, state.
		assertEquals(Blocks.WHEAT.defaultBlockState(), game.level.getBlockState(new BlockPos(-1, 1, 0)));
	}

	@Test
	void theDowsingRodPointsAtTheNearestOre() {
		game.place(3, -2, -3, Blocks.IRON_ORE.defaultBlockState());
		// The coal ore is farther off than the iron ore, so the message must give the iron's
		// offset.
		game.place(9, 1, -3, Blocks.COAL_ORE.defaultBlockState());
		game.hold(new ItemStack(item("dowsing_rod")));

		game.use(InteractionHand.MAIN_HAND);

		assertTrue(game.lastMessage().endsWith(" at +3, -3, +0"), game.lastMessage());
		// Using the rod puts it on cooldown.
		assertTrue(game.player.getCooldowns().isOnCooldown(game.player.getMainHandItem()));
	}

	@Test
	void theSurfaceMirrorLiftsAnUndergroundPlayer() {
		// Builds a stone column from y -10 to 4 at x 0, z -3, then clears y -9 and -8 to make a
		// pocket the player stands in.
		for (int y = -10; y <= 4; y++) {
			game.place(0, y, -3, Blocks.STONE.defaultBlockState());
		}
		game.level.setBlock(new BlockPos(0, -9, -3), Blocks.AIR.defaultBlockState(), 3);
		game.level.setBlock(new BlockPos(0, -8, -3), Blocks.AIR.defaultBlockState(), 3);
		game.player.setPos(0.5, -9, -2.5);
		ItemStack mirror = game.hold(new ItemStack(item("surface_return_mirror")));

		game.use(InteractionHand.MAIN_HAND);

		// The player must end up above the column's top at y 4, for one point of wear.
		assertTrue(game.player.getY() > 4, game.lastMessage());
		assertEquals(1, mirror.getDamageValue());
	}

	@Test
	void thePlacementWandLaysOffhandBlocksInALineFromTheClickedFaceUpToAnObstacle() {
		BlockPos start = game.place(0, 0, 0, Blocks.STONE.defaultBlockState());
		// The stone at z 3 is the obstacle that ends the line.
		game.place(0, 1, 3, Blocks.STONE.defaultBlockState());
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Blocks.DIRT, 5));
		ItemStack wand = game.hold(new ItemStack(item("placement_wand")));

		game.click(start, Direction.UP);

		// Dirt goes at z 0, 1 and 2 on top of the start block: three blocks use three of the five
		// dirt and cost three points of wear.
		assertEquals(3, wand.getDamageValue());
		assertEquals(2, game.player.getOffhandItem().getCount());
		assertTrue(game.level.getBlockState(new BlockPos(0, 1, 0)).is(Blocks.DIRT) && game.level.getBlockState(new BlockPos(0, 1, 2)).is(Blocks.DIRT));
		assertEquals("Placed 3 blocks", game.lastMessage());
	}

	@Test
	void thePlacementWandStopsWherePlacingIsNotAllowed() {
		// A world border of size 4 lets the wand reach z 1 but not z 2.
		game.level.getWorldBorder().setSize(4.0);
		BlockPos start = game.place(0, 0, 0, Blocks.STONE.defaultBlockState());
		game.player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Blocks.DIRT, 5));
		game.hold(new ItemStack(item("placement_wand")));

		game.click(start, Direction.UP);

		assertTrue(game.level.getBlockState(new BlockPos(0, 1, 1)).is(Blocks.DIRT));
		assertTrue(game.level.getBlockState(new BlockPos(0, 1, 2)).isAir(), "beyond the world border");
	}

	@Test
	void theMirrorAndWandRefuseWhatTheyCannotDo() {
		game.hold(new ItemStack(item("surface_return_mirror")));
		// At the surface the mirror passes with a message instead of moving the player.
		assertEquals(InteractionResult.PASS, game.use(InteractionHand.MAIN_HAND));
		assertEquals("You are already at the surface", game.lastMessage());
		ServerLevel nether = game.server.getLevel(Level.NETHER);
		// In the Nether the mirror fails; the player is returned to the overworld afterwards for
		// the wand check.
		game.player.setLevel(nether);
		assertEquals(InteractionResult.FAIL, game.player.gameMode.useItem(game.player, nether, game.player.getMainHandItem(), InteractionHand.MAIN_HAND));
		assertEquals("The mirror works only in the Overworld", game.lastMessage());
		game.player.setLevel(game.level);

		ItemStack wand = game.hold(new ItemStack(item("placement_wand")));
		assertTrue(game.player.getOffhandItem().isEmpty());
		// With an empty offhand the wand fails and takes no wear.
		assertEquals(InteractionResult.FAIL, game.click(game.place(0, 0, 0, Blocks.STONE.defaultBlockState()), Direction.UP));
		assertEquals("Hold blocks in your offhand", game.lastMessage());
		assertEquals(0, wand.getDamageValue());
	}

	@Test
	void theGameplayToolsShowTwoTooltipLines() {
		// The tooltip is built with no client instance.
		List<String> lines = Screen.getTooltipFromItem(null, new ItemStack(item("dowsing_rod"))).stream().map(line -> line.getString()).toList();

		assertTrue(lines.contains("Finds the nearest ore within 16 blocks") && lines.contains("Shows its offset from you"), lines.toString());
	}

	@Test
	void aSneakUsedMultimeterReportsChangesEachTickUntilTheServerStops() {
		// Joining the server's player list lets the tick-by-tick monitor reach the player.
		game.server.getPlayerList().placeNewPlayer(new Connection(), game.player, CommonListenerCookie.createInitial(game.player.getGameProfile()));
		BlockPos lamp = game.place(0, 1, 0, Blocks.REDSTONE_LAMP.defaultBlockState());
		game.hold(new ItemStack(item("redstone_multimeter")));
		game.sneaking().click(lamp, Direction.UP);
		int said = game.player.messages.size();
		game.tick(1);
		// A tick with no redstone change sends no message.
		assertEquals(said, game.player.messages.size(), "nothing changed");

		// A redstone block beside the lamp changes the power, so the next tick reports 15 as the
		// best signal.
		game.place(1, 1, 0, Blocks.REDSTONE_BLOCK.defaultBlockState());
		game.tick(1);
		assertTrue(game.lastMessage().contains("| Best 15 |"), game.lastMessage());

		game.server.stopServer();
		MinecraftServer next = new MinecraftServer();
		next.getPlayerList().placeNewPlayer(new Connection(), game.player, CommonListenerCookie.createInitial(game.player.getGameProfile()));
		next.tickServer();
		// A new server ticking with the same player adds nothing past the one change message, so
		// the monitor ended with the old server.
		assertEquals(said + 1, game.player.messages.size(), "the monitor did not outlive its server");
	}
}
