// Stand-in for Fabric's old ClientSpriteRegistryCallback: per atlas, listeners that add sprite ids while the atlas is stitched.
package net.fabricmc.fabric.api.event.client;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.resources.Identifier;

@FunctionalInterface
public interface ClientSpriteRegistryCallback {
	Map<Identifier, Event<ClientSpriteRegistryCallback>> EVENTS = new HashMap<>();

	void registerSprites(TextureAtlas atlas, Registry registry);

	static Event<ClientSpriteRegistryCallback> event(Identifier atlasId) {
		return EVENTS.computeIfAbsent(atlasId, id -> EventFactory.createArrayBacked(ClientSpriteRegistryCallback.class, listeners -> (atlas, registry) -> {
			for (ClientSpriteRegistryCallback listener : listeners) {
				listener.registerSprites(atlas, registry);
			}
		}));
	}

	@FunctionalInterface
	interface Registry {
		void register(Identifier id);
	}
}
