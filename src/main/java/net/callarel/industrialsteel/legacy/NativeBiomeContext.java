/*
 * Binds a registry of class_1959 values to the current thread while a build callback runs, so
 * isLoaded can consult it from code that gets no registry argument. withRegistry saves the outer
 * binding and puts it back afterwards, so calls can nest.
 */
package net.callarel.industrialsteel.legacy;

import java.util.function.Supplier;

import net.minecraft.class_1959;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_6880;

public final class NativeBiomeContext {
    private static final ThreadLocal<class_2378<class_1959>> CURRENT = new ThreadLocal<>();

    private NativeBiomeContext() {
    }

    public static <T> T withRegistry(class_2378<class_1959> registry, Supplier<T> build) {
        class_2378<class_1959> previous = CURRENT.get();
        CURRENT.set(registry);
        try {
            return build.get();
        } finally {
            // With no outer binding the slot is removed, so isLoaded returns false again once the
            // outermost call returns, even if build throws.
            if (previous == null) {
                CURRENT.remove();
            } else {
                CURRENT.set(previous);
            }
        }
    }

    /**
     * Outside any withRegistry call this returns false for every key; otherwise the key must
     * resolve through method_40264 to an entry that passes method_40227.
     */
    public static boolean isLoaded(class_5321<class_1959> key) {
        class_2378<class_1959> registry = CURRENT.get();
        return registry != null && registry.method_40264(key)
                .filter(class_6880::method_40227)
                .isPresent();
    }
}
