/*
 * Exercises the shrogium material from end to end: trim and flight advancements, ore drops and
 * world generation, lava resistance, the equip sound and anvil repair. Tests that rely on
 * per-player server ticks first log the player in through join, and most results are read after
 * the server is advanced with tick.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.Connection;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.equipment.trim.ArmorTrim;
import net.minecraft.world.item.equipment.trim.TrimPatterns;
import net.minecraft.world.level.Level;

class ShrogiumModTest {
	private final Sandbox game = new Sandbox();

	/**
	 * Looks the advancement up by id on the server and asks whether the player's progress on it is
	 * complete.
	 */
	private boolean done(String advancement) {
		return game.player.getAdvancements().getOrStartProgress(game.server.getAdvancements().get(Identifier.parse(advancement))).isDone();
	}

	private void join() {
		// The player is first taken out of the level, then placed through the player list as a
		// logged-in player.
		game.level.removeEntity(game.player);
		game.server.getPlayerList().placeNewPlayer(new Connection(), game.player, CommonListenerCookie.createInitial(game.player.getGameProfile()));
	}

	@Test
	void aShrogiumTrimAnywhereInTheInventoryAwardsTheTrimAdvancementsWithinASecond() {
		join();
		var access = game.level.registryAccess();
		ItemStack legs = new ItemStack(ShrogiumMod.SHROGIUM_LEGGINGS);
		legs.set(DataComponents.TRIM, new ArmorTrim(access.lookupOrThrow(Registries.TRIM_MATERIAL).getOrThrow(ShrogiumMod.SHROGIUM_TRIM_MATERIAL),
				access.lookupOrThrow(Registries.TRIM_PATTERN).getOrThrow(TrimPatterns.SILENCE)));
		// Slot 20 is a main inventory slot, not an armour slot, so the trim counts without being
		// worn. Twenty ticks make one second.
		game.player.getInventory().setItem(20, legs);
		game.tick(20);
		assertTrue(done("ideas:adventure/apply_shrogium_trim"));
		// Trimmed leggings alone must not complete the chestplate advancement.
		assertFalse(done("ideas:adventure/shrogium_silence_chestplate"), "only the chestplate counts");

		ItemStack chest = new ItemStack(ShrogiumMod.SHROGIUM_CHESTPLATE);
		chest.set(DataComponents.TRIM, legs.get(DataComponents.TRIM));
		game.player.getInventory().setItem(21, chest);
		game.tick(20);
		assertTrue(done("ideas:adventure/shrogium_silence_chestplate"));
	}

	@Test
	void threeHoursOfEndFlightAwardOnlyIfNeverLanded() {
		join();
		// The flight starts at height 200 in the End with gravity off, so only the toggle below
		// interrupts it.
		game.player.teleportTo(game.server.getLevel(Level.END), 0, 200, 0, java.util.Set.of(), 0, 0, false);
		game.player.setNoGravity(true);
		game.player.setFallFlying(true);
		game.tick(200_000);
		// One tick out of fall flying counts as a landing and restarts the count.
		game.player.setFallFlying(false);
		game.tick(1);
		game.player.setFallFlying(true);
		game.tick(200_000);
		assertFalse(done("ideas:end/three_hour_shrogium_flight"), "the landing restarted the count");
		// 200,000 ticks after the landing plus these 16,000 make 216,000, which is three hours at
		// twenty ticks a second.
		game.tick(16_000);
		assertTrue(done("ideas:end/three_hour_shrogium_flight"));
	}

	@Test
	void aShrogiumOreMinedWithAPickaxeDropsRawShrogium() {
		game.hold(new ItemStack(ShrogiumMod.SHROGIUM_PICKAXE));
		game.player.gameMode.destroyBlock(game.place(0, 1, 0, ShrogiumMod.SHROGIUM_ORE.defaultBlockState()));
		assertEquals(1, game.dropped(ShrogiumMod.RAW_SHROGIUM));

		game.hold(ItemStack.EMPTY);
		game.player.gameMode.destroyBlock(game.place(1, 1, 0, ShrogiumMod.SHROGIUM_ORE.defaultBlockState()));
		// By hand the second ore drops nothing, so the count stays at the single item from the
		// first ore.
		assertEquals(1, game.dropped(ShrogiumMod.RAW_SHROGIUM), "not by hand");
	}

	@Test
	void puttingOnAShrogiumPieceEchoesTheEquipSound() {
		join();
		game.tick(1);

		game.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ShrogiumMod.SHROGIUM_HELMET));
		// The sound is absent two ticks after the helmet goes on and present after the third tick.
		game.tick(2);
		assertFalse(game.level.playedSounds.contains(SoundEvents.ARMOR_EQUIP_NETHERITE.value()));
		game.tick(1);
		assertTrue(game.level.playedSounds.contains(SoundEvents.ARMOR_EQUIP_NETHERITE.value()));
	}

	@Test
	void shrogiumOreVeinsTheEndStoneOfEndBiomes() {
		var access = net.minecraft.core.RegistryAccess.SERVER;
		assertTrue(access.lookupOrThrow(Registries.BIOME).getValue(net.minecraft.world.level.biome.Biomes.END_HIGHLANDS)
				.getFeatures(net.minecraft.world.level.levelgen.GenerationStep.Decoration.UNDERGROUND_ORES).stream().anyMatch(key -> key.identifier().equals(Identifier.parse("ideas:shrogium_ore"))));
		var end = game.server.getLevel(Level.END);
		// A 7-block cube of end stone centred on (0, 40, 0) gives the feature stone to replace.
		// immutable() copies each position because betweenClosed reuses one mutable position.
		for (var pos : net.minecraft.core.BlockPos.betweenClosed(new net.minecraft.core.BlockPos(-3, 37, -3), new net.minecraft.core.BlockPos(3, 43, 3))) {
			end.setBlock(pos.immutable(), net.minecraft.world.level.block.Blocks.END_STONE.defaultBlockState(), 2);
		}
		access.lookupOrThrow(Registries.CONFIGURED_FEATURE).getValue(Identifier.parse("ideas:shrogium_ore"))
				.place(end, end.getGenerator(), net.minecraft.util.RandomSource.create(1), new net.minecraft.core.BlockPos(0, 40, 0));
		assertTrue(end.getBlockState(new net.minecraft.core.BlockPos(0, 40, 0)).is(ShrogiumMod.SHROGIUM_ORE));
	}

	@Test
	void theShrogiumIngotOutlastsLavaWhereRawShrogiumBurns() {
		for (int x = 0; x < 2; x++) {
			// Lava goes at x 0 and x 1, with the ingot dropped over the first and the raw shrogium
			// over the second.
			game.place(x, 0, 0, net.minecraft.world.level.block.Blocks.LAVA.defaultBlockState());
			game.level.addFreshEntity(new net.minecraft.world.entity.item.ItemEntity(game.level, x + 0.5, 0.2, 0.5, new ItemStack(x == 0 ? ShrogiumMod.SHROGIUM_INGOT : ShrogiumMod.RAW_SHROGIUM)));
		}
		game.tick(5);
		assertEquals(1, game.dropped(ShrogiumMod.SHROGIUM_INGOT));
		assertEquals(0, game.dropped(ShrogiumMod.RAW_SHROGIUM));
	}

	@Test
	void aDamagedShrogiumToolIsRepairedByIngotsInAnAnvil() {
		game.hold(new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.parse("ideas:portable_anvil"))));
		game.use(InteractionHand.MAIN_HAND);
		AbstractContainerMenu anvil = game.player.containerMenu;
		ItemStack pickaxe = new ItemStack(ShrogiumMod.SHROGIUM_PICKAXE);
		// The pickaxe is one point short of breaking.
		pickaxe.setDamageValue(pickaxe.getMaxDamage() - 1);
		anvil.getSlot(0).set(pickaxe);
		anvil.getSlot(1).set(new ItemStack(ShrogiumMod.SHROGIUM_INGOT, 5));
		game.player.giveExperienceLevels(5);

		// Clicking result slot 2 picks up the repaired tool and pays the cost.
		anvil.clicked(2, 0, ClickType.PICKUP, game.player);
		assertTrue(anvil.getCarried().is(ShrogiumMod.SHROGIUM_PICKAXE));
		// Each of four ingots restores a quarter, taking the damage from max minus one to zero and
		// leaving one of the five ingots; the levels fall from 5 to 1.
		assertEquals(0, anvil.getCarried().getDamageValue(), "four ingots, a quarter each");
		assertEquals(1, anvil.getSlot(1).getItem().getCount());
		assertEquals(1, game.player.experienceLevel);
	}
}
