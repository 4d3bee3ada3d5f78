// Stand-in for Minecraft's MushroomCowRenderState: a mooshroom's variant and the block model on its back.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.block.BlockModelRenderState;
import net.minecraft.world.entity.animal.cow.MushroomCow;

public class MushroomCowRenderState extends LivingEntityRenderState {
	public MushroomCow.Variant variant = MushroomCow.Variant.RED;
	public final BlockModelRenderState mushroomModel = new BlockModelRenderState();
}
