// Stand-in for Fabric API's ServerLivingEntityEvents: asked before a living entity dies, told after.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public final class ServerLivingEntityEvents {
	public static final Event<AllowDeath> ALLOW_DEATH = EventFactory.createArrayBacked(AllowDeath.class, listeners -> (entity, source, amount) -> {
		for (AllowDeath listener : listeners) {
			if (!listener.allowDeath(entity, source, amount)) {
				return false;
			}
		}
		return true;
	});
	public static final Event<AfterDeath> AFTER_DEATH = EventFactory.createArrayBacked(AfterDeath.class, listeners -> (entity, source) -> {
		for (AfterDeath listener : listeners) {
			listener.afterDeath(entity, source);
		}
	});

	private ServerLivingEntityEvents() {
	}

	public interface AllowDeath {
		boolean allowDeath(LivingEntity entity, DamageSource source, float amount);
	}

	public interface AfterDeath {
		void afterDeath(LivingEntity entity, DamageSource source);
	}
}
