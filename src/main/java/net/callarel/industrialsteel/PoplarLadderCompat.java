/*
 * Registers a ladder block and its block item under the moreladders namespace when the mod
 * initializes, then adds the block to that namespace's main creative tab. The block is registered
 * first because the item wraps the registered block, and the tab listener reads the static field
 * filled in here.
 */
package net.callarel.industrialsteel;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

/**
 * Registers a poplar ladder in the More Ladders namespace and adds it to
 * that mod's creative tab.
 */
public final class PoplarLadderCompat implements ModInitializer {
    private static final Identifier ID = Identifier.fromNamespaceAndPath("moreladders", "poplar_ladder");
    private static final ResourceKey<CreativeModeTab> MORE_LADDERS_TAB = ResourceKey.create(
            Registries.CREATIVE_MODE_TAB,
            Identifier.fromNamespaceAndPath("moreladders", "main")
    );

    /**
     * Null until onInitialize has run, then holds the registered block instance.
     */
    public static Block POPLAR_LADDER;

    @Override
    public void onInitialize() {
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, ID);
        // The properties carry the same block key used for registration; pistons destroy this
        // ladder instead of pushing it.
        BlockBehaviour.Properties properties = BlockBehaviour.Properties.of()
                .forceSolidOff()
                .strength(0.4F)
                .sound(SoundType.LADDER)
                .noOcclusion()
                .pushReaction(PushReaction.DESTROY)
                .setId(blockKey);
        POPLAR_LADDER = Registry.register(
                BuiltInRegistries.BLOCK,
                blockKey,
                new LadderBlock(properties));

        ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, ID);
        Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(
                POPLAR_LADDER,
                new Item.Properties().setId(itemKey).useBlockDescriptionPrefix()));
        // The listener adds the ladder whenever the entries of the tab with that key are built.
        CreativeModeTabEvents.modifyOutputEvent(MORE_LADDERS_TAB)
                .register(entries -> entries.accept(POPLAR_LADDER));
    }
}
