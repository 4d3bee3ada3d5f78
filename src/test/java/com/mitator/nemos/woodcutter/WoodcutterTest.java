/*
 * Checks the woodcutting recipes end to end. A player joins the sandbox server, and the last
 * packet sent on that connection is encoded as a ClientboundUpdateRecipesPacket, then decoded and
 * handled by a new client listener. The client's mod recipe manager is expected to hold a single
 * entry, oak log to oak planks. The test then asks the server level's recipe manager for a
 * woodcutting match on an oak log and expects four planks.
 */
package com.mitator.nemos.woodcutter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import com.mitator.nemos.woodcutter.interfaces.ModRecipeManagerGetter;
import com.mitator.nemos.woodcutter.network.protocol.game.ClientboundUpdateRecipesPacket;
import com.mitator.nemos.woodcutter.recipe.WoodcutterRecipeTypes;
import com.mitator.nemos.woodcutter.recipe.display.WoodcuttingRecipeDisplay;

import net.callarel.industrialsteel.Sandbox;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.network.Connection;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.network.CommonListenerCookie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.SingleRecipeInput;

class WoodcutterTest {
	private final Sandbox game = new Sandbox();

	@Test
	void aPlayerJoiningAFreshServerGetsTheWoodcuttingRecipesAndOneIsFound() {
		Connection connection = new Connection();
		game.server.getPlayerList().placeNewPlayer(connection, game.player, CommonListenerCookie.createInitial(game.player.getGameProfile()));
		RegistryFriendlyByteBuf sent = new RegistryFriendlyByteBuf();
		// The cast requires the recipe update to be the final packet placeNewPlayer sends. If any
		// other packet comes last, the cast throws and the test fails.
		ClientboundUpdateRecipesPacket.CODEC.encode(sent, (ClientboundUpdateRecipesPacket) connection.sent.get(connection.sent.size() - 1));

		ClientPacketListener client = new ClientPacketListener(Minecraft.getInstance(), new Connection(), null);
		// Decoding from the same buffer round-trips the packet through its codec before handle
		// applies it to the client side.
		ClientboundUpdateRecipesPacket.CODEC.decode(sent).handle(client);
		// The cast requires the client listener to implement ModRecipeManagerGetter.
		List<WoodcuttingRecipeDisplay.GroupEntry> entries = ((ModRecipeManagerGetter) client).nemosWoodcutter$getModRecipeManager().woodcuttingRecipes().entries();
		assertEquals(1, entries.size());
		assertTrue(entries.get(0).input().test(new ItemStack(Items.OAK_LOG)));
		assertTrue(entries.get(0).display().resultDisplay().is(Items.OAK_PLANKS));
		assertTrue(BuiltInRegistries.RECIPE_BOOK_CATEGORY.containsKey(Identifier.fromNamespaceAndPath("nemos_woodcutter", "woodcutter")));

		var found = game.level.getRecipeManager().getRecipeFor(WoodcutterRecipeTypes.WOODCUTTING.get(), new SingleRecipeInput(new ItemStack(Items.OAK_LOG)), game.level);
		// orElseThrow fails the test if no recipe matches. assemble on the matched recipe gives
		// the output stack, whose count must be 4.
		assertEquals(4, found.orElseThrow().value().assemble(new SingleRecipeInput(new ItemStack(Items.OAK_LOG))).getCount());
	}
}
