// Stand-in for Fabric's BuiltinItemRendererRegistry: code renderers for items (e.g. items drawn as a block entity).
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class BuiltinItemRendererRegistry {
	public static final BuiltinItemRendererRegistry INSTANCE = new BuiltinItemRendererRegistry();
	private final Map<Item, DynamicItemRenderer> renderers = new HashMap<>();

	private BuiltinItemRendererRegistry() {
	}

	public void register(ItemLike item, DynamicItemRenderer renderer) {
		if (renderers.putIfAbsent(item.asItem(), renderer) != null) {
			throw new IllegalArgumentException("Item " + item.asItem() + " already has a builtin renderer");
		}
	}

	public DynamicItemRenderer get(ItemLike item) {
		return renderers.get(item.asItem());
	}

	@FunctionalInterface
	public interface DynamicItemRenderer {
		void render(ItemStack stack, ItemTransforms.TransformType mode, PoseStack pose, MultiBufferSource buffers, int light, int overlay);
	}
}
