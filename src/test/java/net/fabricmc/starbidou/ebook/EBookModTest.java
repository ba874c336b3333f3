/*
 * Launches the loader once, which applies the mod's mixins and runs its entrypoint, then checks
 * loot table chances, EBook generation and enchanting. Chance and merge checks use a random whose
 * draws are all fixed, and loot and pick checks use seeded ones, so each outcome can be traced.
 * Enchanting checks place a container of EBooks, each with one roll of chance 1, one block below
 * the table, then click a button on the screen handler.
 */
package net.fabricmc.starbidou.ebook;

import static org.junit.jupiter.api.Assertions.*;

import java.lang.reflect.Method;
import java.util.*;

import net.fabricmc.loader.Loader;
import net.minecraft.*;
import org.junit.jupiter.api.*;
import org.spongepowered.asm.mixin.transformer.meta.MixinMerged;

class EBookModTest {
	/**
	 * The mod configures this table with chance 1, which the launch test checks and later tests
	 * rely on.
	 */
	static final class_2960 IGLOO = new class_2960("minecraft:chests/igloo_chest");

	@BeforeAll
	static void start() {
		// Runs before any test, and launch returns at once on repeat calls, so mixins and the
		// entrypoint apply a single time per JVM.
		Loader.launch();
	}

	// Every int draw gives i, every float draw f.
	static class_5819 draws(int i, float f) {
		return new class_5819() {
			public int method_39332(int min, int max) { return i; }
			public float method_43057() { return f; }
		};
	}

	/**
	 * An id missing from the item registry yields null there, and the stack constructor then
	 * throws a NullPointerException.
	 */
	static class_1799 stack(String item, int count) {
		return new class_1799(class_7923.field_41178.method_10223(new class_2960(item)), count);
	}

	/**
	 * Slot k gets an enchanted book whose only roll is the k-th id at chance 1. The remaining
	 * slots stay empty, and more ids than slots overflow the inventory array.
	 */
	static class_2621 container(int size, String... rolls) throws Exception {
		class_2621 container = new class_2621(size);
		for (int k = 0; k < rolls.length; k++) {
			class_1799 book = stack("enchanted_book", 1);
			book.method_7980(EBookUtils.generateEBookNbt(new EnchantmentRoll(rolls[k], 1F)));
			container.method_5447(k, book);
		}
		return container;
	}

	/**
	 * The stack must already carry NBT or this throws. A missing key gives an empty list and so no
	 * ids.
	 */
	static List<String> enchantments(class_1799 stack, String key) {
		List<String> ids = new ArrayList<>();
		stack.method_7969().method_10554(key, 10).forEach(e -> ids.add(((class_2487) e).method_10558("id")));
		return ids;
	}

	@Test
	void startAppliesTheMixinAndCallsTheEntrypoint() {
		// A declared method of the screen handler carries MixinMerged only when a mixin was merged
		// into its class during launch.
		assertTrue(Arrays.stream(class_1718.class.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(MixinMerged.class)));
		// Unconfigured tables give 0, as a later test shows, so a value of 1 means the entrypoint
		// set up the configuration.
		assertEquals(1F, EBookMod.getLootTableRollChance(IGLOO));
	}

	@Test
	void configuredTablesGetAnEBookPoolRolledWithTheirChance() {
		class_60 lootManager = new class_60();
		class_47 context = new class_47(class_5819.method_43049(1));
		List<class_1799> loot = lootManager.method_367(IGLOO).method_319(context);
		assertEquals(1, loot.size());
		assertTrue(loot.get(0).method_31574(class_1802.field_8598));
		assertTrue(lootManager.method_367(new class_2960("test:unconfigured")).method_319(context).isEmpty());
		int village = 0;
		// Each of the 3000 rolls draws anew from the shared context. A count of 900 to 1100 books
		// accepts a rate near one in three, with room for spread.
		for (int n = 0; n < 3000; n++) {
			village += lootManager.method_367(new class_2960("minecraft:chests/village/village_temple")).method_319(context).size();
		}
		assertTrue(village > 900 && village < 1100, "village books: " + village);
	}

