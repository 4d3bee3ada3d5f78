/*
 * Registers the redstone engineering content at startup: six plain crafting material items, then a
 * block and matching block item for every CircuitComponentBlock.Mode. Blocks that are
 * DelayedCircuitComponentBlock instances are gathered and passed to
 * DelayedCircuitBlockEntity.registerType in one call after the loop, by which point all of them
 * are registered.
 */
package net.callarel.industrialsteel;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;

public final class RedstoneEngineeringExpansion implements ModInitializer {
    /**
     * These paths are the same as the keys of the material table in RedstoneComponentTooltipQoL.
     */
    private static final String[] MATERIALS = {
            "redstone_circuit_board", "logic_wafer", "analog_core", "timing_crystal", "memory_cell", "sensor_lens"
    };

    @Override
    public void onInitialize() {
        for (String material : MATERIALS) registerItem(material);
        List<Block> delayed = new ArrayList<>();
        for (CircuitComponentBlock.Mode mode : CircuitComponentBlock.Mode.values()) {
            Block block = registerComponent(mode);
            // Only the blocks the factory built as the delayed subclass are collected here, chosen
            // by runtime type rather than by mode name.
            if (block instanceof DelayedCircuitComponentBlock) delayed.add(block);
        }
        DelayedCircuitBlockEntity.registerType(delayed.toArray(Block[]::new));
    }

    private static void registerItem(String path) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", path);
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
        Registry.register(BuiltInRegistries.ITEM, id,
                new Item(new Item.Properties().setId(key)));
    }

    private static Block registerComponent(CircuitComponentBlock.Mode mode) {
        Identifier id = Identifier.fromNamespaceAndPath("ideas", mode.id());
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, id);
        // Every component shares these properties: hardness 1.2 with blast resistance 5.0, copper
        // sounds, and light level 4 whenever the state's POWER is above 0 (otherwise 0).
        Block block = CircuitComponentBlock.create(mode, BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL).strength(1.2F, 5.0F)
                .sound(EngineeringSounds.COPPER)
                .lightLevel(state -> state.getValue(CircuitComponentBlock.POWER) > 0 ? 4 : 0)
                .setId(key));
        Registry.register(BuiltInRegistries.BLOCK, id, block);
        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        // The item reuses the block's id, and useBlockDescriptionPrefix makes it take its name
        // from the block's translation key.
        Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block,
                new Item.Properties().useBlockDescriptionPrefix().setId(itemKey)));
        return block;
    }
}
