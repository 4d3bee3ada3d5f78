// Stand-in for Minecraft's EquipmentAsset: the key type of worn-equipment textures (an asset id; no contents on the server).
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
