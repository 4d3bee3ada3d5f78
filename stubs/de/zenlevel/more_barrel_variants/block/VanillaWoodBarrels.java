// Stand-in for the More Barrel Variants mod's own barrels: its vanilla-wood barrels (with items), registered on first use.
package de.zenlevel.more_barrel_variants.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class VanillaWoodBarrels {
	public static final List<Block> BARRELS = new ArrayList<>();

	static {
		for (String wood : List.of("oak", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "bamboo", "crimson", "warped")) {
			Identifier id = Identifier.fromNamespaceAndPath("more_barrel_variants", wood + "_barrel");
			Block barrel = Registry.register(BuiltInRegistries.BLOCK, id, new BarrelBlock(BlockBehaviour.Properties.ofFullCopy(Blocks.BARREL).setId(ResourceKey.create(Registries.BLOCK, id))));
			Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(barrel, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).useBlockDescriptionPrefix()));
			BlockEntityType.BARREL.addSupportedBlock(barrel);
			BARRELS.add(barrel);
		}
	}

	private VanillaWoodBarrels() {
	}
}
