package net.callarel.industrialsteel;

import net.fabricmc.fabric.api.registry.CompostableRegistry;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.world.item.Item;

final class PortWoodItems {
    private PortWoodItems() {
    }

    /**
     * Leaves are only compostable and get no fuel value. Saplings are both compostable and fuel.
     */
    static void register(Item item, String path) {
        if (path.endsWith("_leaves")) {
            CompostableRegistry.INSTANCE.add(item, 0.65F);
            return;
        }
        if (path.endsWith("_sapling")) {
            CompostableRegistry.INSTANCE.add(item, 0.3F);
        }

        // Vanilla wood-gradient values: slabs burn for half as long as
        // planks, while buttons and saplings burn for one third as long.
        int ticks = path.endsWith("_sapling") || path.endsWith("_button")
                ? 100
                : path.endsWith("_slab") ? 150 : 300;
        // Scaled by baseSmeltTime / 200: at 200 a plank stays 300 ticks. Multiplication comes
        // before the integer division, so the fraction is not lost. Each call adds one more
        // listener.
        FuelValueEvents.BUILD.register((builder, context) ->
                builder.add(item, ticks * context.baseSmeltTime() / 200));
    }
}
