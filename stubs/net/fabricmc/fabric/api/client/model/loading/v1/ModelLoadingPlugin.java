// Stand-in for Fabric's ModelLoadingPlugin: registered plugins are initialised per model load and their after-bake block modifiers run in order.
package net.fabricmc.fabric.api.client.model.loading.v1;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

@FunctionalInterface
public interface ModelLoadingPlugin {
	List<ModelLoadingPlugin> PLUGINS = new ArrayList<>();

	void initialize(Context pluginContext);

	static void register(ModelLoadingPlugin plugin) {
		PLUGINS.add(plugin);
	}

	/** A fresh plugin context for one model load: every registered plugin is initialised with it, in order. */
	static Context newContext() {
		Context context = new Context();
		for (ModelLoadingPlugin plugin : PLUGINS) {
			plugin.initialize(context);
		}
		return context;
	}

	/** Runs the context's after-bake block modifiers, in registration order, on one baked block state model. */
	static BlockStateModel modifyAfterBake(Context context, BlockStateModel model, BlockState state, Identifier id) {
		ModelModifier.AfterBakeBlock.Context modelContext = new ModelModifier.AfterBakeBlock.Context() {
			@Override
			public BlockState state() {
				return state;
			}

			@Override
			public Identifier id() {
				return id;
			}
		};
		return context.modifyBlockModelAfterBake().invoker().modifyModelAfterBake(model, modelContext);
	}

	final class Context {
		private final Event<ModelModifier.AfterBakeBlock> afterBakeBlock = EventFactory.createArrayBacked(ModelModifier.AfterBakeBlock.class, modifiers -> (model, context) -> {
			for (ModelModifier.AfterBakeBlock modifier : modifiers) {
				model = modifier.modifyModelAfterBake(model, context);
			}
			return model;
		});

		public Event<ModelModifier.AfterBakeBlock> modifyBlockModelAfterBake() {
			return afterBakeBlock;
		}
	}
}
