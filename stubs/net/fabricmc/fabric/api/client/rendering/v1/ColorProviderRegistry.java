// Stand-in for Fabric's ColorProviderRegistry: registers item and block colour providers with the client's ItemColors / BlockColors.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColor;
import net.minecraft.client.color.item.ItemColor;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;

@FunctionalInterface
public interface ColorProviderRegistry<T, P> {
	/**
	 * Registers straight into the client's colour tables, which must already exist; Fabric's
	 * registry instead holds providers until those tables are created.
	 */
	ColorProviderRegistry<ItemLike, ItemColor> ITEM = (provider, items) -> Minecraft.getInstance().getItemColors().register(provider, items);
	ColorProviderRegistry<Block, BlockColor> BLOCK = (provider, blocks) -> Minecraft.getInstance().getBlockColors().register(provider, blocks);

	@SuppressWarnings("unchecked")
	void register(P provider, T... objects);
}
