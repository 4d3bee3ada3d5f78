// Stand-in for Fabric Loader's enum extension: appends an enum mixin's constants to its target enum.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;
import org.objectweb.asm.commons.MethodRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.AbstractInsnNode;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.tree.FieldInsnNode;
import org.objectweb.asm.tree.FieldNode;
import org.objectweb.asm.tree.InsnList;
import org.objectweb.asm.tree.InsnNode;
import org.objectweb.asm.tree.IntInsnNode;
import org.objectweb.asm.tree.JumpInsnNode;
import org.objectweb.asm.tree.LdcInsnNode;
import org.objectweb.asm.tree.LookupSwitchInsnNode;
import org.objectweb.asm.tree.MethodInsnNode;
import org.objectweb.asm.tree.MethodNode;
import org.objectweb.asm.tree.TableSwitchInsnNode;
import org.objectweb.asm.tree.TypeInsnNode;

/**
 * Mixin itself cannot merge enum constants, so enum mixins are taken out of the configs Mixin sees
 * and their constants are added here: each becomes a {@code public static final} field of the target,
 * built right after the target's own constants with the next ordinal (the mixin's {@code @Shadow}
 * constructor stands for the target's constructor of the same parameters, and
 * {@code MixinIntrinsics.currentEnumOrdinal()} becomes that ordinal), and {@code $VALUES} is rebuilt.
 */
final class EnumExtension {
	private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
	private static final String INTRINSICS = "org/spongepowered/asm/mixin/MixinIntrinsics";

	/** Target class (internal name) to its enum mixins, in config order. */
	private static final Map<String, List<ClassNode>> MIXINS = new LinkedHashMap<>();
	/** Mixin configs whose enum mixins were taken out, as Mixin is to see them. */
	private static final Map<String, byte[]> CONFIGS = new HashMap<>();

	private EnumExtension() {
	}

