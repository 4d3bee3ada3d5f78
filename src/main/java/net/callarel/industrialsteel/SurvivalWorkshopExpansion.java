/*
 * Registers two blocks and two items for early survival play, plus four sound events created when
 * the class loads, and wires their use handlers. Every registration goes through id, so all keys
 * share the "ideas" namespace, and registerBlock also gives each block a matching item with a
 * translated tooltip. The nested handlers share one shape: checks that can run on either side come
 * first, the client returns success early, and only the server then edits stacks, blocks and
 * cooldowns, calls sync, plays a sound and sends the player a message. canUse and sync are the
 * shared helpers those handlers lean on.
 */
package net.callarel.industrialsteel;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_239;
import net.minecraft.class_2561;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3486;
import net.minecraft.class_3610;
import net.minecraft.class_3726;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_5556;
import net.minecraft.class_5712;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

/**
 * One compact early-survival workshop pack:
 * - A Gravel Sifting Tray: click it with a gravel stack to turn gravel into flint.
 * - Cushioned Landing Mat: a soft block which cuts fall damage down to a fifth.
 * - Copper Watering Can: fill from water and cauldrons, pour into a compact 3x3 farm plot.
 * - Field Bandage: an instant small heal with a long cooldown, useful before the next fight.
 */
public final class SurvivalWorkshopExpansion implements ModInitializer {
	/**
	 * Static initializers register these sound events when the class loads, before onInitialize
	 * runs; the first becomes ideas:survival_workshop.sift.
	 */
	private static final class_3414 SIFT = sound("sift");
	private static final class_3414 WATER_FILL = sound("water_fill");
	private static final class_3414 WATER_POUR = sound("water_pour");
	private static final class_3414 BANDAGE = sound("bandage");

