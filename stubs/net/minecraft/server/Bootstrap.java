// Stand-in for Minecraft's Bootstrap: registers the vanilla content before any mod runs.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.gameevent.GameEvent;

public final class Bootstrap {
	private static boolean done;

	private Bootstrap() {
	}

	public static synchronized void bootStrap() {
		if (done) {
			return;
		}
		done = true;
		for (Class<?> content : new Class<?>[] {SoundEvents.class, GameEvent.class, DataComponents.class, Potions.class, Blocks.class, Items.class,
				EntityType.class, BlockEntityType.class, CreativeModeTabs.class}) {
			try {
				Class.forName(content.getName(), true, content.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		ComposterBlock.bootStrap();
	}
}
