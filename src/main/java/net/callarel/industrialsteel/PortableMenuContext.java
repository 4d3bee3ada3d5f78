package net.callarel.industrialsteel;

import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.Level;

/**
 * Container access for a portable station, located at its owner.
 *
 * <p>The station stays valid only for its owner while they are alive, not
 * removed, not spectating and still in the level it was opened in.
 */
final class PortableMenuContext implements ContainerLevelAccess {
    private final Player owner;
    private final Level openingLevel;

    PortableMenuContext(Player owner) {
        this.owner = Objects.requireNonNull(owner, "owner");
        // The level is fixed at creation, so changing dimension closes the menu.
        openingLevel = owner.level();
    }

    /**
     * Reference equality: any player other than the owner is refused.
     */
    boolean stillValid(Player player) {
        return player == owner
                && owner.isAlive()
                && !owner.isRemoved()
                && !owner.isSpectator()
                && owner.level() == openingLevel;
    }

    @Override
    public <T> Optional<T> evaluate(BiFunction<Level, BlockPos, T> action) {
        // Follows the owner's current position rather than a fixed block.
        return Optional.ofNullable(action.apply(owner.level(), owner.blockPosition()));
    }
}
