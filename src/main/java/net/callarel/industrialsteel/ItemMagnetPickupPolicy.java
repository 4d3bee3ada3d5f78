package net.callarel.industrialsteel;

import java.util.UUID;

/** Decides whether a magnet may pull an item, respecting pickup delay, explicit recipient and player thrower. */
final class ItemMagnetPickupPolicy {
    private ItemMagnetPickupPolicy() {
    }

    /**
     * Order matters. A pickup delay blocks everyone, an explicit recipient comes next, then a
     * player thrower. Closeness only decides unclaimed items.
     */
    static boolean mayAttract(UUID player, UUID recipient, UUID playerThrower, boolean pickupDelayed,
            boolean anotherPlayerCloser) {
        if (pickupDelayed) return false;
        if (recipient != null) return recipient.equals(player);
        if (playerThrower != null) return playerThrower.equals(player);
        return !anotherPlayerCloser;
    }
}
