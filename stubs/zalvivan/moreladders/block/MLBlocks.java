// Stand-in for More Ladders' MLBlocks: its ladder properties, its wood ladders and its copper ladders (four weathering stages), with items, and its creative tab moreladders:main, registered on first use.
package zalvivan.moreladders.block;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.fabricmc.fabric.api.registry.OxidizableBlocksRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LadderBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WeatheringCopper;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

public final class MLBlocks {
	public static final List<Block> LADDERS = new ArrayList<>();

	static {
		for (String wood : List.of("spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "pale_oak", "bamboo", "crimson", "warped")) {
			register(wood + "_ladder", LadderBlock::new);
		}
		Block previousStage = null;
		for (WeatheringCopper.WeatherState stage : WeatheringCopper.WeatherState.values()) {
			String prefix = stage == WeatheringCopper.WeatherState.UNAFFECTED ? "" : stage.getSerializedName() + "_";
			Block ladder = register(prefix + "copper_ladder", properties -> new OxidizableLadder(properties, stage));
			if (previousStage != null) {
				OxidizableBlocksRegistry.registerOxidizableBlockPair(previousStage, ladder);
			}
			previousStage = ladder;
		}
	}

	private static Block register(String path, Function<BlockBehaviour.Properties, Block> factory) {
		Identifier id = Identifier.fromNamespaceAndPath("moreladders", path);
		Block ladder = Registry.register(BuiltInRegistries.BLOCK, id, factory.apply(ladderProps().setId(ResourceKey.create(Registries.BLOCK, id))));
		Registry.register(BuiltInRegistries.ITEM, id, new BlockItem(ladder, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id)).useBlockDescriptionPrefix()));
		LADDERS.add(ladder);
		return ladder;
	}

	public static final CreativeModeTab MAIN = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("moreladders", "main"),
			CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0).title(Component.translatable("itemGroup.moreladders.main"))
					.icon(() -> new ItemStack(LADDERS.get(0)))
					.displayItems((parameters, output) -> LADDERS.forEach(output::accept)).build());

	/** The properties every ladder of the mod shares: like the vanilla ladder, destroyed by pistons (the one PushReaction.DESTROY read). */
	public static BlockBehaviour.Properties ladderProps() {
		return BlockBehaviour.Properties.of().forceSolidOff().strength(0.4F).sound(SoundType.LADDER).noOcclusion().pushReaction(PushReaction.DESTROY);
	}

	private MLBlocks() {
	}
}
