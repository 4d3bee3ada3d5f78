/*
 * Checks that the data the mod ships takes effect in a running game: dimensions, registered items
 * and blocks, tags, recipes, advancements, loot and language text. Each test drives a Sandbox as a
 * player would and then reads the outcome back from the world, the player or the server.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.properties.SlabType;

/** The data files the mod ships, each read by the job that needs it. */
class ShippedDataTest {
	/**
	 * JUnit makes a new instance for each test by default, so every test starts from its own
	 * freshly booted game.
	 */
	private final Sandbox game = new Sandbox();

	private static Block block(String id) {
		return BuiltInRegistries.BLOCK.getValue(Identifier.parse(id));
	}

	private static Item item(String id) {
		return BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
	}

	@Test
	void thePocketRoomKeyOpensARoomInThePocketRealm() {
		// Both other dimensions are checked to exist before the key is used.
		assertNotNull(game.server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse("ideas:chromatic_realm"))));
		assertNotNull(game.server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse("ideas:somnara"))));
		game.hold(new ItemStack(item("ideas:pocket_room_key")));

		game.use(InteractionHand.MAIN_HAND);

		assertEquals("ideas:pocket_realm", game.player.level().dimension().identifier().toString());
		assertEquals("You enter your pocket room", game.lastMessage());
	}

	@Test
	void aSneakUsedCompassLocatesAFrontierBiome() {
		game.sneaking().hold(new ItemStack(Items.COMPASS));

		game.use(InteractionHand.MAIN_HAND);

		// The last chat line is the failure message, so a failed locate shows what the player was
		// told.
		assertTrue(FrontierCompassTarget.read(game.player.getMainHandItem()).biome().getNamespace().equals("ideas"), game.lastMessage());
	}

	@Test
	void aFrontierSaplingGrowsIntoATreeWhoseLeavesHoldToItsLogs() {
		game.place(0, 0, 0, Blocks.GRASS_BLOCK.defaultBlockState());
		BlockPos sapling = game.place(0, 1, 0, block("ideas:amberwood_sapling").defaultBlockState());
		// Bone meal is applied again up to 40 times and stops as soon as the sapling's cell has
		// turned into a log.
		for (int tries = 0; tries < 40 && !game.level.getBlockState(sapling).is(block("ideas:amberwood_log")); tries++) {
			game.hold(new ItemStack(Items.BONE_MEAL));
			game.click(sapling, Direction.UP);
		}

		assertTrue(game.level.getBlockState(sapling.above(2)).is(block("ideas:amberwood_log")));
		int leaves = 0;
		// Every leaf in a 9-by-12-by-9 box around the trunk must sit closer to a log than the
		// decay distance; a leaf at or past that distance would decay.
		for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-4, 1, -4), new BlockPos(4, 12, 4))) {
			if (game.level.getBlockState(pos).is(block("ideas:amberwood_leaves"))) {
				leaves++;
				assertTrue(game.level.getBlockState(pos).getValue(LeavesBlock.DISTANCE) < LeavesBlock.DECAY_DISTANCE, pos.toString());
			}
		}
		assertTrue(leaves > 0);
	}

	@Test
	void theCodesOwnTagsHoldTheirBlocks() {
		assertTrue(DyeBasinHeat.canHeat(Blocks.CAMPFIRE.defaultBlockState()));
		assertFalse(DyeBasinHeat.canHeat(Blocks.STONE.defaultBlockState()));
		assertTrue(block("moreladders:aurora_ladder").defaultBlockState().is(TagKey.create(Registries.BLOCK, Identifier.parse("minecraft:climbable"))));
	}

	@Test
	void craftingTheShrogiumIngotAwardsTheForgeAdvancement() {
		// An empty list means the recipe manager recorded no error while loading the shipped
		// recipes.
		assertEquals(java.util.List.of(), game.level.getRecipeManager().getErrors());
		CraftingMenu menu = new CraftingMenu(1, game.player.getInventory(), ContainerLevelAccess.create(game.level, BlockPos.ZERO));
		// Slots 0 to 3 take weak shrogium ingots and slots 4 to 7 take gold ingots, which leaves
		// the ninth grid slot empty.
		for (int slot = 0; slot < 8; slot++) {
			menu.getCraftSlots().setItem(slot, new ItemStack(slot < 4 ? ShrogiumMod.WEAK_SHROGIUM_INGOT : Items.GOLD_INGOT));
		}
		// The result slot refreshes only after the menu is told that its grid changed.
		menu.slotsChanged(menu.getCraftSlots());
		ItemStack result = menu.getSlot(0).getItem();
		assertTrue(result.is(ShrogiumMod.SHROGIUM_INGOT));

		// The advancement is checked only after the result is taken, not when it merely appears in
		// the slot.
		menu.getSlot(0).onTake(game.player, result);

		assertTrue(game.player.getAdvancements().getOrStartProgress(game.server.getAdvancements().get(Identifier.parse("ideas:end/forge_shrogium_ingot"))).isDone());
	}

	@Test
	void aDoubleDyedSlabDropsTwoSlabs() {
		Block slab = block("jaldanex:maroon_wool_slab");
		BlockPos pos = game.place(0, 1, 0, slab.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.DOUBLE));

		game.player.gameMode.destroyBlock(pos);

		// A double slab must yield two slab items, whether as one stack or as two.
		assertEquals(2, game.dropped(slab.asItem()));
	}

	@Test
	void anEmptyMagnetPullSaysSoInEnglish() {
		game.hold(new ItemStack(item("ideas:item_magnet")));

		// In a fresh world with no items nearby the magnet has nothing to pull, and the test
		// checks the English text of that message.
		game.use(InteractionHand.MAIN_HAND);

		assertEquals("Nothing to pull", game.lastMessage());
	}
}
