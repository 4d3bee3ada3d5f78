// Stand-in for Minecraft's EquipmentAssets: the key space of worn-equipment textures.
package net.minecraft.world.item.equipment;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Has none of Minecraft's per-material asset keys, only the helper.
 */
public final class EquipmentAssets {
	public static final ResourceKey<? extends Registry<EquipmentAsset>> ROOT_ID = ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("equipment_asset"));

	private EquipmentAssets() {
	}

	public static ResourceKey<EquipmentAsset> createId(String path) {
		return ResourceKey.create(ROOT_ID, Identifier.withDefaultNamespace(path));
	}
}
