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
		// Only loads these classes so their static initialisers run; Minecraft's bootstrap also
		// freezes and validates the built-in registries.
		for (Class<?> content : new Class<?>[] {net.minecraft.core.Registry.class, SoundEvents.class, GameEvent.class, DataComponents.class, Potions.class, Blocks.class, Items.class,
				net.minecraft.core.particles.ParticleTypes.class, net.minecraft.world.level.levelgen.feature.Feature.class, net.minecraft.world.level.saveddata.maps.MapDecorationTypes.class, net.minecraft.stats.Stats.class, net.minecraft.world.effect.MobEffects.class, net.minecraft.world.entity.ai.attributes.Attributes.class, EntityType.class, BlockEntityType.class, CreativeModeTabs.class,
				net.minecraft.world.item.crafting.RecipeType.class, net.minecraft.world.item.crafting.RecipeSerializer.class, net.minecraft.world.inventory.MenuType.class}) {
			try {
				Class.forName(content.getName(), true, content.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException(e);
			}
		}
		ComposterBlock.bootStrap();
	}
}
