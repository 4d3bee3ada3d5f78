// Stand-in for the Mixin @Shadow of Fabric Loader 0.19, which may also mark an enum mixin's constructor (the served Mixin's may not).
package org.spongepowered.asm.mixin;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR})
@Retention(RetentionPolicy.RUNTIME)
public @interface Shadow {
	String prefix() default "shadow$";

	boolean remap() default true;

	String[] aliases() default {};
}
