// Stand-in for MO Glass's MoGlassBlocks: its 18 glass slabs (and their items), registered under mo_glass ids on first use.
package net.wimods.mo_glass;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class MoGlassBlocks {
	/** The 16 vanilla dye colours in their own order (DyeColor may hold more, appended by mods). */
	private static final DyeColor[] COLORS = {DyeColor.WHITE, DyeColor.ORANGE, DyeColor.MAGENTA, DyeColor.LIGHT_BLUE,
			DyeColor.YELLOW, DyeColor.LIME, DyeColor.PINK, DyeColor.GRAY, DyeColor.LIGHT_GRAY, DyeColor.CYAN,
			DyeColor.PURPLE, DyeColor.BLUE, DyeColor.BROWN, DyeColor.GREEN, DyeColor.RED, DyeColor.BLACK};

	public static final GlassSlabBlock GLASS_SLAB = register("glass_slab", GlassSlabBlock::new, Blocks.GLASS);
	public static final TintedGlassSlabBlock TINTED_GLASS_SLAB = register("tinted_glass_slab", TintedGlassSlabBlock::new, Blocks.TINTED_GLASS);
	/** Index i of STAINED_GLASS_SLABS is the block of key i of STAINED_GLASS_SLAB_KEYS. */
	public static final List<Block> STAINED_GLASS_SLABS;
	public static final List<ResourceKey<Block>> STAINED_GLASS_SLAB_KEYS;

	static {
		List<Block> slabs = new ArrayList<>();
		List<ResourceKey<Block>> keys = new ArrayList<>();
		for (DyeColor color : COLORS) {
			String name = color.getName() + "_stained_glass";
			Block glass = BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace(name));
			StainedGlassSlabBlock slab = register(name + "_slab", properties -> new StainedGlassSlabBlock(color, properties), glass);
			slabs.add(slab);
			keys.add(ResourceKey.create(Registries.BLOCK, BuiltInRegistries.BLOCK.getKey(slab)));
		}
		STAINED_GLASS_SLABS = Collections.unmodifiableList(slabs);
		STAINED_GLASS_SLAB_KEYS = Collections.unmodifiableList(keys);
	}

	private static <B extends Block> B register(String path, Function<BlockBehaviour.Properties, B> factory, Block source) {
		Identifier id = Identifier.fromNamespaceAndPath("mo_glass", path);
		B block = Registry.register(BuiltInRegistries.BLOCK, id, factory.apply(BlockBehaviour.Properties.ofFullCopy(source).setId(ResourceKey.create(Registries.BLOCK, id))));
		Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(block, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).useBlockDescriptionPrefix()));
		return block;
	}

	private MoGlassBlocks() {
	}
}
