// Stand-in for Minecraft's EntityRendererProvider: makes an entity renderer from the shared render context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockModelResolver;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
	EntityRenderer<T, ?> create(Context context);

	class Context {
		private final EntityRenderDispatcher entityRenderDispatcher;
		private final EntityModelSet modelSet;
		private final BlockRenderDispatcher blockRenderDispatcher;
		private final BlockModelResolver blockModelResolver;
		private final ItemRenderer itemRenderer;
		private final Font font;

		public Context(EntityRenderDispatcher entityRenderDispatcher, EntityModelSet modelSet, BlockRenderDispatcher blockRenderDispatcher, ItemRenderer itemRenderer, Font font) {
			this.entityRenderDispatcher = entityRenderDispatcher;
			this.modelSet = modelSet;
			this.blockRenderDispatcher = blockRenderDispatcher;
			this.blockModelResolver = new BlockModelResolver(blockRenderDispatcher);
			this.itemRenderer = itemRenderer;
			this.font = font;
		}

		public EntityRenderDispatcher getEntityRenderDispatcher() {
			return entityRenderDispatcher;
		}

		public ModelPart bakeLayer(ModelLayerLocation layer) {
			return modelSet.bakeLayer(layer);
		}

		public EntityModelSet getModelSet() {
			return modelSet;
		}

		public BlockRenderDispatcher getBlockRenderDispatcher() {
			return blockRenderDispatcher;
		}

		public BlockModelResolver getBlockModelResolver() {
			return blockModelResolver;
		}

		public ItemRenderer getItemRenderer() {
			return itemRenderer;
		}

		public Font getFont() {
			return font;
		}
	}
}
