// Stand-in for Minecraft's DefaultAttributes: each living entity type's attribute supplier (Fabric's registry adds to it).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.cow.Cow;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.animal.sheep.Sheep;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
	private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

	static {
		// Only seven types get a supplier here, while Minecraft's table covers every living type.
		// getSupplier throws for any other type, such as a pig.
		SUPPLIERS.put(EntityType.PLAYER, Player.createAttributes().build());
		SUPPLIERS.put(EntityType.ARMOR_STAND, LivingEntity.createLivingAttributes().build());
		SUPPLIERS.put(EntityType.COW, Cow.createAttributes().build());
		SUPPLIERS.put(EntityType.MOOSHROOM, Cow.createAttributes().build());
		SUPPLIERS.put(EntityType.SHEEP, Sheep.createAttributes().build());
		SUPPLIERS.put(EntityType.HORSE, AbstractHorse.createBaseHorseAttributes().build());
		// Zombies get plain monster attributes here, not Minecraft's Zombie.createAttributes
		// values.
		SUPPLIERS.put(EntityType.ZOMBIE, net.minecraft.world.entity.monster.Monster.createMonsterAttributes().build());
	}

	private DefaultAttributes() {
	}

	public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
		AttributeSupplier supplier = SUPPLIERS.get(type);
		if (supplier == null) {
			throw new IllegalStateException("No attribute supplier for " + type);
		}
		return supplier;
	}

	public static boolean hasSupplier(EntityType<?> type) {
		return SUPPLIERS.containsKey(type);
	}

	/** Sets a type's supplier, as Fabric's FabricDefaultAttributeRegistry does. */
	public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
		SUPPLIERS.put(type, supplier);
	}
}
