/*
 * Describes block, item and creative-tab registration as one interface. Each register method
 * returns a Supplier for the registered object. Block and item properties can be passed directly
 * or through a supplier. createCreativeModeTab only hands out a builder; the tab itself goes
 * through registerCreativeModeTab.
 */
package com.mitator.nemos.woodcutter.platform.services;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public interface IRegistryHelper {

    Supplier<Block> registerBlock(String name, Function<BlockBehaviour.Properties, Block> blockFactory, BlockBehaviour.Properties properties);

    Supplier<Block> registerBlock(String name, Function<BlockBehaviour.Properties, Block> blockFactory, Supplier<BlockBehaviour.Properties> properties);

    Supplier<Item> registerItem(String name, Function<Item.Properties, Item> itemFactory, Item.Properties properties);

    Supplier<Item> registerItem(String name, Function<Item.Properties, Item> itemFactory, Supplier<Item.Properties> properties);

    <T extends CreativeModeTab> Supplier<T> registerCreativeModeTab(String name, Supplier<T> tab);

    CreativeModeTab.Builder createCreativeModeTab();
}
