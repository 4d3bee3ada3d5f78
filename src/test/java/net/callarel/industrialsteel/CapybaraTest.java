package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

class CapybaraTest {
	private final Sandbox game = new Sandbox();

	private Capybara tamed(double x) {
		Capybara capybara = game.spawn(IndustrialSteelMod.CAPYBARA, x, 1, 0);
		for (int tries = 0; tries < 60 && !capybara.isTame(); tries++) {
			ItemStack bundle = game.hold(new ItemStack(IndustrialSteelMod.WETLAND_FORAGE_BUNDLE));
			assertEquals(InteractionResult.SUCCESS, game.interact(capybara));
			assertTrue(bundle.isEmpty());
		}
		assertTrue(capybara.isTame() && capybara.isOwnedBy(game.player) && capybara.isPersistenceRequired());
		return capybara;
	}

	@Test
	void aBundleTamesTheOwnerHealsAndSitsItAndItsBabyIsTame() {
		Capybara capybara = tamed(0.5);
		capybara.setHealth(4);
		game.hold(new ItemStack(IndustrialSteelMod.WETLAND_FORAGE_BUNDLE));
		game.interact(capybara);
		assertEquals(8, capybara.getHealth(), 0.01);

		game.hold(new ItemStack(Items.STICK));
		game.interact(capybara);
		assertTrue(capybara.isOrderedToSit());
		game.interact(capybara);
		assertFalse(capybara.isOrderedToSit());

		Capybara mate = tamed(2.5);
		for (Capybara parent : new Capybara[] {capybara, mate}) {
			game.hold(new ItemStack(Items.MELON_SLICE));
			game.interact(parent);
			assertTrue(parent.isInLove());
		}
		capybara.spawnChildFromBreeding(game.level, mate);
		Capybara baby = game.level.getAllEntities().stream().filter(e -> e instanceof Capybara c && c.isBaby())
				.map(Capybara.class::cast).findFirst().orElseThrow();
		assertTrue(baby.isTame() && baby.isOwnedBy(game.player));
	}

	@Test
	void aTameCapybaraSittingInWaterCalmsPlayersAndHerd() {
		for (int x = -4; x <= 6; x++) {
			for (int z = -4; z <= 4; z++) {
				game.place(x, 0, z, Blocks.STONE.defaultBlockState());
			}
		}
		game.place(0, 1, 0, Blocks.WATER.defaultBlockState());
		Capybara capybara = tamed(0.5);
		capybara.setOrderedToSit(true);
		// Kept in its pool: told to sit, it still swims about, as it cannot sit in water.
		capybara.setNoAi(true);
		capybara.setHealth(10);
		game.tick(160);
		assertTrue(game.player.hasEffect(MobEffects.REGENERATION));
		assertTrue(capybara.getHealth() > 10, "the herd in the box is healed too");

		capybara.setOrderedToSit(false);
		game.player.removeAllEffects();
		game.tick(160);
		assertFalse(game.player.hasEffect(MobEffects.REGENERATION), "only while sitting");
	}
}