	@Override
	public void onInitialize() {
		// registerBlock also registers an item under the same name, so neither block needs a
		// separate registerItem call here.
		class_2248 tray = registerBlock("gravel_sifting_tray",
			properties -> new SiftingTrayBlock(properties
				.method_9632(1.5f)
				.method_9626(FrontierWoodSounds.WOOD)
				.method_22488()));
		class_2248 mat = registerBlock("cushioned_landing_mat",
			properties -> new LandingMatBlock(properties
				.method_9632(0.5f)
				.method_9626(FrontierWoodSounds.LEAVES)
				.method_22488()));
		// Each can keeps its water on its own stack's data, read by water and written by setWater.
		class_1792 wateringCan = registerItem("copper_watering_can",
			properties -> new WateringCanItem(properties.method_7889(1)));
		class_1792 bandage = registerItem("field_bandage", properties -> new BandageItem(properties.method_7889(16)));

		// The same four entries are added, in this order, to the item group keyed ideas:ideas
		// below.
		List<class_1792> ideaItems = List.of(tray.method_8389(), mat.method_8389(), wateringCan, bandage);

		// Sneaking skips normal block use, so route sneak-clicks on the tray to its item handler
		UseBlockCallback.EVENT.register((player, world, hand, hit) -> {
			// Returning field_5811 lets normal block use go ahead, so only a sneaking player
			// failing the method_7325 check who clicks the tray is diverted.
			if (!player.method_5715() || player.method_7325()) return class_1269.field_5811;
			class_2338 pos = hit.method_17777();
			class_2680 state = world.method_8320(pos);
			if (!state.method_27852(tray)) return class_1269.field_5811;
			class_1269 result = ((SiftingTrayBlock) tray).method_55765(player.method_5998(hand), state, world, pos, player, hand, hit);
			// field_52423 from the tray means the stack was not gravel; turning it into field_5811
			// lets the usual handling continue instead of ending the click with that value.
			return result == class_1269.field_52423 ? class_1269.field_5811 : result;
		});

		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> {
			entries.method_45421(tray);
			entries.method_45421(mat);
		});
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_41060).register(entries -> {
			entries.method_45421(wateringCan);
			entries.method_45421(bandage);
		});
		ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688, id("ideas")))
			.register(entries -> ideaItems.forEach(entries::method_45421));
	}

	/**
	 * Every registry name here passes through this, so blocks, items and sounds all land in one
	 * namespace, e.g. ideas:field_bandage.
	 */
	private static class_2960 id(String name) {
		return class_2960.method_60655("ideas", name);
	}

	private static class_3414 sound(String name) {
		class_2960 identifier = id("survival_workshop." + name);
		return class_2378.method_10230(class_7923.field_41172, identifier, class_3414.method_47908(identifier));
	}

	/**
	 * The block key is put into the settings before factory runs, so the block is built already
	 * carrying its key; the item is registered afterwards under the same name with tooltip key
	 * block.ideas.<name>.tooltip, e.g. block.ideas.gravel_sifting_tray.tooltip.
	 */
	private static class_2248 registerBlock(String name, Function<class_4970.class_2251, class_2248> factory) {
		class_2960 identifier = id(name);
		class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, identifier);
		class_2248 block = class_2378.method_10230(class_7923.field_41175, identifier, factory.apply(class_4970.class_2251.method_9637().method_63500(blockKey)));
		registerItem(name, properties -> new class_1747(block, properties.method_63685()) {
			@Override
			public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
				textConsumer.accept(class_2561.method_43471("block.ideas." + name + ".tooltip").method_27692(class_124.field_1080));
			}
		});
		return block;
	}

	/**
	 * As with blocks, the item key is set on the settings before factory builds the item.
	 */
	private static class_1792 registerItem(String name, Function<class_1792.class_1793, class_1792> factory) {
		class_2960 identifier = id(name);
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, identifier);
		return class_2378.method_10230(class_7923.field_41178, identifier, factory.apply(new class_1792.class_1793().method_63686(itemKey)));
	}

	/**
	 * All five checks must hold; callers return field_5814 when this is false, so a failed check
	 * still ends the interaction. The watering loop calls it again for every target block, not
	 * only the clicked one.
	 */
	private static boolean canUse(class_1657 player, class_1937 world, class_2338 pos, class_2350 face, class_1799 stack) {
		return player.method_5805() && !player.method_7325() && player.method_31549().field_7476
			&& world.method_8505(player, pos) && player.method_7343(pos, face, stack);
	}

	/**
	 * Called on the server after each stack or inventory change in the handlers below, so the new
	 * counts and water levels reach the client.
	 */
	private static void sync(class_1657 player) {
		player.method_31548().method_5431();
		player.field_7512.method_7623();
	}

	private static final class SiftingTrayBlock extends class_2248 {
		/**
		 * Sizes are in sixteenths of a block: four 2x2 legs up to height 4, a one-pixel floor from
		 * 4 to 5, and four rim walls from 4 to 8 around the edge, joined into one tray-shaped
		 * outline.
		 */
		private static final class_265 SHAPE = class_259.method_17786(
			class_2248.method_9541(1, 0, 1, 3, 4, 3),
			class_2248.method_9541(13, 0, 1, 15, 4, 3),
			class_2248.method_9541(1, 0, 13, 3, 4, 15),
			class_2248.method_9541(13, 0, 13, 15, 4, 15),
			class_2248.method_9541(1, 4, 1, 15, 5, 15),
			class_2248.method_9541(0, 4, 0, 16, 8, 2),
			class_2248.method_9541(0, 4, 14, 16, 8, 16),
			class_2248.method_9541(0, 4, 2, 2, 8, 14),
			class_2248.method_9541(14, 4, 2, 16, 8, 14));

		private SiftingTrayBlock(class_4970.class_2251 settings) {
			super(settings);
		}

		@Override
		protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
			return SHAPE;
		}

		@Override
		protected class_1269 method_55765(class_1799 stack, class_2680 state, class_1937 world, class_2338 pos,
			class_1657 player, class_1268 hand, class_3965 hit) {
			// Any stack other than gravel goes on to the empty-hand use below, which shows the hint.
			if (!stack.method_31574(class_1802.field_8110)) return class_1269.field_52423;
			if (!canUse(player, world, pos, hit.method_17780(), stack)) return class_1269.field_5814;
			// These checks run on both sides, so client and server agree before the client returns
			// early.
			if (player.method_7357().method_7904(stack)) return class_1269.field_5814;

			// Four gravel per flint; sneaking sifts up to eight batches at once
			int batches = player.method_68878() ? (player.method_5715() ? 8 : 1)
				: Math.min(stack.method_7947() / 4, player.method_5715() ? 8 : 1);
			// Example: 22 gravel while sneaking gives min(22 / 4 = 5, 8) = 5 batches, using 20
			// gravel for 5 flint; 3 gravel gives 0 and lands here. When method_68878 is true the
			// stack size is ignored and batches is 8 or 1 straight away.
			if (batches == 0) {
				if (!world.method_8608()) {
					player.method_7353(class_2561.method_43471("message.ideas.survival_workshop.sift_needs_gravel"), true);
				}
				return class_1269.field_5814;
			}
			// The client returns success here so the click counts as handled, while only the
			// server goes on to change stacks.
			if (world.method_8608()) return class_1269.field_5812;

			// The 5-tick cooldown is set before the stack shrinks; gravel used is always four
			// times the flint made.
			player.method_7357().method_62835(stack, 5);
			stack.method_57008(batches * 4, player);
			class_1799 drop = new class_1799(class_1802.field_8145, batches);
			// Flint the inventory cannot take is passed to method_7328 rather than discarded.
			if (!player.method_31548().method_7394(drop)) player.method_7328(drop, false);
			sync(player);
			// The stat grows by gravel used, not by flint made.
			player.method_7342(class_3468.field_15372.method_14956(class_1802.field_8110), batches * 4);
			world.method_8396(null, pos, SIFT, class_3419.field_15245, 0.7f, 1.0f);
			world.method_43276(class_5712.field_28174, pos, class_5712.class_7397.method_43286(player, state));
			player.method_7353(class_2561.method_43469("message.ideas.survival_workshop.sifted", batches * 4, batches), true);
			return class_1269.field_5812;
		}

		@Override
		protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
			if (!player.method_7325() && !world.method_8608()) {
				player.method_7353(class_2561.method_43471("block.ideas.gravel_sifting_tray.tooltip"), true);
			}
			return class_1269.field_5812;
		}
	}

	private static final class LandingMatBlock extends class_2248 {
		/**
		 * The outline is 3 pixels tall but collision is 4, so entities rest one pixel above the
		 * visible top.
		 */
		private static final class_265 SHAPE = class_2248.method_9541(0, 0, 0, 16, 3, 16);
		private static final class_265 COLLISION_SHAPE = class_2248.method_9541(0, 0, 0, 16, 4, 16);

		private LandingMatBlock(class_4970.class_2251 settings) {
			super(settings);
		}

		@Override
		protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
			return SHAPE;
		}

		@Override
		protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
			return COLLISION_SHAPE;
		}

		@Override
		public void method_9554(class_1937 world, class_2680 state, class_2338 pos, class_1297 entity, double distance) {
			entity.method_5747(distance, 0.2f, world.method_48963().method_48827());
		}
	}

	private static final class WateringCanItem extends class_1792 {
		/**
		 * Water units live under this key in the stack's custom data; one unit moistens one
		 * farmland block and 64 fill the can.
		 */
		private static final String WATER_KEY = "ideas_watering_can_units";
		private static final int CAPACITY = 64;
		/**
		 * Order matters: the center is watered first, then the four edge neighbours, then the
		 * corners, so a nearly empty can favours the middle.
		 */
		private static final int[][] OFFSETS = {
			{0, 0}, {-1, 0}, {1, 0}, {0, -1}, {0, 1},
			{-1, -1}, {1, -1}, {-1, 1}, {1, 1}
		};

		private WateringCanItem(class_1792.class_1793 settings) {
			super(settings);
		}

		private static int water(class_1799 stack) {
			class_9279 component = stack.method_58694(class_9334.field_49628);
			// A missing component reads as 0 and stored values are clamped to 0..CAPACITY, so a
			// stored 90 reads as 64 and -5 as 0.
			return component == null ? 0 : Math.max(0, Math.min(CAPACITY, component.method_57461().method_68083(WATER_KEY, 0)));
		}

		/**
		 * Writes amount unclamped; callers pass only CAPACITY or a reduced count that cannot go
		 * below zero.
		 */
		private static void setWater(class_1799 stack, int amount) {
			class_9279.method_57452(class_9334.field_49628, stack, nbt -> nbt.method_10569(WATER_KEY, amount));
		}

		@Override
		public boolean method_31567(class_1799 stack) {
			return true;
		}

		@Override
		public int method_31569(class_1799 stack) {
			// Scales water onto 0..13: 32 units gives 13 * 32 / 64 = 6.5, which Math.round turns
			// into 7; an empty can gives 0.
			return Math.round(13.0f * water(stack) / CAPACITY);
		}

		@Override
		public int method_31571(class_1799 stack) {
			return 0x53BDCD;
		}

		@Override
		public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
			class_1799 can = player.method_5998(hand);
			// Use in the air only refills from water the player is looking at; anything else
			// passes.
			class_3965 hit = method_7872(world, player, class_3959.class_242.field_1345);
			if (hit.method_17783() != class_239.class_240.field_1332) return class_1269.field_5811;
			class_2338 pos = hit.method_17777();
			class_3610 fluid = world.method_8316(pos);
			if (!fluid.method_15767(class_3486.field_15517) || !fluid.method_15771()) return class_1269.field_5811;
			if (!canUse(player, world, pos, hit.method_17780(), can)) return class_1269.field_5814;
			return refill(player, world, pos, can, false);
		}

		@Override
		public class_1269 method_7884(class_1838 context) {
			class_1657 player = context.method_8036();
			if (player == null) return class_1269.field_5811;
			class_1937 world = context.method_8045();
			class_1799 can = context.method_8041();
			class_2338 clicked = context.method_8037();
			if (!canUse(player, world, clicked, context.method_8038(), can)) return class_1269.field_5814;

			// A cauldron takes priority over watering, and refill is told it came from one so it
			// drains a level.
			if (world.method_8320(clicked).method_27852(class_2246.field_27097)) {
				return refill(player, world, clicked, can, true);
			}

			// Clicking a crop on farmland waters the farmland beneath it
			class_2338 center = world.method_8320(clicked).method_27852(class_2246.field_10362) ? clicked : clicked.method_10074();
			if (!world.method_8320(center).method_27852(class_2246.field_10362)) return class_1269.field_5811;
			// The cooldown is checked only after the target checks, so clicks on other blocks pass
			// instead of failing.
			if (player.method_7357().method_7904(can)) return class_1269.field_5814;
			int available = water(can);
			if (available == 0) {
				if (!world.method_8608()) {
					player.method_7353(class_2561.method_43471("message.ideas.survival_workshop.can_empty"), true);
				}
				return class_1269.field_5814;
			}
			if (world.method_8608()) return class_1269.field_5812;

			// Example: with 3 units and nine dry farmland blocks, the loop waters the center and
			// its two x neighbours, then stops; farmland already at moisture 7 is skipped and
			// costs nothing.
			int watered = 0;
			for (int[] offset : OFFSETS) {
				if (watered >= available) break;
				class_2338 pos = center.method_10069(offset[0], 0, offset[1]);
				if (!world.method_22340(pos) || !canUse(player, world, pos, class_2350.field_11036, can)) continue;
				class_2680 farmland = world.method_8320(pos);
				if (!farmland.method_27852(class_2246.field_10362) || farmland.method_11654(class_2741.field_12510) >= 7) continue;
				class_2680 moist = farmland.method_11657(class_2741.field_12510, 7);
				// Only blocks whose state change succeeded are counted, so the water charged
				// matches the blocks changed.
				if (world.method_8652(pos, moist, 3)) {
					watered++;
					world.method_43276(class_5712.field_28733, pos, class_5712.class_7397.method_43286(player, moist));
				}
			}
			// With nothing watered the player is told the soil is moist, and no water, cooldown or
			// sound is spent.
			if (watered == 0) {
				player.method_7353(class_2561.method_43471("message.ideas.survival_workshop.soil_moist"), true);
				return class_1269.field_5812;
			}
			// When method_68878 is true the stored amount is left as it was.
			if (!player.method_68878()) setWater(can, available - watered);
			sync(player);
			player.method_7357().method_62835(can, 6);
			world.method_8396(null, center, WATER_POUR, class_3419.field_15248, 0.55f, 1.0f);
			player.method_7353(class_2561.method_43469("message.ideas.survival_workshop.watered", watered, water(can), CAPACITY), true);
			return class_1269.field_5812;
		}

		private static class_1269 refill(class_1657 player, class_1937 world, class_2338 pos, class_1799 can, boolean cauldron) {
			// A full can returns success without touching the source; the cooldown check follows,
			// then the client stops.
			if (water(can) >= CAPACITY) return class_1269.field_5812;
			if (player.method_7357().method_7904(can)) return class_1269.field_5814;
			if (world.method_8608()) return class_1269.field_5812;
			if (cauldron) {
				// Each refill drains one level from the cauldron
				class_2680 state = world.method_8320(pos);
				// The cauldron is read again on the server: level 1 becomes the default state of
				// field_10593, any higher level drops by one, e.g. 3 to 2.
				if (!state.method_27852(class_2246.field_27097)) return class_1269.field_5814;
				int units = state.method_11654(class_5556.field_27206);
				class_2680 next = units == 1 ? class_2246.field_10593.method_9564()
					: state.method_11657(class_5556.field_27206, units - 1);
				if (!world.method_8652(pos, next, 3)) return class_1269.field_5814;
				world.method_43276(class_5712.field_28733, pos, class_5712.class_7397.method_43286(player, next));
			}
			// Any refill sets the can to full whatever it held, so one cauldron level or a water
			// source gives all 64 units; the water block itself is not changed.
			setWater(can, CAPACITY);
			sync(player);
			player.method_7357().method_62835(can, 6);
			world.method_8396(null, pos, WATER_FILL, class_3419.field_15248, 0.6f, 1.0f);
			player.method_7353(class_2561.method_43469("message.ideas.survival_workshop.can_filled", CAPACITY), true);
			return class_1269.field_5812;
		}

		@Override
		public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
			// Shows current water against capacity, e.g. 40 and 64.
			textConsumer.accept(class_2561.method_43469("item.ideas.copper_watering_can.water", water(stack), CAPACITY)
				.method_27692(class_124.field_1075));
			textConsumer.accept(class_2561.method_43471("item.ideas.copper_watering_can.tooltip.1").method_27692(class_124.field_1080));
			textConsumer.accept(class_2561.method_43471("item.ideas.copper_watering_can.tooltip.2").method_27692(class_124.field_1063));
		}
	}

	private static final class BandageItem extends class_1792 {
		private BandageItem(class_1792.class_1793 settings) {
			super(settings);
		}

		@Override
		public class_1269 method_7836(class_1937 world, class_1657 player, class_1268 hand) {
			// A player failing the method_5805 check or passing the method_7325 check gets a pass
			// rather than a failure.
			if (!player.method_5805() || player.method_7325()) return class_1269.field_5811;
			class_1799 bandage = player.method_5998(hand);
			if (player.method_7357().method_7904(bandage)) return class_1269.field_5814;
			// At full health the use fails with a message, sets no cooldown and uses no bandage.
			if (player.method_6032() >= player.method_6063()) {
				if (!world.method_8608()) {
					player.method_7353(class_2561.method_43471("message.ideas.survival_workshop.full_health"), true);
				}
				return class_1269.field_5814;
			}
			if (world.method_8608()) return class_1269.field_5812;

			// On the server: a 240-tick cooldown, 4.0 health restored and one bandage used, then
			// sync, stat, sound and message.
			player.method_7357().method_62835(bandage, 240);
			player.method_6025(4.0f);
			bandage.method_57008(1, player);
			sync(player);
			player.method_7259(class_3468.field_15372.method_14956(this));
			world.method_8396(null, player.method_24515(), BANDAGE, class_3419.field_15248, 0.6f, 1.0f);
			player.method_7353(class_2561.method_43471("message.ideas.survival_workshop.bandaged"), true);
			return class_1269.field_5812;
		}

		@Override
		public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 displayComponent, Consumer<class_2561> textConsumer, class_1836 type) {
			textConsumer.accept(class_2561.method_43471("item.ideas.field_bandage.tooltip.1").method_27692(class_124.field_1080));
			textConsumer.accept(class_2561.method_43471("item.ideas.field_bandage.tooltip.2").method_27692(class_124.field_1065));
		}
	}
}
