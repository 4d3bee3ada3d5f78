/*
 * Both ModifyVariable hooks rewrite the incoming argument at the head of the lookup methods, so
 * the original code runs with the rewritten id or key. Both rely on ideas$canonicalBarrel, which
 * rewrites only when this registry's own key equals field_25105 or field_25108, the namespace is
 * "lolmblv" and the path is in a fixed set. When the id changes, the key hook builds a new key
 * under this registry's key.
 */
package net.callarel.industrialsteel.mixin;

import java.util.Set;

import net.minecraft.class_2370;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_5321;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Keeps legacy {@code lolmblv:<wood>_barrel} registry references resolving: lookups by id or key
 * in the block and item registries are redirected to {@code more_barrel_variants:<wood>_barrel}.
 * Any other id is passed through unchanged.
 */
@Mixin(class_2370.class)
public abstract class LegacyBarrelAliasesMixin<T> {
    @Unique
    private class_5321<? extends class_2378<T>> ideas$registryKey() {
        // Casts this to class_2378 to read its method_30517 key, which the alias check compares
        // against on every lookup.
        return ((class_2378<T>) (Object) this).method_30517();
    }

    /**
     * Only these paths are aliased, so any other "lolmblv" path, such as spruce_barrel, passes
     * through unchanged.
     */
    @Unique
    private static final Set<String> ideas$legacyBarrels = Set.of(
            "oak_barrel", "birch_barrel", "jungle_barrel", "acacia_barrel", "dark_oak_barrel",
            "mangrove_barrel", "cherry_barrel", "bamboo_barrel", "crimson_barrel", "warped_barrel");

    @Unique
    private class_2960 ideas$canonicalBarrel(class_2960 name) {
        if (name != null
                && (ideas$registryKey().equals(class_2378.field_25105)
                    || ideas$registryKey().equals(class_2378.field_25108))
                && name.method_12836().equals("lolmblv")
                && ideas$legacyBarrels.contains(name.method_12832())) {
            // The path is kept and only the namespace is swapped, so lolmblv:oak_barrel becomes
            // more_barrel_variants:oak_barrel.
            return new class_2960("more_barrel_variants", name.method_12832());
        }
        return name;
    }

    @ModifyVariable(method = {"method_10223(Lnet/minecraft/class_2960;)Ljava/lang/Object;", "method_10250(Lnet/minecraft/class_2960;)Z"}, at = @At("HEAD"), argsOnly = true)
    private class_2960 ideas$legacyBarrelLocation(class_2960 name) {
        return ideas$canonicalBarrel(name);
    }

    @ModifyVariable(method = {"method_29107(Lnet/minecraft/class_5321;)Ljava/lang/Object;", "method_40264(Lnet/minecraft/class_5321;)Ljava/util/Optional;", "method_35842(Lnet/minecraft/class_5321;)Z"}, at = @At("HEAD"), argsOnly = true)
    private class_5321<T> ideas$legacyBarrelKey(class_5321<T> key) {
        // A null key is returned as is, because the alias check needs key.method_29177().
        if (key == null) {
            return null;
        }
        class_2960 barrelId = ideas$canonicalBarrel(key.method_29177());
        // An unchanged id returns the same key instance, so only aliased keys create a new one.
        return barrelId.equals(key.method_29177())
                ? key
                : (class_5321) class_5321.method_29179((class_5321) ideas$registryKey(), barrelId);
    }
}
