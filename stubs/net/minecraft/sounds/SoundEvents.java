// Stand-in for Minecraft's SoundEvents: the vanilla sounds the project plays, registered under their vanilla ids.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class SoundEvents {
	public static final SoundEvent ARMOR_STAND_PLACE = register("entity.armor_stand.place");
	public static final SoundEvent BOTTLE_FILL = register("item.bottle.fill");
	public static final SoundEvent FIRECHARGE_USE = register("item.firecharge.use");
	public static final SoundEvent FLINTANDSTEEL_USE = register("item.flintandsteel.use");
	public static final SoundEvent GLOW_ITEM_FRAME_ROTATE_ITEM = register("entity.glow_item_frame.rotate_item");
	public static final SoundEvent ITEM_FRAME_ROTATE_ITEM = register("entity.item_frame.rotate_item");
	public static final SoundEvent SHEEP_SHEAR = register("entity.sheep.shear");
	public static final SoundEvent AXE_STRIP = register("item.axe.strip");
	public static final SoundEvent AXE_SCRAPE = register("item.axe.scrape");
	public static final SoundEvent AXE_WAX_OFF = register("item.axe.wax_off");
	public static final SoundEvent HONEYCOMB_WAX_ON = register("item.honeycomb.wax_on");
	public static final SoundEvent HOE_TILL = register("item.hoe.till");
	public static final SoundEvent SHOVEL_FLATTEN = register("item.shovel.flatten");
	public static final SoundEvent GENERIC_EXTINGUISH_FIRE = register("entity.generic.extinguish_fire");
	public static final SoundEvent CANDLE_EXTINGUISH = register("block.candle.extinguish");
	public static final SoundEvent BEEHIVE_SHEAR = register("block.beehive.shear");
	public static final SoundEvent SWEET_BERRY_BUSH_PICK_BERRIES = register("block.sweet_berry_bush.pick_berries");
	public static final SoundEvent COMPOSTER_FILL = register("block.composter.fill");
	public static final SoundEvent COMPOSTER_FILL_SUCCESS = register("block.composter.fill_success");
	public static final SoundEvent CHISELED_BOOKSHELF_INSERT = register("block.chiseled_bookshelf.insert");
	public static final SoundEvent CHISELED_BOOKSHELF_PICKUP = register("block.chiseled_bookshelf.pickup");
	public static final SoundEvent DYE_USE = register("item.dye.use");
	public static final SoundEvent INK_SAC_USE = register("item.ink_sac.use");
	public static final SoundEvent GLOW_INK_SAC_USE = register("item.glow_ink_sac.use");
	public static final SoundEvent ITEM_BREAK = register("entity.item.break");
	public static final SoundEvent GENERIC_EAT = register("entity.generic.eat");
	public static final SoundEvent STONE_BREAK = register("block.stone.break");
	public static final SoundEvent WOOD_BREAK = register("block.wood.break");
	public static final SoundEvent GRASS_BREAK = register("block.grass.break");
	public static final SoundEvent CROP_BREAK = register("block.crop.break");
	public static final SoundEvent METAL_BREAK = register("block.metal.break");
	public static final SoundEvent GLASS_BREAK = register("block.glass.break");
	public static final SoundEvent NOTE_BLOCK_HARP = register("block.note_block.harp");

	private SoundEvents() {
	}

	private static SoundEvent register(String path) {
		Identifier id = Identifier.withDefaultNamespace(path);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}