	@Test
	void tableChancesShareOneKeyAndRollWhenTheDrawIsAtMostTheChance() {
		EBookMod.configureLootTableRollChance(new class_2960("test:half"), 0.2F);
		// The string and identifier forms name the same key, so 0.5 replaces the earlier 0.2.
		EBookMod.configureLootTableRollChance("test:half", 0.5F);
		assertEquals(0F, EBookMod.getLootTableRollChance(new class_2960("test:never")));
		EBookChanceProvider half = new EBookChanceProvider(new class_2960("test", "half"));
		// These bounds expect an int draw compared with the chance times a million: 500000 is at
		// most 0.5 × 1000000 and gives 1, while 500001 exceeds it and gives 0.
		assertEquals(1F, half.method_32454(new class_47(draws(500000, 0))));
		assertEquals(0F, half.method_32454(new class_47(draws(500001, 0))));
		assertEquals(0F, new EBookChanceProvider(new class_2960("minecraft:chests/spawn_bonus_chest")).method_32454(new class_47(draws(1, 0))));
		assertEquals(1F, new EBookChanceProvider(IGLOO).method_32454(new class_47(draws(1000000, 0))));
	}

	@Test
	void generatedEBookHoldsOneRollInItsBand() {
		class_1799 book = EBookMod.generateEBook(class_5819.method_43049(4));
		assertTrue(book.method_31574(class_1802.field_8598));
		List<EnchantmentRoll> rolls = EBookUtils.getEnchantmentRolls(book);
		assertEquals(1, rolls.size());
		assertTrue(class_7923.field_41176.method_10250(new class_2960(rolls.get(0).enchantmentIdentifier)));
		assertTrue(rolls.get(0).chance >= 0.25F && rolls.get(0).chance <= 0.75F);
		// An enchanted book with no NBT takes the null branch and gives no rolls.
		assertTrue(EBookUtils.getEnchantmentRolls(stack("enchanted_book", 1)).isEmpty());
	}

	@Test
	void activationChanceBandFollowsTheMaxLevelClamped() throws Exception {
		// The method is private, so it is reached by reflection. A rename or a change to its
		// parameter types makes this throw NoSuchMethodException.
		Method chance = EBookMod.class.getDeclaredMethod("generateEBookChance", class_1887.class, class_5819.class);
		chance.setAccessible(true);
		// Max level 1 with the lowest draw expects 0.25, and max level 3 with the top draw expects
		// 0.59. Max level 9 with the top draw is held at 0.75.
		assertEquals(0.25F, (float) chance.invoke(null, new class_1887(1, "", ""), draws(0, 0)), 1e-6);
		assertEquals(0.59F, (float) chance.invoke(null, new class_1887(3, "", ""), draws(1000000, 0)), 1e-6);
		assertEquals(0.75F, (float) chance.invoke(null, new class_1887(9, "", ""), draws(1000000, 0)), 1e-6);
	}

	@Test
	void enchantmentsArePickedByWeight() {
		class_5819 random = class_5819.method_43049(7);
		Map<String, Integer> picks = new HashMap<>();
		// Expected efficiency picks are 20000 × 100 / 1175 ≈ 1702, allowed to be off by under 150.
		// Mending expects about 17 and is checked below 50.
		for (int n = 0; n < 20000; n++) {
			picks.merge(EBookMod.getRandomEnchantmentIdentifier(random).toString(), 1, Integer::sum);
		}
		// efficiency weighs 100 of 1175, mending 1
		assertTrue(Math.abs(picks.get("minecraft:efficiency") - 1702) < 150, picks.toString());
		assertTrue(picks.getOrDefault("minecraft:mending", 0) < 50, picks.toString());
	}

