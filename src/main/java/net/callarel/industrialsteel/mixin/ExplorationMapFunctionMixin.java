/*
 * Intercepts the exploration-map loot function at its start and, for ExplorerMapItem stacks only,
 * builds the map itself, so the result keeps the explorer item type. It searches from the loot
 * origin for the nearest structure in the function's destination tag and creates a map centred on
 * it at the function's zoom. It then converts that map to the input's item, reapplies the input's
 * component changes, renders the biome preview and marks the target. Without an origin or a found
 * structure the input is returned as is; any other item runs the vanilla logic.
 */
package net.callarel.industrialsteel.mixin;

import net.callarel.industrialsteel.ExplorerMapItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MapItem;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.saveddata.maps.MapDecorationType;
import net.minecraft.world.level.saveddata.maps.MapItemSavedData;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.ExplorationMapFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ExplorationMapFunction.class)
public abstract class ExplorationMapFunctionMixin {
	@Shadow @Final private TagKey<Structure> destination;
	@Shadow @Final private Holder<MapDecorationType> mapDecoration;
	@Shadow @Final private byte zoom;
	@Shadow @Final private int searchRadius;
	@Shadow @Final private boolean skipKnownStructures;

	@Inject(method = "run", at = @At("HEAD"), cancellable = true)
	private void ideas$applyToExplorerMap(ItemStack input, LootContext context, CallbackInfoReturnable<ItemStack> cir) {
		// Returning without setting a value lets the vanilla function continue.
		if (!(input.getItem() instanceof ExplorerMapItem)) return;

		Vec3 origin = context.getOptionalParameter(LootContextParams.ORIGIN);
		if (origin == null) {
			cir.setReturnValue(input);
			return;
		}

		ServerLevel level = context.getLevel();
		// BlockPos.containing floors the origin; the radius and skip-known flag come from the loot
		// function's own settings.
		BlockPos target = level.findNearestMapStructure(this.destination, BlockPos.containing(origin), this.searchRadius, this.skipKnownStructures);
		if (target == null) {
			cir.setReturnValue(input);
			return;
		}

		// transmuteCopy keeps the new map's data on the input's item, and applyComponents then
		// layers the input's own component changes on top.
		ItemStack result = MapItem.create(level, target.getX(), target.getZ(), this.zoom, true, true)
				.transmuteCopy(input.getItem());
		result.applyComponents(input.getComponentsPatch());
		MapItem.renderBiomePreviewMap(level, result);
		// "+" is the key the target decoration is stored under in the map data.
		MapItemSavedData.addTargetDecoration(result, target, "+", this.mapDecoration);
		cir.setReturnValue(result);
	}
}
