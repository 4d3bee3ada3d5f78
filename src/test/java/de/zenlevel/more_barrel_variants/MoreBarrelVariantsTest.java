/*
 * Tests the barrel blocks registered through MoreBarrelVariants. One test places the aurora barrel
 * and expects the vanilla barrel block entity and, on an empty-handed click, a chest menu. The
 * other expects ids under the lolmblv namespace to resolve to the same block and item as the
 * current oak id, for lookups by both Identifier and ResourceKey, while spruce has no such old id.
 */
package de.zenlevel.more_barrel_variants;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.callarel.industrialsteel.Sandbox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BarrelBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

class MoreBarrelVariantsTest {
	private final Sandbox game = new Sandbox();

	@Test
	void aWoodBarrelIsABarrelOfTheVanillaBarrelType() {
		Block aurora = BuiltInRegistries.BLOCK.getValue(MoreBarrelVariants.withModId("aurora_barrel"));
		// The vanilla BARREL type has to accept the new block's state, or no block entity would be
		// created for it.
		assertTrue(BlockEntityType.BARREL.isValid(aurora.defaultBlockState()));
		BlockPos pos = game.place(0, 1, 0, aurora.defaultBlockState());
		assertInstanceOf(BarrelBlockEntity.class, game.level.getBlockEntity(pos));
		// An empty hand keeps the click from being an item use, so it reaches the barrel's own use
		// handling.
		game.hold(ItemStack.EMPTY);
		assertEquals(InteractionResult.SUCCESS, game.click(pos, Direction.UP));
		// ChestMenu is the menu that the vanilla barrel block entity opens.
		assertInstanceOf(ChestMenu.class, game.player.containerMenu);
	}

	@Test
	void anOldBarrelIdResolvesToItsNewOneButSpruceHasNoOldId() {
		// This program registers only the spruce and custom-wood barrels; the vanilla-wood ones are the barrel mod's (its stand-in).
		Block barrel = BuiltInRegistries.BLOCK.getValue(MoreBarrelVariants.withModId("oak_barrel"));
		Item item = barrel.asItem();
		Identifier old = Identifier.fromNamespaceAndPath("lolmblv", "oak_barrel");

		// assertInstanceOf returns its argument, so the same lookup both checks the type and is
		// compared by identity.
		assertSame(barrel, assertInstanceOf(BarrelBlock.class, BuiltInRegistries.BLOCK.getValue(old)));
		assertSame(barrel, BuiltInRegistries.BLOCK.getValue(ResourceKey.create(Registries.BLOCK, old)));
		// Lookup by key returns an Optional holder, so orElseThrow fails the test if the old item
		// id is missing.
		assertSame(item, BuiltInRegistries.ITEM.get(ResourceKey.create(Registries.ITEM, old)).orElseThrow().value());
		// The old item id has to be found both as an Identifier and as a ResourceKey.
		assertTrue(BuiltInRegistries.ITEM.containsKey(old) && BuiltInRegistries.ITEM.containsKey(ResourceKey.create(Registries.ITEM, old)));

		assertTrue(BuiltInRegistries.BLOCK.containsKey(MoreBarrelVariants.withModId("spruce_barrel")));
		// spruce_barrel exists under the mod id, but the old namespace must not resolve it.
		assertFalse(BuiltInRegistries.BLOCK.containsKey(Identifier.fromNamespaceAndPath("lolmblv", "spruce_barrel")));
	}
}
