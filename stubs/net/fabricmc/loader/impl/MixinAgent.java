// Stand-in for Fabric Loader's launcher: a Java agent that applies the mods' mixin configs through Sponge Mixin.
package net.fabricmc.loader.impl;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class MixinAgent implements ClassFileTransformer {
	/** Classes Mixin never sees: the JDK, the libraries and this loader. */
	private static final String[] SKIPPED = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/", "org/objectweb/",
			"com/llamalad7/", "com/google/", "org/slf4j/", "org/junit/", "org/opentest4j/", "org/apiguardian/", "org/apache/",
			"it/unimi/", "org/joml/", "org/jetbrains/", "net/fabricmc/loader/"};

	private static final List<String> FAILURES = Collections.synchronizedList(new ArrayList<>());

	private final IMixinTransformer transformer;

	private MixinAgent(IMixinTransformer transformer) {
		this.transformer = transformer;
	}

	public static void premain(String args, Instrumentation instrumentation) {
		// a required mixin that fails to apply is an error, not a warning
		System.setProperty("mixin.env.ignoreRequired", "false");
		MixinBootstrap.init();
		for (ModDiscovery.Mod mod : ModDiscovery.mods()) {
			for (String config : mod.mixins()) {
				EnumExtension.prepare(config);
				Mixins.addConfiguration(config);
			}
		}
		StandInMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = StandInMixinService.transformerFactory.createTransformer();
		MixinExtrasBootstrap.init(); // after the transformer: MixinExtras registers its extensions with it
		instrumentation.addTransformer(new MixinAgent(transformer));
	}

	/** What went wrong applying mixins so far, one line per class (each was printed to stderr). */
	public static List<String> failures() {
		synchronized (FAILURES) {
			return List.copyOf(FAILURES);
		}
	}

	@Override
	public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
		if (loader == null || name == null || redefined != null) {
			return null;
		}
		for (String prefix : SKIPPED) {
			if (name.startsWith(prefix)) {
				return null;
			}
		}
		byte[] extended = bytes;
		try {
			extended = EnumExtension.apply(name, bytes);
			byte[] transformed = transformer.transformClass(MixinEnvironment.getDefaultEnvironment(), name.replace('/', '.'), extended);
			return transformed == bytes ? null : transformed;
		} catch (Throwable t) {
			FAILURES.add(name.replace('/', '.') + ": " + t);
			System.err.println("[mixin] Could not apply mixins to " + name.replace('/', '.') + ":");
			t.printStackTrace();
			return extended == bytes ? null : extended;
		}
	}
}
