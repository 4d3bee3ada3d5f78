// Stand-in for Fabric's ModelModifier: hooks that replace models during a model load.
package net.fabricmc.fabric.api.client.model.loading.v1;

import net.minecraft.client.renderer.block.dispatch.BlockStateModel;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;

public final class ModelModifier {
	private ModelModifier() {
	}

	@FunctionalInterface
	public interface AfterBakeBlock {
		BlockStateModel modifyModelAfterBake(BlockStateModel model, Context context);

		interface Context {
			BlockState state();

			Identifier id();
		}
	}
}
