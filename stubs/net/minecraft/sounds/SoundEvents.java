// Stand-in for Minecraft's SoundEvents: the vanilla sounds the project plays, registered under their vanilla ids.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Only the sounds declared here exist in this stub; any other vanilla sound has no field and is
 * never registered.
 */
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
	public static final SoundEvent ANVIL_USE = register("block.anvil.use");
	public static final SoundEvent BUCKET_EMPTY = register("item.bucket.empty");
	public static final SoundEvent BUCKET_FILL = register("item.bucket.fill");
	public static final SoundEvent BUNDLE_DROP_CONTENTS = register("item.bundle.drop_contents");
	public static final SoundEvent CANDLE_PLACE = register("block.candle.place");
	public static final SoundEvent COPPER_PLACE = register("block.copper.place");
	public static final SoundEvent COW_AMBIENT = register("entity.cow.ambient");
	public static final SoundEvent COW_DEATH = register("entity.cow.death");
	public static final SoundEvent COW_HURT = register("entity.cow.hurt");
	public static final SoundEvent COW_MILK = register("entity.cow.milk");
	public static final SoundEvent COW_STEP = register("entity.cow.step");
	public static final SoundEvent CROP_PLANTED = register("item.crop.plant");
	public static final SoundEvent ENDERMAN_TELEPORT = register("entity.enderman.teleport");
	public static final SoundEvent FENCE_GATE_CLOSE = register("block.fence_gate.close");
	public static final SoundEvent FENCE_GATE_OPEN = register("block.fence_gate.open");
	public static final SoundEvent GENERIC_SPLASH = register("entity.generic.splash");
	public static final SoundEvent GENERIC_SWIM = register("entity.generic.swim");
	public static final net.minecraft.core.Holder<SoundEvent> HARNESS_EQUIP = registerForHolder("entity.happy_ghast.equip");
	public static final SoundEvent HARNESS_UNEQUIP = register("entity.happy_ghast.unequip");
	public static final SoundEvent IRON_DOOR_CLOSE = register("block.iron_door.close");
	public static final SoundEvent IRON_DOOR_OPEN = register("block.iron_door.open");
	public static final SoundEvent IRON_TRAPDOOR_CLOSE = register("block.iron_trapdoor.close");
	public static final SoundEvent IRON_TRAPDOOR_OPEN = register("block.iron_trapdoor.open");
	public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup");
	public static final SoundEvent METAL_PRESSURE_PLATE_CLICK_OFF = register("block.metal_pressure_plate.click_off");
	public static final SoundEvent METAL_PRESSURE_PLATE_CLICK_ON = register("block.metal_pressure_plate.click_on");
	public static final SoundEvent MOOSHROOM_CONVERT = register("entity.mooshroom.convert");
	public static final SoundEvent MOOSHROOM_EAT = register("entity.mooshroom.eat");
	public static final SoundEvent MOOSHROOM_MILK = register("entity.mooshroom.milk");
	public static final SoundEvent MOOSHROOM_MILK_SUSPICIOUSLY = register("entity.mooshroom.suspicious_milk");
	public static final SoundEvent MOOSHROOM_SHEAR = register("entity.mooshroom.shear");
	public static final SoundEvent PISTON_CONTRACT = register("block.piston.contract");
	public static final SoundEvent PISTON_EXTEND = register("block.piston.extend");
	public static final SoundEvent RESPAWN_ANCHOR_CHARGE = register("block.respawn_anchor.charge");
	public static final SoundEvent SNOW_PLACE = register("block.snow.place");
	public static final SoundEvent STONE_BUTTON_CLICK_OFF = register("block.stone_button.click_off");
	public static final SoundEvent STONE_BUTTON_CLICK_ON = register("block.stone_button.click_on");
	public static final SoundEvent STONE_PLACE = register("block.stone.place");
	public static final SoundEvent STONE_PRESSURE_PLATE_CLICK_OFF = register("block.stone_pressure_plate.click_off");
	public static final SoundEvent STONE_PRESSURE_PLATE_CLICK_ON = register("block.stone_pressure_plate.click_on");
	public static final SoundEvent WOODEN_BUTTON_CLICK_OFF = register("block.wooden_button.click_off");
	public static final SoundEvent WOODEN_BUTTON_CLICK_ON = register("block.wooden_button.click_on");
	public static final SoundEvent WOODEN_DOOR_CLOSE = register("block.wooden_door.close");
	public static final SoundEvent WOODEN_DOOR_OPEN = register("block.wooden_door.open");
	public static final SoundEvent WOODEN_PRESSURE_PLATE_CLICK_OFF = register("block.wooden_pressure_plate.click_off");
	public static final SoundEvent WOODEN_PRESSURE_PLATE_CLICK_ON = register("block.wooden_pressure_plate.click_on");
	public static final SoundEvent WOODEN_TRAPDOOR_CLOSE = register("block.wooden_trapdoor.close");
	public static final SoundEvent WOODEN_TRAPDOOR_OPEN = register("block.wooden_trapdoor.open");
	public static final net.minecraft.core.Holder<SoundEvent> ARMOR_EQUIP_NETHERITE = registerForHolder("item.armor.equip_netherite");

	private SoundEvents() {
	}

	private static net.minecraft.core.Holder.Reference<SoundEvent> registerForHolder(String path) {
		Identifier id = Identifier.withDefaultNamespace(path);
		return Registry.registerForHolder(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}

	private static SoundEvent register(String path) {
		Identifier id = Identifier.withDefaultNamespace(path);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
	}
}
