/*
 * Tree grower that stores only a configured feature key and resolves it against the growing
 * world's registry on each method_11431 call. When the key is found, growth is handed to a
 * throwaway grower that returns that holder. method_11430 on this class throws, so only
 * method_11431 can drive it.
 */
package net.callarel.industrialsteel;

import java.util.Optional;

import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2647;
import net.minecraft.class_2680;
import net.minecraft.class_2794;
import net.minecraft.class_2975;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.class_6880;

final class NativeTreeGrower extends class_2647 {
    private final class_5321<class_2975<?, ?>> feature;

    NativeTreeGrower(class_5321<class_2975<?, ?>> feature) {
        this.feature = feature;
    }

    @Override
    protected class_6880<? extends class_2975<?, ?>> method_11430(class_5819 random, boolean flowers) {
        throw new IllegalStateException("NativeTreeGrower requires the active world registry");
    }

    @Override
    public boolean method_11431(class_3218 level, class_2794 generator, class_2338 pos, class_2680 state, class_5819 random) {
        // The feature is looked up in the world's registry, so growing is delegated to a grower bound to that entry
        Optional<? extends class_6880<class_2975<?, ?>>> holder =
                level.method_30349().method_30530(class_2378.field_25914).method_40264(feature);
        // When the key has no entry, the && short-circuits and the method returns false without
        // building a delegate or placing anything.
        return holder.isPresent() && new class_2647() {
            @Override
            protected class_6880<? extends class_2975<?, ?>> method_11430(class_5819 rng, boolean flowers) {
                return holder.get();
            }
        }.method_11431(level, generator, pos, state, random);
    }
}
