/*
 * Each test drives its own Sandbox game to check the chest variants. Every registered
 * MoreChestBlock must carry the matching block entity and open a ChestMenu on an empty-hand click.
 * The survival inventory tab's icon must be the oak chest item. An open oak trapped chest must
 * light a lamp beside it while a plain one must not, and the render dispatcher must draw two
 * modded chests and the vanilla chest with the expected textures.
 */
package dev.quavoza.mcv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import dev.quavoza.mcv.block.MoreChestBlock;
import dev.quavoza.mcv.block.MoreTrappedChestBlock;
import dev.quavoza.mcv.block.entity.MoreChestBlockEntity;
import dev.quavoza.mcv.block.entity.MoreTrappedChestBlockEntity;
import dev.quavoza.mcv.init.FabricMoreChestVariantsBlocks;
import dev.quavoza.mcv.init.FabricMoreChestVariantsItems;
import com.mojang.blaze3d.vertex.PoseStack;

import net.callarel.industrialsteel.Sandbox;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RedstoneLampBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

class MoreChestVariantsTest {
	private final Sandbox game = new Sandbox();

	@Test
	void aChestOfEachWoodOpensAsAChest() {
		// Counts the matched blocks and also spaces them: the n-th chest goes to x = 2n, so chests
		// sit at x 0, 2, 4 and so on, with an empty block between neighbours.
		int chests = 0;
		for (var block : BuiltInRegistries.BLOCK) {
			if (!(block instanceof MoreChestBlock)) {
				continue;
			}
			BlockPos pos = game.place(2 * chests++, 1, 0, block.defaultBlockState());
			// Trapped variants must hold the trapped block entity and every other variant the
			// plain one; the block's name is the failure message, so a miss names the variant.
			Class<?> entity = block instanceof MoreTrappedChestBlock ? MoreTrappedChestBlockEntity.class : MoreChestBlockEntity.class;
			assertTrue(entity.isInstance(game.level.getBlockEntity(pos)), block.toString());
			// An empty main hand makes the click a plain open rather than a use of whatever was
			// held before.
			game.hold(ItemStack.EMPTY);
			assertEquals(InteractionResult.SUCCESS, game.click(pos, Direction.UP), block.toString());
			assertInstanceOf(ChestMenu.class, game.player.containerMenu);
			game.player.closeContainer();
		}
		// The expected number of registered variants, plain and trapped together; registering or
		// removing one means changing this count.
		assertEquals(42, chests);
	}

	@Test
	void theSurvivalInventoryTabShowsTheOakChest() {
		assertTrue(CreativeModeTab.TAB_INVENTORY.getIconItem().is(FabricMoreChestVariantsItems.OAK_CHEST_I));
	}

	@Test
	void anOpenTrappedChestPowersALampBesideItAndAPlainChestDoesNot() {
		for (var chest : List.of(FabricMoreChestVariantsBlocks.OAK_TRAPPED_CHEST, FabricMoreChestVariantsBlocks.OAK_CHEST)) {
			BlockPos pos = game.place(0, 1, 0, chest.defaultBlockState());
			BlockPos lamp = game.place(1, 1, 0, Blocks.REDSTONE_LAMP.defaultBlockState());
			game.click(pos, Direction.UP);
			// Right after opening, the lamp must be lit exactly when the chest is trapped, so the
			// plain chest expects false here.
			assertEquals(chest instanceof MoreTrappedChestBlock, game.level.getBlockState(lamp).getValue(RedstoneLampBlock.LIT), chest.toString());
			game.player.closeContainer();
			// Four ticks after closing must be enough for the lamp to go dark for both chests,
			// which also leaves it unlit before the next pass reuses the same positions.
			game.tick(4);
			assertFalse(game.level.getBlockState(lamp).getValue(RedstoneLampBlock.LIT), chest.toString());
		}
	}

	@Test
	void theDispatcherDrawsTheWoodChestsThroughTheRegisteredRendererWithTheirWoodsTexturesAndAVanillaChestWithItsOwn() {
		BlockEntityRenderDispatcher dispatcher = Minecraft.getInstance().getBlockEntityRenderDispatcher();
		// Maps each block id to the texture the renderer must have used last; Map.of has no fixed
		// iteration order, and each entry places its chest at the same position over the previous
		// one.
		Map.of("lolmcv:spruce_chest", "lolmcv:entity/chest/spruce", "lolmcv:frostpine_trapped_chest", "lolmcv:entity/chest/trapped/frostpine",
				"minecraft:chest", "minecraft:entity/chest/normal").forEach((block, texture) -> {
			BlockEntity chest = game.level.getBlockEntity(game.place(0, 1, 0, BuiltInRegistries.BLOCK.getValue(Identifier.parse(block)).defaultBlockState()));
			assertTrue(dispatcher.render(chest, 0, new PoseStack(), MultiBufferSource.immediate(), 0, 0), block);
			// Reads lastMaterial from the renderer the dispatcher holds for this block entity; its
			// texture must equal the mapped id.
			assertEquals(Identifier.parse(texture), ((ChestRenderer<?>) dispatcher.getRenderer(chest)).lastMaterial.texture());
		});
	}
}