	// Clicks button 2 of a table holding a named item and 3 lapis, with EBooks of efficiency and unbreaking below.
	static class_1263 click(class_3222 player, String item) throws Exception {
		class_1937 world = new class_1937();
		// The container sits at y 63, one block below the position at y 64 that is given to the
		// context next.
		world.blockEntities.put(new class_2338(0, 63, 0), container(27, "minecraft:efficiency", "minecraft:unbreaking"));
		class_1718 handler = new class_1718(0, class_3914.method_17392(world, new class_2338(0, 64, 0)));
		class_1799 stack = stack(item, 1);
		stack.method_7980(new class_2487());
		stack.method_7969().method_10582("Name", item);
		handler.field_7809.method_5447(0, stack);
		handler.field_7809.method_5447(1, stack("lapis_lazuli", 3));
		// Button id 2 costs id + 1 = 3 levels and 3 lapis in the screen handler's click. A true
		// result means only that these checks passed.
		player.field_7520 = 30;
		assertTrue(handler.method_7604(player, 2));
		return handler.field_7809;
	}

	@Test
	void eBooksBelowTheTableAddTheirEnchantments() throws Exception {
		class_3222 player = new class_3222();
		class_1263 slots = click(player, "diamond_pickaxe");
		assertTrue(enchantments(slots.method_5438(0), "Enchantments").containsAll(List.of("minecraft:efficiency", "minecraft:unbreaking")));
		assertEquals(0, slots.method_5438(1).method_7947());
		assertEquals(27, player.field_7520);
		assertEquals(1, player.stats.get(class_3468.field_15420));
	}

	@Test
	void booksTurnIntoEnchantedBooksAndCreativeKeepsTheLapis() throws Exception {
		class_3222 player = new class_3222();
		player.method_31549().field_7477 = true;
		class_1263 slots = click(player, "book");
		assertTrue(slots.method_5438(0).method_31574(class_1802.field_8598));
		assertEquals("book", slots.method_5438(0).method_7969().method_10558("Name"));
		assertTrue(enchantments(slots.method_5438(0), "StoredEnchantments").containsAll(List.of("minecraft:efficiency", "minecraft:unbreaking")));
		assertEquals(3, slots.method_5438(1).method_7947());
		// nothing fits lapis, so nothing changes
		slots = click(new class_3222(), "lapis_lazuli");
		assertFalse(slots.method_5438(0).method_7969().method_10545("Enchantments"));
		// The screen handler charges lapis only when the offered list is not empty.
		assertEquals(3, slots.method_5438(1).method_7947());
	}

	@Test
	void eBookRollsMergeByTheRules() throws Exception {
		class_1937 world = new class_1937();
		class_2338 pos = new class_2338(0, 64, 0);
		class_1799 pickaxe = stack("diamond_pickaxe", 1);
		// offered, container size, rolls, expected; every draw is 1, which a chance of 1 passes
		String[][] cases = {
			{ "efficiency 1", "27", "minecraft:efficiency", "efficiency 2" },
			{ "efficiency 5", "27", "minecraft:efficiency", "efficiency 5" },
			{ "silk_touch 1", "27", "minecraft:fortune", "silk_touch 1" },
			{ "", "27", "minecraft:sharpness", "" },
			{ "", "27", "test:unregistered", "" },
			{ "", "9", "minecraft:efficiency", "" },
			{ "", "27", "minecraft:efficiency", "efficiency 1" },
		};
		for (String[] c : cases) {
			List<class_1889> list = new ArrayList<>();
			// An empty offer splits to a single element, so only a name-and-level pair adds an
			// entry.
			String[] offer = c[0].split(" ");
			if (offer.length > 1) {
				list.add(new class_1889(class_7923.field_41176.method_10223(new class_2960(offer[0])), Integer.parseInt(offer[1])));
			}
			world.blockEntities.put(pos.method_10069(0, -1, 0), container(Integer.parseInt(c[1]), c[2]));
			// The cases expect a roll to raise an offered enchantment by one up to its max, and to
			// keep an existing clashing one. A roll adds nothing when it does not fit the item, is
			// unregistered, or sits in a 9-slot container.
			EnchantingLogic.completeEnchantmentList(list, pickaxe, world, pos, draws(0, 1F));
			StringBuilder merged = new StringBuilder();
			// Only the path and level are joined, with no separator between entries, which is
			// enough because each expected result has at most one entry.
			list.forEach(e -> merged.append(class_7923.field_41176.method_10221(e.field_9093).path()).append(" ").append(e.field_9094));
			assertEquals(c[3], merged.toString(), Arrays.toString(c));
		}
	}
}
