// Stand-in for Minecraft's client (Minecraft): one instance holding the client level, game mode, screen and the render registries (colours, models, renderers); it draws nothing.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
	private static Minecraft instance;
	public ClientLevel level;
	public MultiPlayerGameMode gameMode;
	public Player player;
	public Screen screen;
	public final Font font = new Font();
	private final ResourceManager resourceManager = ResourceManager.classPath("assets");
	private final TextureManager textureManager = new TextureManager();
	private final BlockColors blockColors = new BlockColors();
	private final ItemColors itemColors = new ItemColors();
	private final ModelManager modelManager = new ModelManager();
	private final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher(modelManager, blockColors);
	private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
	private final ItemRenderer itemRenderer = new ItemRenderer(this);
	private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher(this);
	private final List<Runnable> tasks = new ArrayList<>();
	private int ticks = 0;

	public Minecraft() {
		this.gameMode = new MultiPlayerGameMode(this);
	}

	public static synchronized Minecraft getInstance() {
		if (instance == null) {
			instance = new Minecraft();
		}
		return instance;
	}

	public ResourceManager getResourceManager() {
		return resourceManager;
	}

	public TextureManager getTextureManager() {
		return textureManager;
	}

	public BlockColors getBlockColors() {
		return blockColors;
	}

	public ItemColors getItemColors() {
		return itemColors;
	}

	public ModelManager getModelManager() {
		return modelManager;
	}

	public BlockRenderDispatcher getBlockRenderer() {
		return blockRenderer;
	}

	public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
		return blockEntityRenderDispatcher;
	}

	public ItemRenderer getItemRenderer() {
		return itemRenderer;
	}

	public EntityRenderDispatcher getEntityRenderDispatcher() {
		return entityRenderDispatcher;
	}

	/** The vanilla model layers plus every layer mods registered. */
	public EntityModelSet getEntityModels() {
		java.util.Map<ModelLayerLocation, LayerDefinition> roots = ModelLayers.createRoots();
		roots.putAll(EntityModelLayerRegistry.createRoots());
		return new EntityModelSet(roots);
	}

	/** A resource reload: bakes all models again and makes fresh entity renderers. */
	public void reloadResourcePacks() {
		modelManager.reload(resourceManager, textureManager, ProfilerFiller.EMPTY);
		entityRenderDispatcher.resetRenderers();
	}

	public void setScreen(Screen screen) {
		if (this.screen != null) {
			this.screen.removed();
		}
		this.screen = screen;
		if (screen != null) {
			// Every screen is given a fixed 427 by 240 GUI size here, where Minecraft uses the
			// window's scaled width and height.
			screen.init(this, 427, 240);
		}
	}

	public void setLevel(ClientLevel level) {
		this.level = level;
	}

	/**
	 * This is always true here, where Minecraft checks whether the calling thread is its own game
	 * thread.
	 */
	public boolean isSameThread() {
		return true;
	}

	/**
	 * The task runs at once on the calling thread. Any tasks it queues in turn also run before
	 * this returns, oldest first.
	 */
	public void execute(Runnable task) {
		tasks.add(task);
		runTasks();
	}

	private void runTasks() {
		while (!tasks.isEmpty()) {
			tasks.remove(0).run();
		}
	}

	/** One client tick: the open screen ticks. */
	public void tick() {
		ticks++;
		if (screen != null) {
			screen.tick();
		}
	}
}
