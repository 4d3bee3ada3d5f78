/*
 * Defines every mushroom variant with its fixed ids, display name, color, outcome and optional dye
 * name. It also builds the registry id strings for each item or block tied to a variant. Most
 * derived ids follow a pattern built from the base id. VIRIDILUME and ROSELUME instead get
 * neon-based names through explicit switch cases. The output id depends on the outcome: DYE
 * variants map to their named dye, and every other variant maps to a blend id.
 */
package net.callarel.industrialsteel;

import java.util.Arrays;
import java.util.List;

/** Mushroom variants and the registry ids derived from them. */
public enum MushroomVariant {
    /**
     * The first two constants use neon-based mushroom and entity ids rather than their own id. The
     * derived-id methods special-case them the same way, so VIRIDILUME.driedId() gives
     * "dried_neon_mushroom" rather than "dried_viridilume_mushroom".
     */
    VIRIDILUME("viridilume", "neon_mushroom", "neon_mooshroom", "Viridilume", 0x39FF14, Outcome.BLEND, null),
    ROSELUME("roselume", "pink_neon_mushroom", "pink_neon_mooshroom", "Roselume", 0xFF28CF, Outcome.BLEND, null),

    /**
     * Each DYE variant carries a dye name that outputId turns into an item id, so MOONVEIL
     * produces "white_dye".
     */
    MOONVEIL("moonveil", "moonveil_mushroom", "moonveil_mooshroom", "Moonveil", 0xF9FFFE, Outcome.DYE, "white"),
    SUNFLARE("sunflare", "sunflare_mushroom", "sunflare_mooshroom", "Sunflare", 0xF9801D, Outcome.DYE, "orange"),
    FUCHSIACAP("fuchsiacap", "fuchsiacap_mushroom", "fuchsiacap_mooshroom", "Fuchsiacap", 0xC74EBD, Outcome.DYE, "magenta"),
    SKYVEIL("skyveil", "skyveil_mushroom", "skyveil_mooshroom", "Skyveil", 0x3AB3DA, Outcome.DYE, "light_blue"),
    SUNSPARK("sunspark", "sunspark_mushroom", "sunspark_mooshroom", "Sunspark", 0xFED83D, Outcome.DYE, "yellow"),
    ZESTCAP("zestcap", "zestcap_mushroom", "zestcap_mooshroom", "Zestcap", 0x80C71F, Outcome.DYE, "lime"),
    BLUSHBLOOM("blushbloom", "blushbloom_mushroom", "blushbloom_mooshroom", "Blushbloom", 0xF38BAA, Outcome.DYE, "pink"),
    ASHENBELL("ashenbell", "ashenbell_mushroom", "ashenbell_mooshroom", "Ashenbell", 0x474F52, Outcome.DYE, "gray"),
    SILVERMIST("silvermist", "silvermist_mushroom", "silvermist_mooshroom", "Silvermist", 0x9D9D97, Outcome.DYE, "light_gray"),
    TIDEMIST("tidemist", "tidemist_mushroom", "tidemist_mooshroom", "Tidemist", 0x169C9C, Outcome.DYE, "cyan"),
    VIOLET_WEBCAP("violet_webcap", "violet_webcap_mushroom", "violet_webcap_mooshroom", "Violet Webcap", 0x8932B8, Outcome.DYE, "purple"),
    COBALT_CROWN("cobalt_crown", "cobalt_crown_mushroom", "cobalt_crown_mooshroom", "Cobalt Crown", 0x3C44AA, Outcome.DYE, "blue"),
    UMBERKNOB("umberknob", "umberknob_mushroom", "umberknob_mooshroom", "Umberknob", 0x835432, Outcome.DYE, "brown"),
    MOSSHEART("mossheart", "mossheart_mushroom", "mossheart_mooshroom", "Mossheart", 0x5E7C16, Outcome.DYE, "green"),
    CRIMSON_FLARE("crimson_flare", "crimson_flare_mushroom", "crimson_flare_mooshroom", "Crimson Flare", 0xB02E26, Outcome.DYE, "red"),
    VOIDCAP("voidcap", "voidcap_mushroom", "voidcap_mooshroom", "Voidcap", 0x1D1D21, Outcome.DYE, "black"),

