/*
 * Registers six sound events under the "ideas" namespace as static fields, set when the class
 * first initializes; calling the empty bootstrap forces that initialization at a chosen time.
 */
package net.callarel.industrialsteel;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class SomnaraEffectSounds {
	public static final class_3414 ATTUNE = register("somnara.ritual.attune");
	public static final class_3414 ACTIVATE = register("somnara.gate.activate");
	public static final class_3414 DEPART = register("somnara.gate.depart");
	public static final class_3414 ARRIVE = register("somnara.gate.arrive");
	public static final class_3414 RESCUE = register("somnara.cloud.rescue");
	public static final class_3414 DESCEND = register("somnara.dark.descend");

	private SomnaraEffectSounds() {
	}

	public static void bootstrap() {
	}

	/**
	 * Uses one id for both the registry key and the sound event, so the two always match; reusing
	 * a name would register a duplicate key.
	 */
	private static class_3414 register(String name) {
		class_2960 id = class_2960.method_60655("ideas", name);
		return class_2378.method_39197(class_7923.field_41172, class_5321.method_29179(class_7924.field_41225, id), class_3414.method_47908(id));
	}
}
