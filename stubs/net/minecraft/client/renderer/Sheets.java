// Stand-in for Minecraft's Sheets: the entity atlases (shulker boxes, beds, chests) and their materials.
package net.minecraft.client.renderer;

import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Stream;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.MaterialMapper;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;

public final class Sheets {
	public static final Identifier SHULKER_SHEET = Identifier.withDefaultNamespace("textures/atlas/shulker_boxes.png");
	public static final Identifier BED_SHEET = Identifier.withDefaultNamespace("textures/atlas/beds.png");
	public static final Identifier CHEST_SHEET = Identifier.withDefaultNamespace("textures/atlas/chest.png");
	public static final Identifier BLOCKS_SHEET = TextureAtlas.LOCATION_BLOCKS;
	public static final MaterialMapper CHEST_MAPPER = new MaterialMapper(CHEST_SHEET, "entity/chest");
	public static final Material DEFAULT_SHULKER_TEXTURE_LOCATION = new Material(SHULKER_SHEET, Identifier.withDefaultNamespace("entity/shulker/shulker"));
	/** The 16 vanilla colours, indexed by colour id. */
	public static final List<Material> SHULKER_TEXTURE_LOCATION = Stream.of("white", "orange", "magenta", "light_blue", "yellow", "lime", "pink",
			"gray", "light_gray", "cyan", "purple", "blue", "brown", "green", "red", "black")
			.map(name -> new Material(SHULKER_SHEET, Identifier.withDefaultNamespace("entity/shulker/shulker_" + name))).toList();
	/** One bed material per dye colour (every colour the enum has), by colour id. */
	public static final Material[] BED_TEXTURES = Stream.of(DyeColor.values()).sorted(Comparator.comparingInt(DyeColor::getId))
			.map(color -> new Material(BED_SHEET, Identifier.withDefaultNamespace("entity/bed/" + color.getName()))).toArray(Material[]::new);
	public static final Material CHEST_LOCATION = CHEST_MAPPER.defaultNamespaceApply("normal");
	public static final Material CHEST_LOCATION_LEFT = CHEST_MAPPER.defaultNamespaceApply("normal_left");
	public static final Material CHEST_LOCATION_RIGHT = CHEST_MAPPER.defaultNamespaceApply("normal_right");
	public static final Material CHEST_TRAP_LOCATION = CHEST_MAPPER.defaultNamespaceApply("trapped");
	public static final Material CHEST_TRAP_LOCATION_LEFT = CHEST_MAPPER.defaultNamespaceApply("trapped_left");
	public static final Material CHEST_TRAP_LOCATION_RIGHT = CHEST_MAPPER.defaultNamespaceApply("trapped_right");
	public static final Material CHEST_XMAS_LOCATION = CHEST_MAPPER.defaultNamespaceApply("christmas");
	public static final Material CHEST_XMAS_LOCATION_LEFT = CHEST_MAPPER.defaultNamespaceApply("christmas_left");
	public static final Material CHEST_XMAS_LOCATION_RIGHT = CHEST_MAPPER.defaultNamespaceApply("christmas_right");
	public static final Material ENDER_CHEST_LOCATION = CHEST_MAPPER.defaultNamespaceApply("ender");

	private Sheets() {
	}

	/** Every material of these sheets, for atlas stitching. */
	public static void getAllMaterials(Consumer<Material> consumer) {
		consumer.accept(DEFAULT_SHULKER_TEXTURE_LOCATION);
		SHULKER_TEXTURE_LOCATION.forEach(consumer);
		for (Material bed : BED_TEXTURES) {
			consumer.accept(bed);
		}
		Stream.of(CHEST_LOCATION, CHEST_LOCATION_LEFT, CHEST_LOCATION_RIGHT, CHEST_TRAP_LOCATION, CHEST_TRAP_LOCATION_LEFT,
				CHEST_TRAP_LOCATION_RIGHT, CHEST_XMAS_LOCATION, CHEST_XMAS_LOCATION_LEFT, CHEST_XMAS_LOCATION_RIGHT, ENDER_CHEST_LOCATION).forEach(consumer);
	}

	/** The chest material of a chest block entity: ender, Christmas, trapped or normal (by block id), by chest type. */
	public static Material chooseMaterial(BlockEntity blockEntity, ChestType type, boolean christmas) {
		// Picks by the block's registry path, ignoring namespace, while Minecraft picks by block
		// entity class (ender chest, then trapped chest). So here any block whose path is
		// ender_chest gets the ender material, and a trapped material needs a path ending in
		// trapped_chest. As in Minecraft, the ender check comes before the Christmas flag.
		String block = BuiltInRegistries.BLOCK.getKey(blockEntity.getBlockState().getBlock()).getPath();
		if (block.equals("ender_chest")) {
			return ENDER_CHEST_LOCATION;
		}
		if (christmas) {
			return chooseMaterial(type, CHEST_XMAS_LOCATION, CHEST_XMAS_LOCATION_LEFT, CHEST_XMAS_LOCATION_RIGHT);
		}
		if (block.endsWith("trapped_chest")) {
			return chooseMaterial(type, CHEST_TRAP_LOCATION, CHEST_TRAP_LOCATION_LEFT, CHEST_TRAP_LOCATION_RIGHT);
		}
		return chooseMaterial(type, CHEST_LOCATION, CHEST_LOCATION_LEFT, CHEST_LOCATION_RIGHT);
	}

	private static Material chooseMaterial(ChestType type, Material single, Material left, Material right) {
		return switch (type) {
			case LEFT -> left;
			case RIGHT -> right;
			default -> single;
		};
	}
}
