// Stand-in for Minecraft's BlockEntityType: creates a block entity kind for its blocks.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Unlike Minecraft, SIGN, BED and BANNER list only the oak sign, the white bed and the white
 * banners, so isValid rejects other woods and colours. CHEST also covers the trapped chest, which
 * Minecraft gives its own TRAPPED_CHEST type.
 */
public class BlockEntityType<T extends BlockEntity> implements net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityType {
	public static final BlockEntityType<SignBlockEntity> SIGN = register("sign", SignBlockEntity::new, Blocks.OAK_SIGN);
	public static final BlockEntityType<ChiseledBookShelfBlockEntity> CHISELED_BOOKSHELF = register("chiseled_bookshelf", ChiseledBookShelfBlockEntity::new, Blocks.CHISELED_BOOKSHELF);
	public static final BlockEntityType<ChestBlockEntity> CHEST = register("chest", ChestBlockEntity::new, Blocks.CHEST, Blocks.TRAPPED_CHEST);
	public static final BlockEntityType<BarrelBlockEntity> BARREL = register("barrel", BarrelBlockEntity::new, Blocks.BARREL);
	public static final BlockEntityType<ShulkerBoxBlockEntity> SHULKER_BOX = register("shulker_box", ShulkerBoxBlockEntity::new, shulkerBoxes());
	public static final BlockEntityType<BedBlockEntity> BED = register("bed", BedBlockEntity::new, Blocks.WHITE_BED);
	public static final BlockEntityType<BannerBlockEntity> BANNER = register("banner", BannerBlockEntity::new, Blocks.WHITE_BANNER, Blocks.WHITE_WALL_BANNER);
	private final BlockEntitySupplier<? extends T> factory;
	private final Set<Block> validBlocks;

	public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
		this.factory = factory;
		this.validBlocks = new java.util.LinkedHashSet<>(validBlocks);
	}

	private static <T extends BlockEntity> BlockEntityType<T> register(String name, BlockEntitySupplier<T> factory, Block... blocks) {
		return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.withDefaultNamespace(name), new BlockEntityType<>(factory, Set.of(blocks)));
	}

	private static Block[] shulkerBoxes() {
		java.util.List<Block> boxes = new java.util.ArrayList<>(Blocks.SHULKER_BOXES.values());
		boxes.add(Blocks.SHULKER_BOX);
		return boxes.toArray(Block[]::new);
	}

	public T create(BlockPos pos, BlockState state) {
		return factory.create(pos, state);
	}

	public boolean isValid(BlockState state) {
		return validBlocks.contains(state.getBlock());
	}

	@FunctionalInterface
	public interface BlockEntitySupplier<T extends BlockEntity> {
		T create(BlockPos pos, BlockState state);
	}

	/** Fabric's FabricBlockEntityType: one more block may hold this block entity. */
	@Override
	public void addSupportedBlock(Block block) {
		validBlocks.add(block);
	}
}
