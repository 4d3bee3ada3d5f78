// Stand-in for Minecraft's pickaxes: an item with the pickaxe tool rules of its material.
package net.minecraft.world.item;

public class PickaxeItem extends Item {
	public PickaxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Properties properties) {
		super(properties.pickaxe(material, attackDamage, attackSpeed));
	}
}
