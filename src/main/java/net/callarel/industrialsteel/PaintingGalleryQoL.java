/*
 * Lets a sneaking player holding the paint brush in the main hand cycle a painting through every
 * registered variant with the same width and height. Variants are sorted by id string so the order
 * is stable, and the painting is replaced by a new entity that carries over name, flags and tags.
 * If the new variant cannot hang there, a painting with the current variant is spawned back in its
 * place.
 */
package net.callarel.industrialsteel;

import java.util.Comparator;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.decoration.painting.Painting;
import net.minecraft.world.entity.decoration.painting.PaintingVariant;

/** Thin gameplay QoL layer over the vanilla painting registry/entity. */
public final class PaintingGalleryQoL implements ModInitializer {
    @Override
    public void onInitialize() {
        UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            // Everything except a sneaking main-hand brush use falls through to normal entity
            // interaction.
            if (hand != InteractionHand.MAIN_HAND || !player.isShiftKeyDown() || player.getItemInHand(hand).getItem() != ExpansionFeatures.PAINT_BRUSH) {
                return InteractionResult.PASS;
            }
            if (!(entity instanceof Painting painting)) {
                return InteractionResult.PASS;
            }
            // Spawn protection or build limits deny the action outright.
            if (!level.mayInteract(player, painting.getPos()) || !player.mayUseItemAt(painting.getPos(), painting.getDirection(), player.getItemInHand(hand))) {
                return InteractionResult.FAIL;
            }
            // The client only reports success; the server does the work below.
            if (level.isClientSide()) {
                return InteractionResult.SUCCESS;
            }
            ServerLevel serverLevel = (ServerLevel) level;
            Registry<PaintingVariant> registry = serverLevel.registryAccess().lookupOrThrow(Registries.PAINTING_VARIANT);
            PaintingVariant currentVariant = painting.getVariant().value();
            // Resolves each key to its holder, keeps variants of the same size and sorts by
            // identifier text.
            List<Holder.Reference<PaintingVariant>> matching = registry.keySet().stream()
                    .map(id -> registry.get(id).orElseThrow())
                    .filter(holder -> holder.value().width() == currentVariant.width()
                            && holder.value().height() == currentVariant.height())
                    .sorted(Comparator.comparing(holder -> holder.key().identifier().toString()))
                    .toList();
            // A size with only the current variant has nothing to cycle to.
            if (matching.size() < 2) {
                player.sendOverlayMessage(Component.literal("No other painting fits this frame.").withStyle(ChatFormatting.GRAY));
                return InteractionResult.SUCCESS_SERVER;
            }
            // indexOf returns -1 if the current variant is absent; then current falls back to the
            // first entry and next becomes (−1 + 1) % n = 0, also the first. With n = 3 and index
            // 2, next wraps to 0.
            int currentIndex = matching.indexOf(painting.getVariant());
            Holder.Reference<PaintingVariant> current = matching.get(Math.max(0, currentIndex));
            Holder.Reference<PaintingVariant> next = matching.get((currentIndex + 1) % matching.size());
            Painting replacement = new Painting(serverLevel, painting.getPos(), painting.getDirection(), next);
            copyMetadata(painting, replacement);
            // The old entity goes first so it does not overlap the replacement during the survives
            // check.
            painting.discard();
            if (replacement.survives() && serverLevel.addFreshEntity(replacement)) {
                serverLevel.playSound(null, replacement.getPos(), ExpansionFeatures.PAINTING_SOUND, SoundSource.PLAYERS, 0.8F,
                        0.95F + (matching.indexOf(next) % 5) * 0.025F);
                // Variants without a title show their identifier instead.
                String title = next.value().title().map(Component::getString).orElse(next.key().identifier().toString());
                player.sendOverlayMessage(Component.literal("Painting: " + title + " [" + (matching.indexOf(next) + 1) + "/" + matching.size() + "]")
                        .withStyle(ChatFormatting.AQUA));
                return InteractionResult.SUCCESS_SERVER;
            }
            // Restores the previous variant; this path still returns FAIL with a red message.
            Painting restored = new Painting(serverLevel, painting.getPos(), painting.getDirection(), current);
            copyMetadata(painting, restored);
            serverLevel.addFreshEntity(restored);
            player.sendOverlayMessage(Component.literal("That painting cannot fit here.").withStyle(ChatFormatting.RED));
            return InteractionResult.FAIL;
        });
    }

    private static void copyMetadata(Painting source, Painting target) {
        // Name visibility is copied only together with a custom name; the other flags and every
        // tag are copied unconditionally.
        if (source.hasCustomName()) {
            target.setCustomName(source.getCustomName());
            target.setCustomNameVisible(source.isCustomNameVisible());
        }
        target.setSilent(source.isSilent());
        target.setGlowingTag(source.hasGlowingTag());
        target.setInvulnerable(source.isInvulnerable());
        source.entityTags().forEach(target::addTag);
    }
}
