// Stand-in for Fabric Loader's enum-extension intrinsic (not in the served Mixin jar).
package org.spongepowered.asm.mixin;

public final class MixinIntrinsics {
	private MixinIntrinsics() {
	}

	/**
	 * The ordinal of the enum constant being built, inside an enum mixin's constant arguments. The
	 * stand-in loader replaces each such call with the ordinal the constant gets in the target enum,
	 * so this body only runs when called from anywhere else.
	 */
	public static int currentEnumOrdinal() {
		throw new IllegalStateException("MixinIntrinsics.currentEnumOrdinal() is only meaningful in an enum mixin's constants");
	}
}
