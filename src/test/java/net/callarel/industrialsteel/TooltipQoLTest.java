/*
 * Checks the extra client tooltip lines: the mod is booted once, then each stack's tooltip is
 * built with Screen.getTooltipFromItem and compared as plain strings. The helpers turn a stack
 * into text lines and look up mod items by path in the ideas namespace. The tests cover
 * durability, anvil penalty, container and hive counts, food values, shortcut hints and the
 * descriptions of mod redstone parts, materials and lamps.
 */
package net.callarel.industrialsteel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.loader.impl.Main;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Bees;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemContainerContents;

/** The client tooltips, as the hovered stack's tooltip is built once the client entrypoints have run. */
class TooltipQoLTest {
	static {
		// The boot sits in the static initializer, so it runs once when the class loads, before
		// any test method.
		Main.boot();
	}

	private static List<Component> tooltip(ItemStack stack) {
		return Screen.getTooltipFromItem(null, stack);
	}

	private static List<String> lines(ItemStack stack) {
		return tooltip(stack).stream().map(Component::getString).toList();
	}

	private static ItemStack ideas(String path) {
		// The item registry is a defaulted one, so an unregistered path yields the default item
		// rather than an exception and shows up as a failed line match.
		return new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("ideas", path)));
	}

	@Test
	void durabilityContentsHiveAndPenaltyLines() {
		ItemStack pick = new ItemStack(Items.IRON_PICKAXE);
		// An iron pickaxe has 250 durability. Damage of max minus 25 leaves 25, shown as 25 / 250
		// (10%).
		pick.setDamageValue(pick.getMaxDamage() - 25);
		pick.set(DataComponents.REPAIR_COST, 3);
		assertTrue(lines(pick).containsAll(List.of("Durability: 25 / 250 (10%)", "Anvil prior-work penalty: 3")), lines(pick).toString());

		ItemStack box = new ItemStack(Items.SHULKER_BOX);
		// Five coal, an empty slot and one stick: the empty slot is not counted, giving 2 occupied
		// slots and 5 + 1 = 6 items.
		box.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.COAL, 5), ItemStack.EMPTY, new ItemStack(Items.STICK))));
		assertTrue(lines(box).contains("Contents: 2 occupied slots, 6 items"), lines(box).toString());

		ItemStack hive = new ItemStack(Items.BEEHIVE);
		// One occupant against a hive capacity of three gives 1 / 3.
		hive.set(DataComponents.BEES, new Bees(List.of(new Bees.Occupant(CustomData.EMPTY, 0, 600))));
		assertTrue(lines(hive).contains("Hive occupants: 1 / 3"), lines(hive).toString());
	}

	@Test
	void foodShowsHungerAndSaturation() {
		// A golden carrot restores 6 hunger; only the prefix is matched because the saturation
		// figure follows it.
		assertTrue(lines(new ItemStack(Items.GOLDEN_CARROT)).stream().anyMatch(line -> line.startsWith("Food: +6 hunger, +")), lines(new ItemStack(Items.GOLDEN_CARROT)).toString());
		// Plain stone gets no added lines, so its whole tooltip is the name.
		assertEquals(1, lines(new ItemStack(Items.STONE)).size());
	}

	@Test
	void shortcutsAreHintedUnderAHeader() {
		List<String> shears = lines(new ItemStack(Items.SHEARS));
		// The header stands above the hint lines, and each hint starts with a dash.
		assertTrue(shears.contains("IDEAS shortcuts") && shears.contains("- Sneak-use a sheep to shear up to 16 nearby sheep."), shears.toString());
		assertTrue(lines(new ItemStack(Items.INK_SAC)).contains("- Sneak-use a sign to finish up to 16 nearby matching signs."));
		assertTrue(lines(new ItemStack(ExpansionFeatures.PAINT_BRUSH)).contains("- Sneak-use a painting to cycle through same-sized artwork."));
	}

	@Test
	void redstoneComponentsMaterialsAndLightsAreDescribed() {
		List<String> gate = lines(ideas("and_gate"));
		assertTrue(gate.contains("Outputs 15 only while both side inputs are powered.") && gate.contains("Sneak-right-click to rotate the output clockwise."), gate.toString());
		assertTrue(lines(ideas("logic_wafer")).contains("A precision part used by logic components."));
		assertTrue(lines(ideas("white_signal_lamp")).contains("Emits light level 15 while powered."), lines(ideas("white_signal_lamp")).toString());
	}
}
