/*
 * Tests a portal framed in prismara crystal and lit with dye: its colours, travel between the
 * overworld and a realm dimension, a reliquary, a conduit, a portal tuner and the realm's
 * structure sets. lightPortal builds one fixed frame and lights it with a mushroom-dye bucket.
 * Travel tests first add the player to the server's player list with joinPlayerList, then step it
 * in and out of portal blocks with teleportTo and tick. ChromaticPalette values, made from one or
 * two mushroom variants, choose which portal block appears and where a trip lands in the realm.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.Connection;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.GameType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

class ChromaticRealmTest {
	private final Sandbox game = new Sandbox();
	/**
	 * ORANGE is the palette of one variant, and WHITE_ORANGE adds a second variant to it.
	 * portalFor maps each palette to the portal block the tests expect.
	 */
	private static final ChromaticPalette ORANGE = ChromaticPalette.single(MushroomVariant.SUNFLARE);
	private static final ChromaticPalette WHITE_ORANGE = ChromaticPalette.combine(ORANGE, MushroomVariant.MOONVEIL);

	/** A prismara ring round a 2 wide, 3 tall interior at x 0..1, y 1..3, z 0; lit with the given dye. */
	private InteractionResult lightPortal(MushroomVariant dye) {
		for (int x = -1; x <= 2; x++) {
			for (int y = 0; y <= 4; y++) {
				if (x < 0 || x > 1 || y == 0 || y == 4) {
					game.place(x, y, 0, IndustrialSteelMod.PRISMARA_CRYSTAL.defaultBlockState());
				}
			}
		}
		// The bucket comes from the dye variant's MUSHROOMS entry. The click hits the top of the
		// frame's bottom crystal at the origin, which is directly under the interior.
		game.hold(new ItemStack(IndustrialSteelMod.MUSHROOMS.get(dye).outputBucket));
		return game.click(new BlockPos(0, 0, 0), Direction.UP);
	}

	/** The sandbox player, joined as a client joins (the tick callbacks walk the player list). */
	static void joinPlayerList(Sandbox game) {
		// The player is removed from the level first, so placeNewPlayer can add it back as one
		// entity. It is given a new Connection and an initial cookie built from the player's
		// profile.
		game.level.removeEntity(game.player);
		game.server.getPlayerList().placeNewPlayer(new Connection(), game.player, CommonListenerCookie.createInitial(game.player.getGameProfile()));
	}

	private Block at(ServerLevel level, int x, int y, int z) {
		return level.getBlockState(new BlockPos(x, y, z)).getBlock();
	}

	@Test
	void aDyeBucketLightsTheFrameAndASecondDyeRecoloursIt() {
		// Lighting must succeed, fill the interior with the single-dye portal block and leave an
		// empty bucket in hand.
		assertEquals(InteractionResult.SUCCESS, lightPortal(MushroomVariant.SUNFLARE));
		assertEquals(IndustrialSteelMod.portalFor(ORANGE), at(game.level, 1, 3, 0));
		assertTrue(game.player.getMainHandItem().is(Items.BUCKET));

		game.hold(new ItemStack(IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.MOONVEIL).outputBucket));
		// The second dye is used on a portal block inside the sheet, and every cell takes the
		// portal of the combined palette.
		game.click(new BlockPos(0, 2, 0), Direction.NORTH);
		assertEquals(IndustrialSteelMod.portalFor(WHITE_ORANGE), at(game.level, 0, 1, 0));
		assertEquals(IndustrialSteelMod.portalFor(WHITE_ORANGE), at(game.level, 1, 3, 0));

		// A third dye is refused and the pair stays.
		game.hold(new ItemStack(IndustrialSteelMod.MUSHROOMS.get(MushroomVariant.VOIDCAP).outputBucket));
		assertEquals(InteractionResult.FAIL, game.click(new BlockPos(0, 2, 0), Direction.NORTH));
		assertEquals(IndustrialSteelMod.portalFor(WHITE_ORANGE), at(game.level, 0, 2, 0));
	}

	@Test
	void breakingTheFrameDropsThePortal() {
		lightPortal(MushroomVariant.SUNFLARE);
		// Flag 3 updates the neighbours. Removing one crystal from the right column must clear the
		// portal, which is checked at two far-apart interior cells.
		game.level.setBlock(new BlockPos(2, 2, 0), Blocks.AIR.defaultBlockState(), 3);
		assertEquals(Blocks.AIR, at(game.level, 1, 2, 0));
		assertEquals(Blocks.AIR, at(game.level, 0, 1, 0));
	}

	@Test
	void aPlayerInThePortalTravelsToTheRealmAndBack() {
		joinPlayerList(game);
		lightPortal(MushroomVariant.SUNFLARE);
		// Moving the player into the lit sheet and ticking once sends it to the realm.
		// forRealmPosition must map the arrival's x and z back to ORANGE, and a portal of the same
		// palette must stand there.
		game.player.teleportTo(game.level, 0.5, 1, 0.5, 0, 0);
		game.tick(1);

		ServerLevel realm = game.player.level();
		assertEquals(ChromaticPalette.CHROMATIC_REALM, realm.dimension());
		BlockPos arrival = game.player.blockPosition();
		assertEquals(ORANGE, ChromaticPalette.forRealmPosition(arrival.getX(), arrival.getZ()));
		assertEquals(IndustrialSteelMod.portalFor(ORANGE), realm.getBlockState(arrival).getBlock(), "an arrival portal was built");
		// Standing in the arrival portal for 100 ticks must not send the player back.
		game.tick(100);
		assertEquals(realm, game.player.level(), "latched while standing in the arrival portal");

		// Out of the portal and back in: home to the origin.
		game.player.teleportTo(realm, arrival.getX() + 0.5, arrival.getY(), arrival.getZ() + 3.5, 0, 0);
		game.tick(1);
		game.player.teleportTo(realm, arrival.getX() + 0.5, arrival.getY(), arrival.getZ() + 0.5, 0, 0);
		game.tick(1);
		assertEquals(game.level, game.player.level());
		assertEquals(new BlockPos(0, 1, 0), game.player.blockPosition());

		// The origin is used up.
		game.player.teleportTo(realm, arrival.getX() + 0.5, arrival.getY(), arrival.getZ() + 3.5, 0, 0);
		// This time the player waits 100 ticks outside before re-entering, so the refusal cannot
		// come from the portal hold.
		game.tick(100);
		game.player.teleportTo(realm, arrival.getX() + 0.5, arrival.getY(), arrival.getZ() + 0.5, 0, 0);
		game.tick(1);
		assertEquals(realm, game.player.level());
		assertEquals("No return portal is linked.", game.lastMessage());
	}

	@Test
	void theReliquaryGivesItsZonesRelicOnlyInTheRealm() {
		ServerLevel realm = game.server.getLevel(ChromaticPalette.CHROMATIC_REALM);
		// The reliquary goes in the realm at the position WHITE_ORANGE maps to for 0. It is used
		// with an empty hand through gameMode.useItemOn on the realm level, and must give that
		// palette's relic and turn into chromatic bricks.
		BlockPos pos = new BlockPos(WHITE_ORANGE.realmX(0), 64, WHITE_ORANGE.realmZ(0));
		realm.setBlock(pos, ChromaticRelics.RELIQUARY.defaultBlockState(), 3);
		game.player.teleportTo(realm, pos.getX() + 0.5, 65, pos.getZ() - 1.5, 0, 0);

		game.player.gameMode.useItemOn(game.player, realm, ItemStack.EMPTY, InteractionHand.MAIN_HAND,
				new BlockHitResult(Vec3.atCenterOf(pos), Direction.NORTH, pos, false));

		assertTrue(game.player.getInventory().contains(new ItemStack(ChromaticRelics.relicFor(WHITE_ORANGE))));
		assertEquals(JaldaNexPort.CHROMATIC_BRICKS, realm.getBlockState(pos).getBlock());

		game.place(0, 1, 0, ChromaticRelics.RELIQUARY.defaultBlockState());
		// The same block in the overworld does nothing and answers PASS.
		assertEquals(InteractionResult.PASS, game.click(new BlockPos(0, 1, 0), Direction.NORTH));
	}

	@Test
	void aConduitFramedByChromaticBricksGivesItsEffectUntilPowered() {
		Block conduit = IndustrialSteelMod.BLOCKS.get("chromatic_tide_conduit");
		assertNotNull(conduit);
		// Chromatic bricks on all four horizontal sides at the conduit's height form its frame. 25
		// ticks are then enough for the player to receive water breathing.
		for (Direction side : Direction.Plane.HORIZONTAL) {
			game.level.setBlock(new BlockPos(0, 1, 0).relative(side), JaldaNexPort.CHROMATIC_BRICKS.defaultBlockState(), 3);
		}
		game.place(0, 1, 0, conduit.defaultBlockState());
		game.tick(25);
		assertTrue(game.player.hasEffect(MobEffects.WATER_BREATHING));

		game.player.removeAllEffects();
		// A redstone block under the conduit powers it. With effects cleared first, 45 ticks pass
		// without water breathing coming back.
		game.place(0, 0, 0, Blocks.REDSTONE_BLOCK.defaultBlockState());
		game.tick(45);
		assertFalse(game.player.hasEffect(MobEffects.WATER_BREATHING));
	}

	@Test
	void aCreativeBreakRemovesTheWholeSheet() {
		lightPortal(MushroomVariant.SUNFLARE);
		game.player.setGameMode(GameType.CREATIVE);
		// In creative mode, destroying one portal cell must clear all six interior cells at x
		// 0..1, y 1..3 and leave the frame in place.
		assertTrue(game.player.gameMode.destroyBlock(new BlockPos(0, 2, 0)));
		for (int x = 0; x <= 1; x++) {
			for (int y = 1; y <= 3; y++) {
				assertEquals(Blocks.AIR, at(game.level, x, y, 0), x + "," + y);
			}
		}
		assertEquals(IndustrialSteelMod.PRISMARA_CRYSTAL, at(game.level, 2, 2, 0));
	}

	/**
	 * Uses the tuner in the main hand, sneaking if asked, then releases sneak and ticks 6 times
	 * before the next step. The tests read the result from the last message: a sneaking use sets
	 * the rotation, and a plain use moves to the next mode.
	 */
	private void tune(boolean sneak) {
		game.player.setShiftKeyDown(sneak);
		game.hold(new ItemStack(ExpansionFeatures.PORTAL_TUNER));
		assertEquals(InteractionResult.SUCCESS, game.use(InteractionHand.MAIN_HAND));
		game.player.setShiftKeyDown(false);
		game.tick(6);
	}

	/** Out of the portal for a tick, then back in with this velocity. */
	private void reenter(ServerLevel level, BlockPos portal, Vec3 velocity) {
		game.player.teleportTo(level, portal.getX() + 0.5, portal.getY(), portal.getZ() + 3.5, 0, 0);
		game.tick(1);
		game.player.teleportTo(level, portal.getX() + 0.5, portal.getY(), portal.getZ() + 0.5, 0, 0);
		// The velocity is set after the teleport, so the tick that enters the portal sees it.
		game.player.setDeltaMovement(velocity);
		game.tick(1);
	}

	@Test
	void theTunersModesAndRotationShapeTravel() {
		joinPlayerList(game);
		lightPortal(MushroomVariant.SUNFLARE);
		tune(true);
		assertEquals("Portal rotation: 90 degrees", game.lastMessage());
		tune(false);
		assertEquals("Portal mode: Momentum", game.lastMessage());
		// With a 90 degree rotation and Momentum mode, entering at x velocity 0.3 arrives with yaw
		// 90 and the same speed along z, because the quarter turn maps (0.3, 0, 0) to z 0.3.
		reenter(game.level, new BlockPos(0, 1, 0), new Vec3(0.3, 0, 0));
		ServerLevel realm = game.player.level();
		assertEquals(ChromaticPalette.CHROMATIC_REALM, realm.dimension());
		assertEquals(90, game.player.getYRot(), 0.01);
		assertEquals(0.3, game.player.getDeltaMovement().z, 1e-6, "kept and turned a quarter");

		BlockPos arrival = game.player.blockPosition();
		// The next mode keeps the player in the realm even after 100 ticks outside. The mode after
		// that needs redstone, so re-entry fails until a redstone block sits north of the arrival
		// cell.
		tune(false);
		game.tick(100);
		reenter(realm, arrival, Vec3.ZERO);
		assertEquals(realm, game.player.level(), "one way: no exit");

		tune(false);
		reenter(realm, arrival, Vec3.ZERO);
		assertEquals(realm, game.player.level(), "redstone: the portal is unpowered");
		realm.setBlock(arrival.north(), Blocks.REDSTONE_BLOCK.defaultBlockState(), 3);
		reenter(realm, arrival, Vec3.ZERO);
		assertEquals(game.level, game.player.level());
	}

	/**
	 * Lists the ids of every structure set the level's chunk generator can place. orElseThrow
	 * expects each set to be registered under a key.
	 */
	private static java.util.List<String> structureSets(ServerLevel level) {
		return level.getChunkMap().generatorState().possibleStructureSets().stream()
				.map(set -> set.unwrapKey().orElseThrow().identifier().toString()).toList();
	}

	@Test
	void theRealmPlacesNoStrongholdsWhileTheOverworldDoes() {
		java.util.List<String> overworld = structureSets(game.level);
		assertTrue(overworld.contains("minecraft:strongholds"));
		// The whole lists are compared, in order, so the realm must drop strongholds and nothing
		// else.
		assertEquals(overworld.stream().filter(set -> !set.equals("minecraft:strongholds")).toList(),
				structureSets(game.server.getLevel(ChromaticPalette.CHROMATIC_REALM)), "the realm keeps every other set");
	}
}