    /**
     * PRISMARA is the only CRYSTAL variant. outputId treats it like a blend and gives
     * "prismara_blend".
     */
    PRISMARA("prismara", "prismara_mushroom", "prismara_mooshroom", "Prismara", 0x7FE7FF, Outcome.CRYSTAL, null),
    /**
     * NeonMushroomBlock recognizes the earthstar by the registry path "earthstar_mushroom", which
     * matches this mushroomId.
     */
    EARTHSTAR("earthstar", "earthstar_mushroom", "earthstar_mooshroom", "Earthstar", 0xB9874F, Outcome.BLEND, null);

    /**
     * Of the three outcomes, only DYE changes how outputId is built.
     */
    public enum Outcome { BLEND, DYE, CRYSTAL }

    private final String id;
    private final String mushroomId;
    private final String entityId;
    private final String displayName;
    private final int color;
    private final Outcome outcome;
    /**
     * Null for every non-DYE variant. It is read only after outputId has confirmed the outcome is
     * DYE.
     */
    private final String dye;

    MushroomVariant(String id, String mushroomId, String entityId, String displayName,
                    int color, Outcome outcome, String dye) {
        this.id = id;
        this.mushroomId = mushroomId;
        this.entityId = entityId;
        this.displayName = displayName;
        this.color = color;
        this.outcome = outcome;
        this.dye = dye;
    }

    public String id() { return id; }
    public String mushroomId() { return mushroomId; }
    public String entityId() { return entityId; }
    public String displayName() { return displayName; }
    public int color() { return color; }
    public Outcome outcome() { return outcome; }
    public String dye() { return dye; }

    /**
     * The default case gives, for example, SUNFLARE -> "dried_sunflare_mushroom".
     */
    public String driedId() {
        return switch (this) {
            case VIRIDILUME -> "dried_neon_mushroom";
            case ROSELUME -> "dried_pink_neon_mushroom";
            default -> "dried_" + id + "_mushroom";
        };
    }

    public String powderId() {
        return switch (this) {
            case VIRIDILUME -> "neon_mushroom_powder";
            case ROSELUME -> "pink_neon_mushroom_powder";
            default -> id + "_mushroom_powder";
        };
    }

    public String infusionId() {
        return switch (this) {
            case VIRIDILUME -> "neon_infusion";
            case ROSELUME -> "pink_neon_infusion";
            default -> id + "_infusion";
        };
    }

    /**
     * These build on infusionId, so the special cases carry over: VIRIDILUME gives
     * "neon_infusion_bucket".
     */
    public String infusionBucketId() { return infusionId() + "_bucket"; }
    public String infusionBottleId() { return infusionId() + "_bottle"; }

    /**
     * The DYE check runs before the switch, so DYE variants never reach it. For example,
     * BLUSHBLOOM -> "pink_dye" and EARTHSTAR -> "earthstar_blend".
     */
    public String outputId() {
        if (outcome == Outcome.DYE) return dye + "_dye";
        return switch (this) {
            case VIRIDILUME -> "neon_blend";
            case ROSELUME -> "pink_neon_blend";
            default -> id + "_blend";
        };
    }

    /**
     * For a DYE variant this yields, for example, "white_dye_bucket".
     */
    public String outputBucketId() { return outputId() + "_bucket"; }

    /**
     * The special cases leave out "infusion" while the default keeps it: "neon_cauldron" versus
     * "tidemist_infusion_cauldron".
     */
    public String cauldronId() {
        return switch (this) {
            case VIRIDILUME -> "neon_cauldron";
            case ROSELUME -> "pink_neon_cauldron";
            default -> id + "_infusion_cauldron";
        };
    }

    /**
     * Unlike the other methods, the two explicit cases here return what the default pattern would
     * also give, such as "viridilume_torch".
     */
    public String torchId() {
        return switch (this) {
            case VIRIDILUME -> "viridilume_torch";
            case ROSELUME -> "roselume_torch";
            default -> id + "_torch";
        };
    }

    /**
     * Returns the DYE variants in declaration order, which are the sixteen from MOONVEIL to
     * VOIDCAP. Stream.toList gives an unmodifiable list.
     */
    public static List<MushroomVariant> chromatic() {
        return Arrays.stream(values()).filter(variant -> variant.outcome == Outcome.DYE).toList();
    }
}
