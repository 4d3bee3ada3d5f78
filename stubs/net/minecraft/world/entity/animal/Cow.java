// Stand-in for Minecraft's Cow under its older package (net.minecraft.world.entity.animal): the vanilla cow's class.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Cow extends net.minecraft.world.entity.animal.cow.Cow {
	public Cow(EntityType<? extends Cow> type, Level level) {
		super(type, level);
	}
}
