// Stand-in for Fabric API's FabricItemGroupEntries: the entries of a creative tab that listeners add to.
package net.fabricmc.fabric.api.itemgroup.v1;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class FabricItemGroupEntries implements CreativeModeTab.Output {
	private final CreativeModeTab.Output output;

	public FabricItemGroupEntries(CreativeModeTab.Output output) {
		this.output = output;
	}

	@Override
	public void accept(ItemStack stack) {
		output.accept(stack);
	}
}
