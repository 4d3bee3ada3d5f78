package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.network.Connection;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

class ShrogiumModTest {
	private final Sandbox game = new Sandbox();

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
