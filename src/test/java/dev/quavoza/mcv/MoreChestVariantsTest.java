package dev.quavoza.mcv;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import dev.quavoza.mcv.block.MoreChestBlock;
import dev.quavoza.mcv.block.MoreTrappedChestBlock;
import dev.quavoza.mcv.block.entity.MoreChestBlockEntity;
import dev.quavoza.mcv.block.entity.MoreTrappedChestBlockEntity;
import net.callarel.industrialsteel.Sandbox;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;

class MoreChestVariantsTest {
	private final Sandbox game = new Sandbox();

	@Test
	void aChestOfEachWoodOpensAsAChest() {
		int chests = 0;
		for (var block : BuiltInRegistries.BLOCK) {
			if (!(block instanceof MoreChestBlock)) {
				continue;
			}
			BlockPos pos = game.place(2 * chests++, 1, 0, block.defaultBlockState());
			Class<?> entity = block instanceof MoreTrappedChestBlock ? MoreTrappedChestBlockEntity.class : MoreChestBlockEntity.class;
			assertTrue(entity.isInstance(game.level.getBlockEntity(pos)), block.toString());
			game.hold(ItemStack.EMPTY);
			assertEquals(InteractionResult.SUCCESS, game.click(pos, Direction.UP), block.toString());
			assertInstanceOf(ChestMenu.class, game.player.containerMenu);
			game.player.closeContainer();
		}
		assertEquals(42, chests);
	}
}
