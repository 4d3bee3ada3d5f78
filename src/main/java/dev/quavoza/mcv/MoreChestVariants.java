package dev.quavoza.mcv;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.resources.Identifier;

/**
 * Common constants of the chest variants: the mod id, its config and its ids.
 */
public final class MoreChestVariants {

    public static final String MOD_ID = "lolmcv";

    /** Read once from config/lolmcv.json; a missing file or key keeps the defaults. */
    public static final Config CONFIG = Config.load(FabricLoader.getInstance().getConfigDir().resolve(MOD_ID + ".json"));

    /** lolmcv:<path>, so location("oak") gives lolmcv:oak. */
    public static Identifier location(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    /**
     * @param displayStarWarsTextures whether chests switch to the starwars texture from May 3 to 5
     */
    public record Config(boolean displayStarWarsTextures) {
        public static final Config DEFAULT = new Config(true);

        static Config load(Path file) {
            if (!Files.isRegularFile(file)) {
                return DEFAULT;
            }
            try (Reader reader = Files.newBufferedReader(file)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                return new Config(!json.has("displayStarWarsTextures")
                        || json.get("displayStarWarsTextures").getAsBoolean());
            } catch (IOException e) {
                throw new UncheckedIOException("Cannot read " + file, e);
            }
        }
    }

    private MoreChestVariants() {}
}
