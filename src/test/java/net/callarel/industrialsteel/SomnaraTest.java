/*
 * Tests the Somnara dimension by playing it through a Sandbox. The tests cover gate travel both
 * ways, the rescue from falling below the clouds, the starlight potion and the sleeping ritual
 * that light a gate, and the cloud blocks. They also cover each creature's answer to its item,
 * creature AI, breeding, sounds and rendering, the aurora wood, furnace and composter use,
 * creative tabs, block light and fire. The constructor logs the player in before any test body
 * runs. Positions are chosen relative to the player's start at (0.5, 1, -3).
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Set;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.core.registries.BuiltInRegistries;
import com.google.gson.JsonParser;

class SomnaraTest {
	private final Sandbox game = new Sandbox();
	/**
	 * Field initialisers run in order, so game already holds the booted server when the Somnara
	 * level is looked up.
	 */
	private final ServerLevel somnara = game.server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("ideas", "somnara")));

	SomnaraTest() {
		// The server's tick handlers go through the player list, which a player joins by logging in.
		game.level.removeEntity(game.player);
		game.server.getPlayerList().placeNewPlayer(new Connection(), game.player, CommonListenerCookie.createInitial(game.player.getGameProfile()));
	}

	@Test
	void anActiveGateTakesThePlayerIntoSomnaraAndBack() {
		game.place(0, 0, -3, Blocks.STONE.defaultBlockState());
		// The gate fills the player's own block, so the first tick finds the player standing in
		// it.
		game.place(0, 1, -3, SomnaraMod.ACTIVE_DREAM_GATE.defaultBlockState());

		game.tick(1);
		assertEquals(somnara, game.player.level());
		BlockPos arrival = game.player.blockPosition();
		assertTrue(somnara.getBlockState(arrival).is(SomnaraMod.ACTIVE_DREAM_GATE));
		assertTrue(somnara.getBlockState(arrival.below()).is(SomnaraMod.DREAM_GATE_FRAME));
		assertTrue(somnara.getBlockState(arrival.below().north()).is(SomnaraMod.SOFT_CLOUD), "no surface: a cloud platform at y 120");

		game.tick(20);
		assertEquals(somnara, game.player.level(), "latched in the arrival gate and waiting out the cooldown");
		// Stepping three blocks east leaves the gate. After 20 + 90 ticks the player returns to
		// the gate's centre and is sent back onto the overworld gate block.
		game.player.setPos(arrival.getX() + 3.5, arrival.getY(), arrival.getZ() + 0.5);
		game.tick(90);
		game.player.setPos(arrival.getX() + 0.5, arrival.getY(), arrival.getZ() + 0.5);
		game.tick(1);
		assertEquals(game.level, game.player.level());
		assertEquals(new BlockPos(0, 1, -3), game.player.blockPosition());
	}

	@Test
	void fallingBelowTheCloudsRescuesUnlessADarkCloudLedToTheLowerRefuge() {
		// A fall to y 30 with no surface below puts the player at y 121 one tick later, on top of
		// a cloud platform at y 120.
		game.player.teleportTo(somnara, 0.5, 30, 0.5, Set.of(), 0, 0, false);
		game.tick(1);
		assertEquals(121, game.player.getY(), "rescued onto a cloud platform, standing on it");
		assertTrue(somnara.getBlockState(game.player.blockPosition().below()).is(SomnaraMod.SOFT_CLOUD));
		// With stone at y 75 in the column, the rescue lands the player on it at y 76 instead of
		// on clouds.
		somnara.setBlockAndUpdate(new BlockPos(40, 75, 0), Blocks.STONE.defaultBlockState());
		game.player.teleportTo(somnara, 40.5, 30, 0.5, Set.of(), 0, 0, false);
		game.tick(1);
		assertEquals(new Vec3(40.5, 76, 0.5), game.player.position(), "rescued onto the surface found, standing on it");
		assertTrue(game.player.hasEffect(MobEffects.SLOW_FALLING));

		somnara.setBlockAndUpdate(new BlockPos(20, 40, 0), SomnaraMod.DARK_CLOUD.defaultBlockState());
		// Arriving inside a dark cloud's block sends the player down to the lower refuge at y 19,
		// with a gate three blocks north.
		game.player.teleportTo(somnara, 20.5, 40, 0.5, Set.of(), 0, 0, false);
		game.tick(1);
		assertEquals(new BlockPos(20, 19, 0), game.player.blockPosition());
		assertTrue(somnara.getBlockState(new BlockPos(20, 19, -3)).is(SomnaraMod.ACTIVE_DREAM_GATE));
		game.tick(5);
		assertTrue(game.player.getY() < 42, "no rescue in the lower layer");

		// The bloom two blocks east lies within the five-block reach.
		somnara.setBlockAndUpdate(new BlockPos(22, 19, 0), SomnaraMod.GRAVITY_BLOOM.defaultBlockState());
		game.tick(10);
		assertTrue(game.player.hasEffect(MobEffects.LEVITATION), "a gravity bloom within five blocks lifts");
	}

	@Test
	void theStarlightPotionAttunesASleeperWhoseDreamLightsTheGate() {
		// Builds a dormant gate two wide and three tall at x 3 to 4. The incomplete-gate test
		// below uses the same frame at two tall and sees no change.
		for (int y = 1; y <= 3; y++) {
			game.place(3, y, 0, SomnaraMod.DORMANT_DREAM_GATE.defaultBlockState());
			game.place(4, y, 0, SomnaraMod.DORMANT_DREAM_GATE.defaultBlockState());
		}
		game.hold(new ItemStack(EarthstarLifecycle.STARLIGHT_POTION));
		game.use(InteractionHand.MAIN_HAND);
		// Thirty-three ticks are enough to finish drinking, which leaves the glass bottle in hand.
		game.tick(33);
		assertTrue(game.player.getMainHandItem().is(Items.GLASS_BOTTLE));
		assertTrue(game.player.hasEffect(MobEffects.NIGHT_VISION));

		// Sleeping while attuned lights the gate, checked at its top corner, and wakes the player.
		game.player.startSleeping(new BlockPos(0, 1, 0));
		game.tick(20);

		assertTrue(game.level.getBlockState(new BlockPos(4, 3, 0)).is(SomnaraMod.ACTIVE_DREAM_GATE));
		assertFalse(game.player.isSleeping());
		assertTrue(game.level.playedSounds.contains(SomnaraEffectSounds.ACTIVATE));
	}

	@Test
	void aSoftCloudBouncesWithoutFallDamageWhereADarkCloudIsFallenThrough() {
		game.place(0, 0, 0, SomnaraMod.SOFT_CLOUD.defaultBlockState());
		Cow cow = game.spawn(EntityType.COW, 0.5, 6, 0.5);
		boolean bounced = false;
		// The cow falls from y 6. The loop waits up to 30 ticks for an upward speed above 0.5,
		// which is the bounce.
		for (int tick = 0; tick < 30 && !bounced; tick++) {
			game.tick(1);
			bounced = cow.getDeltaMovement().y > 0.5;
		}
		assertTrue(bounced);
		assertEquals(cow.getMaxHealth(), cow.getHealth());

		game.place(0, 0, -3, SomnaraMod.DARK_CLOUD.defaultBlockState());
		// The player is put inside the dark cloud's block at (0, 0, -3), which tags the player for
		// descent.
		game.player.setPos(0.5, 0, -2.5);
		game.tick(1);
		assertTrue(game.player.entityTags().contains(SomnaraTravel.DESCENT_TAG));
	}

	@Test
	void eachCreatureAnswersItsItem() {
		SomnaraCreature grazer = game.spawn(SomnaraMod.CLOUD_GRAZER, 0, 1, 0);
		ItemStack shears = game.hold(new ItemStack(Items.SHEARS));
		game.interact(grazer);
		assertTrue(game.dropped(SomnaraMod.CLOUD_FLEECE) >= 1);
		// Shearing costs the shears one point of durability, so the unchanged count after the
		// second try shows that the grazer refused.
		assertEquals(1, shears.getDamageValue());
		game.interact(grazer);
		assertEquals(1, shears.getDamageValue(), "a minute's cooldown");

		// A brushed hare sheds a dream fibre one time in three: thirty hares all but surely give one.
		ItemStack brush = game.hold(new ItemStack(Items.BRUSH));
		// Each hare is fresh, so every brush lands. The chance that all 30 shed nothing is
		// (2/3)^30, about 5 in a million.
		for (int hare = 0; hare < 30; hare++) {
			game.interact(game.spawn(SomnaraMod.HALO_HARE, 0, 1, 2));
		}
		assertEquals(30, brush.getDamageValue());
		assertTrue(game.dropped(SomnaraMod.DREAM_FIBER) >= 1);

		SomnaraCreature moth = game.spawn(SomnaraMod.GLIMMERMOTH, 2, 1, 0);
		game.hold(new ItemStack(Items.GLOWSTONE_DUST));
		game.interact(moth);
		assertTrue(game.player.hasEffect(MobEffects.SLOW_FALLING));
		assertEquals(1, game.dropped(SomnaraMod.GLIMMER_SCALE));

		SomnaraCreature warden = game.spawn(SomnaraMod.AETHER_WARDEN, 4, 1, 0);
		warden.setHealth(10);
		warden.setTarget(game.player);
		game.hold(new ItemStack(Items.AMETHYST_SHARD));
		game.interact(warden);
		// Amethyst heals the warden from 10 to 16 health and makes it drop the player as its
		// target.
		assertEquals(16, warden.getHealth());
		assertEquals(null, warden.getTarget());
	}

	@Test
	void theAuroraWoodStripsAndItsDoorPlaysTheAuroraSound() {
		BlockPos log = game.place(0, 1, 0, SomnaraMod.AURORA_LOG.defaultBlockState());
		game.hold(new ItemStack(Items.IRON_AXE));
		game.click(log, Direction.UP);
		assertTrue(game.level.getBlockState(log).is(SomnaraMod.STRIPPED_AURORA_LOG));

		BlockPos door = game.place(2, 1, 0, SomnaraMod.AURORA_DOOR.defaultBlockState());
		game.hold(ItemStack.EMPTY);
		// An empty hand opens the door, which must play the mod's own opening sound.
		game.click(door, Direction.NORTH);
		assertTrue(game.level.getBlockState(door).getValue(DoorBlock.OPEN));
		assertTrue(game.level.playedSounds.contains(OriginalSounds.DOOR_OPEN));
	}

	@Test
	void starlightGuidesTheDrinkerToTheNearestRevealableStructure() {
		// A stronghold is registered at (40, 1, -3), 40 blocks along +x from the player's block
		// column, so the message reads east and 40 blocks.
		game.level.addStructure(RegistryAccess.SERVER.lookupOrThrow(Registries.STRUCTURE)
				.getOrThrow(ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("stronghold"))), new BlockPos(40, 1, -3));
		game.hold(new ItemStack(EarthstarLifecycle.STARLIGHT_POTION));
		game.use(InteractionHand.MAIN_HAND);
		game.tick(33);
		assertTrue(game.player.messages.stream().anyMatch(message -> message.getString().equals("east, 40 blocks (40, -3)")));
		assertTrue(game.level.playedSounds.contains(ToolEffectSounds.STARLIGHT_REVEAL));

		// Standing at x 38.5, two blocks short of the structure's x, already counts as arrived.
		game.player.setPos(38.5, 1, -3);
		game.tick(20);
		assertEquals("You have arrived", game.lastMessage());
	}

	@Test
	void starlightFindsNoRevealableStructureInTheVoidOfThePocketRealm() {
		// In the pocket realm the search reports that no structure lies within 1600 blocks.
		game.player.teleportTo(game.server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.fromNamespaceAndPath("ideas", "pocket_realm"))), 0.5, 64, 0.5, 0, 0);
		game.hold(new ItemStack(EarthstarLifecycle.STARLIGHT_POTION));
		game.use(InteractionHand.MAIN_HAND);
		game.tick(33);
		assertTrue(game.player.messages.stream().anyMatch(message -> message.getString().equals("No revealable structure within 1600 blocks")));
	}

	@Test
	void anIncompleteGateStaysDormantUnderAnAttunedSleeper() {
		for (int y = 1; y <= 2; y++) {
			game.place(3, y, 0, SomnaraMod.DORMANT_DREAM_GATE.defaultBlockState());
			game.place(4, y, 0, SomnaraMod.DORMANT_DREAM_GATE.defaultBlockState());
		}
		// The player is attuned directly, without the potion, so only the gate's height differs
		// from the lighting test above.
		DreamGateRitual.attune(game.player);
		game.player.startSleeping(new BlockPos(0, 1, 0));
		game.tick(20);

		assertTrue(game.level.getBlockState(new BlockPos(3, 1, 0)).is(SomnaraMod.DORMANT_DREAM_GATE));
		// The sleeper is not woken when the gate does not light.
		assertTrue(game.player.isSleeping());
	}

	@Test
	void aWardensHitLevitatesItsTarget() {
		// The warden spawns one block south of the player, within reach. The loop stops at the
		// first tick with levitation, or after 100 ticks.
		SomnaraCreature warden = game.spawn(SomnaraMod.AETHER_WARDEN, 0.5, 1, -2);
		warden.setTarget(game.player);
		for (int tick = 0; tick < 100 && !game.player.hasEffect(MobEffects.LEVITATION); tick++) {
			game.tick(1);
		}
		assertTrue(game.player.getHealth() < game.player.getMaxHealth());
		assertTrue(game.player.hasEffect(MobEffects.LEVITATION));
	}

	@Test
	void aGlimmermothHoversWhereAHareFalls() {
		SomnaraCreature moth = game.spawn(SomnaraMod.GLIMMERMOTH, 4, 20, 0);
		SomnaraCreature hare = game.spawn(SomnaraMod.HALO_HARE, 8, 20, 0);
		// Only the hare has stone under it. After 100 ticks the hare has come down onto the stone,
		// while the moth stays within five blocks of y 20.
		game.place(8, 0, 0, Blocks.STONE.defaultBlockState());
		game.tick(100);
		assertTrue(moth.getY() > 15 && moth.getY() < 25, "bobbing and drifting: " + moth.getY());
		assertTrue(hare.getY() < 2);
	}

	@Test
	void anAuroraSaplingGrowsTheAuroraTree() {
		game.place(0, 0, 0, Blocks.GRASS_BLOCK.defaultBlockState());
		BlockPos sapling = game.place(0, 1, 0, SomnaraMod.AURORA_SAPLING.defaultBlockState());
		for (int tries = 0; tries < 40 && !game.level.getBlockState(sapling).is(SomnaraMod.AURORA_LOG); tries++) {
			game.hold(new ItemStack(Items.BONE_MEAL));
			game.click(sapling, Direction.UP);
		}
		// Bone meal is applied up to 40 times. Then the trunk must reach four blocks above the
		// sapling, with leaves one block higher and to the north.
		assertTrue(game.level.getBlockState(sapling.above(4)).is(SomnaraMod.AURORA_LOG));
		assertTrue(game.level.getBlockState(sapling.above(5).north()).is(SomnaraMod.AURORA_LEAVES));
	}

	@Test
	void anAuroraSaplingBurnsATenthOfCoalAndComposts() {
		// A bare furnace block entity is never placed in the world; only its level is set, so
		// serverTick can run.
		AbstractFurnaceBlockEntity furnace = new AbstractFurnaceBlockEntity(BlockEntityType.BARREL, BlockPos.ZERO, Blocks.STONE.defaultBlockState()) {};
		furnace.setLevel(game.level);
		// The recipe is built from JSON with the mod's counted_smelting type and set as current,
		// so the furnace has something to smelt and keeps using fuel.
		furnace.currentRecipe = RecipeManager.fromJson(Identifier.parse("ideas:t"), JsonParser.parseString(
				"{\"type\": \"ideas:counted_smelting\", \"ingredient\": {\"item\": \"minecraft:raw_iron\"}, \"result\": {\"item\": \"minecraft:iron_ingot\"}}").getAsJsonObject()).value();
		furnace.setItem(AbstractFurnaceBlockEntity.SLOT_INPUT, new ItemStack(Items.RAW_IRON));
		furnace.setItem(AbstractFurnaceBlockEntity.SLOT_FUEL, new ItemStack(SomnaraMod.AURORA_SAPLING));
		// The furnace is still lit after 100 ticks and out after the 101st, so the sapling burns
		// for 100 ticks.
		for (int tick = 0; tick < 100; tick++) {
			AbstractFurnaceBlockEntity.serverTick(game.level, BlockPos.ZERO, furnace.getBlockState(), furnace);
		}
		assertTrue(furnace.isLit());
		AbstractFurnaceBlockEntity.serverTick(game.level, BlockPos.ZERO, furnace.getBlockState(), furnace);
		assertFalse(furnace.isLit(), "100 ticks");

		BlockPos composter = game.place(0, 1, 0, Blocks.COMPOSTER.defaultBlockState());
		game.hold(new ItemStack(SomnaraMod.AURORA_SAPLING, 64));
		// Each click raises the composter level only by chance, and 64 saplings must bring it to
		// at least 7.
		for (int click = 0; click < 64; click++) {
			game.click(composter, Direction.UP);
		}
		assertTrue(game.level.getBlockState(composter).getValue(ComposterBlock.LEVEL) >= 7);
	}

	private static boolean inTab(ResourceKey<CreativeModeTab> tab, Item item) {
		// Builds the tab's contents and reports whether any stack in them is the item.
		return BuiltInRegistries.CREATIVE_MODE_TAB.getValue(tab).buildContents(new CreativeModeTab.ItemDisplayParameters(false)).stream().anyMatch(stack -> stack.is(item));
	}

	@Test
	void theSomnaraShrogiumAndEarthstarItemsAreInTheirCreativeTabs() {
		assertTrue(inTab(CreativeModeTabs.BUILDING_BLOCKS, SomnaraMod.SOFT_CLOUD.asItem()));
		assertTrue(inTab(CreativeModeTabs.INGREDIENTS, SomnaraMod.CLOUD_FLEECE));
		assertTrue(inTab(CreativeModeTabs.SPAWN_EGGS, SomnaraMod.GLIMMERMOTH_SPAWN_EGG));
		assertTrue(inTab(CreativeModeTabs.NATURAL_BLOCKS, ShrogiumMod.SHROGIUM_ORE.asItem()));
		assertTrue(inTab(CreativeModeTabs.COMBAT, ShrogiumMod.SHROGIUM_SPEAR));
		assertTrue(inTab(CreativeModeTabs.TOOLS_AND_UTILITIES, ShrogiumMod.SHROGIUM_PICKAXE));
		assertTrue(inTab(CreativeModeTabs.FOOD_AND_DRINKS, EarthstarLifecycle.STARLIGHT_POTION));
		assertTrue(inTab(CreativeModeTabs.NATURAL_BLOCKS, EarthstarLifecycle.EARTHSTAR_SPORE));
		assertTrue(inTab(CreativeModeTabs.TOOLS_AND_UTILITIES, BuiltInRegistries.ITEM.getValue(Identifier.parse("ideas:lime_bioluminescent_water_bucket"))));
	}

	@Test
	void fedGrazersBreedButAWardenTakesNoFood() {
		// A stone floor from -8 to 8 on x and z gives the creatures ground to walk on.
		for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-8, 0, -8), new BlockPos(8, 0, 8))) {
			game.place(pos.getX(), 0, pos.getZ(), Blocks.STONE.defaultBlockState());
		}
		game.hold(new ItemStack(Items.WHEAT, 3));
		game.interact(game.spawn(SomnaraMod.CLOUD_GRAZER, 0.5, 1, -1));
		game.interact(game.spawn(SomnaraMod.CLOUD_GRAZER, 1.5, 1, -1));
		SomnaraCreature warden = game.spawn(SomnaraMod.AETHER_WARDEN, 6, 1, 0);
		game.interact(warden);
		assertFalse(warden.isInLove());
		// Three wheat minus one for each grazer leaves one.
		assertEquals(1, game.player.getMainHandItem().getCount(), "the warden took no wheat");

		game.tick(100);
		// The two fed grazers have 100 ticks to meet and produce a baby.
		assertTrue(game.level.getAllEntities().stream().anyMatch(entity -> entity instanceof SomnaraCreature baby && baby.isBaby() && baby.getType() == SomnaraMod.CLOUD_GRAZER));
	}

	@Test
	void aHareSoundsItsOwnStepsHurtAndDeath() {
		for (int x = 0; x < 8; x++) {
			game.place(x, 0, 0, Blocks.STONE.defaultBlockState());
		}
		SomnaraCreature hare = game.spawn(SomnaraMod.HALO_HARE, 0.5, 1, 0.5);
		for (int tick = 0; tick < 10; tick++) {
			// The push is set again each tick, so the hare keeps moving east along the stone row
			// and makes step sounds.
			hare.setDeltaMovement(0.4, 0, 0);
			game.tick(1);
		}
		assertTrue(game.level.playedSounds.contains(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("ideas:entity.halo_hare.step"))));
		hare.hurtServer(game.level, game.level.damageSources().generic(), 1);
		assertTrue(game.level.playedSounds.contains(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("ideas:entity.halo_hare.hurt"))));
		// The 100-point hit kills the hare, which must play the death sound.
		hare.hurtServer(game.level, game.level.damageSources().generic(), 100);
		assertTrue(game.level.playedSounds.contains(BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("ideas:entity.halo_hare.death"))));
	}

	@Test
	void theClientDrawsEachCreatureWithItsOwnMeshAndTexture() {
		SomnaraCreature moth = game.spawn(SomnaraMod.GLIMMERMOTH, 0, 1, 0);
		var dispatcher = net.minecraft.client.Minecraft.getInstance().getEntityRenderDispatcher();
		// Rendering the moth once returns the state the renderer extracted, and that state then
		// picks the texture.
		var state = (SomnaraCreatureRenderState) dispatcher.render(moth, 0, new com.mojang.blaze3d.vertex.PoseStack(), net.minecraft.client.renderer.MultiBufferSource.immediate(), 0);
		SomnaraCreatureRenderer renderer = (SomnaraCreatureRenderer) dispatcher.getRenderer(moth);
		assertEquals(Identifier.parse("ideas:textures/entity/glimmermoth.png"), renderer.getTextureLocation(state));
		// The shared model has a named part for each creature: the moth's part is shown and the
		// warden's part is hidden.
		assertTrue(renderer.getModel().root().getChild("glimmermoth").visible);
		assertFalse(renderer.getModel().root().getChild("aether_warden").visible);
		assertEquals(0.45F, renderer.shadowRadius());
	}

	@Test
	void luminousStoneLightsItsSurroundingsAndNeedsAPickaxe() {
		BlockPos stone = game.place(0, 1, 0, SomnaraMod.LUMINOUS_SOMNARA_STONE.defaultBlockState());
		assertEquals(11, game.level.getBrightness(net.minecraft.world.level.LightLayer.BLOCK, stone.above(2)));

		game.player.gameMode.destroyBlock(stone);
		assertEquals(0, game.dropped(SomnaraMod.LUMINOUS_SOMNARA_STONE.asItem()), "not by hand");
		// The stone is placed again at the same position, so the stone variable still points at
		// it.
		game.place(0, 1, 0, SomnaraMod.LUMINOUS_SOMNARA_STONE.defaultBlockState());
		game.hold(new ItemStack(Items.WOODEN_PICKAXE));
		game.player.gameMode.destroyBlock(stone);
		assertEquals(1, game.dropped(SomnaraMod.LUMINOUS_SOMNARA_STONE.asItem()));
	}

	@Test
	void fireBurnsAuroraLeavesButNotSomnaraStone() {
		BlockPos leaves = game.place(0, 1, 0, SomnaraMod.AURORA_LEAVES.defaultBlockState());
		BlockPos stone = game.place(2, 1, 0, SomnaraMod.SOMNARA_STONE.defaultBlockState());
		game.place(1, 1, 0, Blocks.FIRE.defaultBlockState());
		// Fire at x 1 sits between the leaves and the stone. After 1000 ticks the leaves' cell
		// must itself be fire, while the stone is unchanged.
		game.tick(1000);
		assertTrue(game.level.getBlockState(leaves).is(Blocks.FIRE));
		assertTrue(game.level.getBlockState(stone).is(SomnaraMod.SOMNARA_STONE));
	}
}
