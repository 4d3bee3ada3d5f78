// Stand-in for Minecraft's BlockEntityRenderers: the renderer provider for each block entity type (vanilla and registered by mods).
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BlockEntityRenderers {
	private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> PROVIDERS = new HashMap<>();

	static {
		// Only chest and shulker box providers are registered here; Minecraft registers many more
		// vanilla block entity renderers.
		register(BlockEntityType.CHEST, ChestRenderer::new);
		register(BlockEntityType.SHULKER_BOX, ShulkerBoxRenderer::new);
	}

	private BlockEntityRenderers() {
	}

	public static <T extends BlockEntity> void register(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
		PROVIDERS.put(type, provider);
	}

	public static BlockEntityRendererProvider<?> provider(BlockEntityType<?> type) {
		return PROVIDERS.get(type);
	}
}
