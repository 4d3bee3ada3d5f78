package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.network.Connection;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

class ShrogiumModTest {
	private final Sandbox game = new Sandbox();

	@Test
	void theOreMinedWithAPickaxeDropsRawShrogium() {
		BlockPos ore = game.place(0, 1, 0, ShrogiumMod.SHROGIUM_ORE.defaultBlockState());
		game.hold(new ItemStack(Items.DIAMOND_PICKAXE));

		assertTrue(game.player.gameMode.destroyBlock(ore));

		assertEquals(1, game.dropped(ShrogiumMod.RAW_SHROGIUM));
	}

	@Test
	void puttingOnAShrogiumPieceEchoesTheEquipSound() {
		game.level.removeEntity(game.player);
		game.server.getPlayerList().placeNewPlayer(new Connection(), game.player, CommonListenerCookie.createInitial(game.player.getGameProfile()));
		game.tick(1);

		game.player.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ShrogiumMod.SHROGIUM_HELMET));
		game.tick(2);
		assertFalse(game.level.playedSounds.contains(SoundEvents.ARMOR_EQUIP_NETHERITE.value()));
		game.tick(1);
		assertTrue(game.level.playedSounds.contains(SoundEvents.ARMOR_EQUIP_NETHERITE.value()));
	}
}
