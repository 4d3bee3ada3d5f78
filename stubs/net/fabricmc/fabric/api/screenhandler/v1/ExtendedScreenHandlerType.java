// Stand-in for Fabric API's ExtendedScreenHandlerType (older form): a menu type whose client copy reads opening data from a buffer.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class ExtendedScreenHandlerType<T extends AbstractContainerMenu> extends MenuType<T> {
	private final ExtendedFactory<T> factory;

	public ExtendedScreenHandlerType(ExtendedFactory<T> factory) {
		super((containerId, inventory) -> {
			throw new UnsupportedOperationException("An extended menu type needs its opening data");
		});
		this.factory = factory;
	}

	/** Builds the client's copy of the menu from the opening data the server wrote. */
	public T create(int containerId, Inventory inventory, FriendlyByteBuf buf) {
		return factory.create(containerId, inventory, buf);
	}

	@FunctionalInterface
	public interface ExtendedFactory<T extends AbstractContainerMenu> {
		T create(int syncId, Inventory inventory, FriendlyByteBuf buf);
	}
}