	/**
	 * Reads a mixin config, keeps its enum mixins ("mixins" and "client"; this is the client side)
	 * for {@link #apply} and leaves Mixin a copy of the config without them.
	 */
	static synchronized void prepare(String config) {
		JsonObject json;
		try (InputStream in = ClassLoader.getSystemClassLoader().getResourceAsStream(config)) {
			if (in == null) {
				return; // Mixin reports the missing config itself
			}
			json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		String pkg = json.has("package") ? json.get("package").getAsString() + "." : "";
		boolean changed = false;
		for (String list : new String[] {"mixins", "client", "server"}) {
			if (!(json.get(list) instanceof JsonArray names)) {
				continue;
			}
			JsonArray kept = new JsonArray();
			for (JsonElement name : names) {
				ClassNode mixin = enumMixin(pkg + name.getAsString());
				if (mixin == null) {
					kept.add(name);
					continue;
				}
				changed = true;
				if (!list.equals("server")) {
					for (String target : targets(mixin)) {
						MIXINS.computeIfAbsent(target, t -> new ArrayList<>()).add(mixin);
					}
				}
			}
			json.add(list, kept);
		}
		if (changed) {
			CONFIGS.put(config, json.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	static synchronized byte[] rewrittenConfig(String config) {
		return CONFIGS.get(config);
	}

	/** The class's bytes with the constants of its enum mixins added, or the bytes as they are. */
	static byte[] apply(String internalName, byte[] bytes) {
		List<ClassNode> mixins;
		synchronized (EnumExtension.class) {
			mixins = MIXINS.get(internalName);
		}
		if (mixins == null) {
			return bytes;
		}
		ClassNode target = new ClassNode();
		new ClassReader(bytes).accept(target, 0);
		extend(target, mixins);
		ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
		target.accept(writer);
		return writer.toByteArray();
	}

	/** The mixin class if it is an enum, else null. */
	private static ClassNode enumMixin(String className) {
		try {
			byte[] bytes = StandInMixinService.classBytes(className.replace('.', '/'));
			if (bytes == null || (new ClassReader(bytes).getAccess() & Opcodes.ACC_ENUM) == 0) {
				return null;
			}
			ClassNode node = new ClassNode();
			new ClassReader(bytes).accept(node, ClassReader.SKIP_FRAMES);
			return node;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The internal names of the classes named by the mixin's {@code @Mixin} annotation. */
	private static List<String> targets(ClassNode mixin) {
		List<String> targets = new ArrayList<>();
		List<AnnotationNode> annotations = new ArrayList<>();
		if (mixin.invisibleAnnotations != null) {
			annotations.addAll(mixin.invisibleAnnotations);
		}
		if (mixin.visibleAnnotations != null) {
			annotations.addAll(mixin.visibleAnnotations);
		}
		for (AnnotationNode annotation : annotations) {
			if (!annotation.desc.equals(MIXIN) || annotation.values == null) {
				continue;
			}
			for (int i = 0; i < annotation.values.size(); i += 2) {
				String key = (String) annotation.values.get(i);
				for (Object value : (List<?>) annotation.values.get(i + 1)) {
					if (key.equals("value")) {
						targets.add(((Type) value).getInternalName());
					} else if (key.equals("targets")) {
						targets.add(((String) value).replace('.', '/'));
					}
				}
			}
		}
		if (targets.isEmpty()) {
			throw new IllegalStateException("Enum mixin " + mixin.name + " names no target");
		}
		return targets;
	}

	private static void extend(ClassNode target, List<ClassNode> mixins) {
		String type = "L" + target.name + ";";
		if ((target.access & Opcodes.ACC_ENUM) == 0) {
			throw new IllegalStateException(target.name + " is the target of enum mixin " + mixins.get(0).name + " but is no enum");
		}
		FieldNode values = null;
		int ordinal = 0;
		for (FieldNode field : target.fields) {
			if ((field.access & Opcodes.ACC_ENUM) != 0) {
				ordinal++;
			} else if ((field.access & Opcodes.ACC_STATIC) != 0 && (field.access & Opcodes.ACC_SYNTHETIC) != 0 && field.desc.equals("[" + type)) {
				values = field;
			}
		}
		MethodNode clinit = method(target, "<clinit>", "()V");
		FieldInsnNode valuesSet = null;
		for (AbstractInsnNode insn : clinit == null ? new InsnList() : clinit.instructions) {
			if (values != null && insn.getOpcode() == Opcodes.PUTSTATIC && ((FieldInsnNode) insn).owner.equals(target.name)
					&& ((FieldInsnNode) insn).name.equals(values.name)) {
				valuesSet = (FieldInsnNode) insn;
				break;
			}
		}
		if (valuesSet == null) {
			throw new IllegalStateException("Cannot find where " + target.name + " sets its values array");
		}

		int first = ordinal;
		InsnList added = new InsnList();
		List<String> names = new ArrayList<>();
		for (ClassNode mixin : mixins) {
			for (Constant constant : constants(mixin)) {
				if (hasField(target, constant.name)) {
					throw new IllegalStateException("Enum mixin " + mixin.name + ": " + target.name + " already has " + constant.name);
				}
				target.fields.add(new FieldNode(Opcodes.ACC_PUBLIC | Opcodes.ACC_STATIC | Opcodes.ACC_FINAL | Opcodes.ACC_ENUM,
						constant.name, type, null, null));
				added.add(build(mixin, target, constant, ordinal++));
				names.add(constant.name);
			}
		}
		// $VALUES = Arrays.copyOf($VALUES, n); then the new constants at their ordinals
		added.add(new FieldInsnNode(Opcodes.GETSTATIC, target.name, values.name, values.desc));
		added.add(push(ordinal));
		added.add(new MethodInsnNode(Opcodes.INVOKESTATIC, "java/util/Arrays", "copyOf", "([Ljava/lang/Object;I)[Ljava/lang/Object;", false));
		added.add(new TypeInsnNode(Opcodes.CHECKCAST, values.desc));
		for (int i = 0; i < names.size(); i++) {
			added.add(new InsnNode(Opcodes.DUP));
			added.add(push(first + i));
			added.add(new FieldInsnNode(Opcodes.GETSTATIC, target.name, names.get(i), type));
			added.add(new InsnNode(Opcodes.AASTORE));
		}
		added.add(new FieldInsnNode(Opcodes.PUTSTATIC, target.name, values.name, values.desc));
		clinit.instructions.insert(valuesSet, added);
	}

	/** One constant of an enum mixin: its name and the instructions that build it, NEW to PUTSTATIC. */
	private record Constant(String name, List<AbstractInsnNode> code) {
	}

	private static List<Constant> constants(ClassNode mixin) {
		MethodNode clinit = method(mixin, "<clinit>", "()V");
		List<Constant> constants = new ArrayList<>();
		List<AbstractInsnNode> code = null;
		for (AbstractInsnNode insn : clinit == null ? new InsnList() : clinit.instructions) {
			if (insn.getOpcode() < 0) {
				continue; // labels, line numbers, frames
			}
			if (code == null && insn.getOpcode() == Opcodes.NEW && ((TypeInsnNode) insn).desc.equals(mixin.name)) {
				code = new ArrayList<>();
			}
			if (code == null) {
				continue;
			}
			code.add(insn);
			if (insn.getOpcode() == Opcodes.PUTSTATIC && ((FieldInsnNode) insn).owner.equals(mixin.name)) {
				String name = ((FieldInsnNode) insn).name;
				FieldNode field = mixin.fields.stream().filter(f -> f.name.equals(name)).findFirst().orElseThrow();
				if ((field.access & Opcodes.ACC_ENUM) == 0) {
					throw new IllegalStateException("Enum mixin " + mixin.name + ": cannot read how " + name + " is built");
				}
				constants.add(new Constant(name, code));
				code = null;
			}
		}
		return constants;
	}

	/** The constant's code for the target: mixin type renamed to the target's, ordinals set. */
	private static InsnList build(ClassNode mixin, ClassNode target, Constant constant, int ordinal) {
		List<AbstractInsnNode> code = constant.code;
		// javac: NEW, DUP, LDC name, <ordinal>, args..., INVOKESPECIAL <init>, PUTSTATIC
		int ordinalPush = code.size() > 3 ? code.get(3).getOpcode() : -1;
		if (code.size() < 6 || code.get(1).getOpcode() != Opcodes.DUP || !(code.get(2) instanceof LdcInsnNode)
				|| !(ordinalPush >= Opcodes.ICONST_0 && ordinalPush <= Opcodes.ICONST_5 || ordinalPush == Opcodes.BIPUSH || ordinalPush == Opcodes.SIPUSH)
				|| code.get(code.size() - 2).getOpcode() != Opcodes.INVOKESPECIAL) {
			throw new IllegalStateException("Enum mixin " + mixin.name + ": cannot read how " + constant.name + " is built");
		}
		MethodNode copy = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
		for (int i = 0; i < code.size(); i++) {
			AbstractInsnNode insn = code.get(i);
			if (insn instanceof JumpInsnNode || insn instanceof TableSwitchInsnNode || insn instanceof LookupSwitchInsnNode) {
				throw new IllegalStateException("Enum mixin " + mixin.name + ": " + constant.name + " is built with branches; not supported");
			}
			if (i == 3 || (insn instanceof MethodInsnNode call && call.owner.equals(INTRINSICS) && call.name.equals("currentEnumOrdinal"))) {
				copy.instructions.add(push(ordinal));
			} else {
				copy.instructions.add(insn.clone(Map.of()));
			}
		}
		MethodNode remapped = new MethodNode(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
		copy.accept(new MethodRemapper(remapped, new SimpleRemapper(Opcodes.ASM9, mixin.name, target.name)));
		MethodInsnNode init = (MethodInsnNode) remapped.instructions.getLast().getPrevious();
		if (method(target, "<init>", init.desc) == null) {
			throw new IllegalStateException("Enum mixin " + mixin.name + ": " + target.name + " has no constructor " + init.desc);
		}
		return remapped.instructions;
	}

	private static AbstractInsnNode push(int value) {
		if (value <= 5) {
			return new InsnNode(Opcodes.ICONST_0 + value);
		}
		return value <= Byte.MAX_VALUE ? new IntInsnNode(Opcodes.BIPUSH, value) : new IntInsnNode(Opcodes.SIPUSH, value);
	}

	private static MethodNode method(ClassNode owner, String name, String desc) {
		return owner.methods.stream().filter(m -> m.name.equals(name) && m.desc.equals(desc)).findFirst().orElse(null);
	}

	private static boolean hasField(ClassNode owner, String name) {
		return owner.fields.stream().anyMatch(f -> f.name.equals(name));
	}
}
