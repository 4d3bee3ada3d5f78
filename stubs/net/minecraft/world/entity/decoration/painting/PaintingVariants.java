// Stand-in for Minecraft's PaintingVariants: the vanilla painting variants, registered into the data-driven painting_variant registry.
package net.minecraft.world.entity.decoration.painting;

import java.util.Optional;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class PaintingVariants {
	public static final ResourceKey<PaintingVariant> KEBAB = key("kebab");
	public static final ResourceKey<PaintingVariant> AZTEC = key("aztec");
	public static final ResourceKey<PaintingVariant> ALBAN = key("alban");
	public static final ResourceKey<PaintingVariant> AZTEC2 = key("aztec2");
	public static final ResourceKey<PaintingVariant> BOMB = key("bomb");
	public static final ResourceKey<PaintingVariant> PLANT = key("plant");
	public static final ResourceKey<PaintingVariant> WASTELAND = key("wasteland");
	public static final ResourceKey<PaintingVariant> MEDITATIVE = key("meditative");
	public static final ResourceKey<PaintingVariant> POOL = key("pool");
	public static final ResourceKey<PaintingVariant> COURBET = key("courbet");
	public static final ResourceKey<PaintingVariant> SEA = key("sea");
	public static final ResourceKey<PaintingVariant> SUNSET = key("sunset");
	public static final ResourceKey<PaintingVariant> CREEBET = key("creebet");
	public static final ResourceKey<PaintingVariant> WANDERER = key("wanderer");
	public static final ResourceKey<PaintingVariant> GRAHAM = key("graham");
	public static final ResourceKey<PaintingVariant> PRAIRIE_RIDE = key("prairie_ride");
	public static final ResourceKey<PaintingVariant> MATCH = key("match");
	public static final ResourceKey<PaintingVariant> BUST = key("bust");
	public static final ResourceKey<PaintingVariant> STAGE = key("stage");
	public static final ResourceKey<PaintingVariant> VOID = key("void");
	public static final ResourceKey<PaintingVariant> SKULL_AND_ROSES = key("skull_and_roses");
	public static final ResourceKey<PaintingVariant> WITHER = key("wither");
	public static final ResourceKey<PaintingVariant> BAROQUE = key("baroque");
	public static final ResourceKey<PaintingVariant> HUMBLE = key("humble");
	public static final ResourceKey<PaintingVariant> EARTH = key("earth");
	public static final ResourceKey<PaintingVariant> WIND = key("wind");
	public static final ResourceKey<PaintingVariant> WATER = key("water");
	public static final ResourceKey<PaintingVariant> FIRE = key("fire");
	public static final ResourceKey<PaintingVariant> FIGHTERS = key("fighters");
	public static final ResourceKey<PaintingVariant> CHANGING = key("changing");
	public static final ResourceKey<PaintingVariant> FINDING = key("finding");
	public static final ResourceKey<PaintingVariant> LOWMIST = key("lowmist");
	public static final ResourceKey<PaintingVariant> PASSAGE = key("passage");
	public static final ResourceKey<PaintingVariant> SKELETON = key("skeleton");
	public static final ResourceKey<PaintingVariant> DONKEY_KONG = key("donkey_kong");
	public static final ResourceKey<PaintingVariant> BACKYARD = key("backyard");
	public static final ResourceKey<PaintingVariant> POND = key("pond");
	public static final ResourceKey<PaintingVariant> POINTER = key("pointer");
	public static final ResourceKey<PaintingVariant> PIGSCENE = key("pigscene");
	public static final ResourceKey<PaintingVariant> BURNING_SKULL = key("burning_skull");
	public static final ResourceKey<PaintingVariant> ORB = key("orb");
	public static final ResourceKey<PaintingVariant> UNPACKED = key("unpacked");
	public static final ResourceKey<PaintingVariant> BOUQUET = key("bouquet");
	public static final ResourceKey<PaintingVariant> CAVEBIRD = key("cavebird");
	public static final ResourceKey<PaintingVariant> COTAN = key("cotan");
	public static final ResourceKey<PaintingVariant> ENDBOSS = key("endboss");
	public static final ResourceKey<PaintingVariant> FERN = key("fern");
	public static final ResourceKey<PaintingVariant> OWLEMONS = key("owlemons");
	public static final ResourceKey<PaintingVariant> SUNFLOWERS = key("sunflowers");
	public static final ResourceKey<PaintingVariant> TIDES = key("tides");
	public static final ResourceKey<PaintingVariant> DENNIS = key("dennis");

	private PaintingVariants() {
	}

	private static ResourceKey<PaintingVariant> key(String name) {
		return ResourceKey.create(Registries.PAINTING_VARIANT, Identifier.withDefaultNamespace(name));
	}

	/** Registers every vanilla variant with its size, texture, title and author. */
	public static void bootstrap(Registry<PaintingVariant> registry) {
		register(registry, KEBAB, 1, 1);
		register(registry, AZTEC, 1, 1);
		register(registry, ALBAN, 1, 1);
		register(registry, AZTEC2, 1, 1);
		register(registry, BOMB, 1, 1);
		register(registry, PLANT, 1, 1);
		register(registry, WASTELAND, 1, 1);
		register(registry, MEDITATIVE, 1, 1);
		register(registry, POOL, 2, 1);
		register(registry, COURBET, 2, 1);
		register(registry, SEA, 2, 1);
		register(registry, SUNSET, 2, 1);
		register(registry, CREEBET, 2, 1);
		register(registry, WANDERER, 1, 2);
		register(registry, GRAHAM, 1, 2);
		register(registry, PRAIRIE_RIDE, 1, 2);
		register(registry, MATCH, 2, 2);
		register(registry, BUST, 2, 2);
		register(registry, STAGE, 2, 2);
		register(registry, VOID, 2, 2);
		register(registry, SKULL_AND_ROSES, 2, 2);
		register(registry, WITHER, 2, 2);
		register(registry, BAROQUE, 2, 2);
		register(registry, HUMBLE, 2, 2);
		// Earth, wind, water and fire get an author line here like every other variant; the game
		// registers these four with none.
		register(registry, EARTH, 2, 2);
		register(registry, WIND, 2, 2);
		register(registry, WATER, 2, 2);
		register(registry, FIRE, 2, 2);
		register(registry, FIGHTERS, 4, 2);
		register(registry, CHANGING, 4, 2);
		register(registry, FINDING, 4, 2);
		register(registry, LOWMIST, 4, 2);
		register(registry, PASSAGE, 4, 2);
		register(registry, SKELETON, 4, 3);
		register(registry, DONKEY_KONG, 4, 3);
		register(registry, BACKYARD, 3, 4);
		register(registry, POND, 3, 4);
		register(registry, POINTER, 4, 4);
		register(registry, PIGSCENE, 4, 4);
		register(registry, BURNING_SKULL, 4, 4);
		register(registry, ORB, 4, 4);
		register(registry, UNPACKED, 4, 4);
		register(registry, BOUQUET, 3, 3);
		register(registry, CAVEBIRD, 3, 3);
		register(registry, COTAN, 3, 3);
		register(registry, ENDBOSS, 3, 3);
		register(registry, FERN, 3, 3);
		register(registry, OWLEMONS, 3, 3);
		register(registry, SUNFLOWERS, 3, 3);
		register(registry, TIDES, 3, 3);
		register(registry, DENNIS, 3, 3);
	}

	private static void register(Registry<PaintingVariant> registry, ResourceKey<PaintingVariant> key, int width, int height) {
		String name = key.identifier().getPath();
		// Title and author are unstyled here; the game colours the title yellow and the author
		// gray.
		Registry.register(registry, key, new PaintingVariant(width, height, key.identifier(),
				Optional.of(Component.translatable("painting.minecraft." + name + ".title")), Optional.of(Component.translatable("painting.minecraft." + name + ".author"))));
	}
}
