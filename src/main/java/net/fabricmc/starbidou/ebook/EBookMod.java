/*
 * Adds an extra single-entry enchanted-book pool to every loot table whose id is a key of
 * lootTableChances, and builds the books that pool yields. When tables load, the MODIFY handler
 * checks each table id. At roll time, EBookChanceProvider chooses zero or one roll from that
 * table's chance, and EBookLootFunction replaces the entry's stack with generateEBook. Each book
 * carries one enchantment, picked by weight from enchantmentWeights, plus an activation chance
 * drawn between per-level bounds and written through EBookUtils. Both maps are static and are
 * filled in onInitialize before the handler is registered.
 */
package net.fabricmc.starbidou.ebook;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.minecraft.class_117;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5341;
import net.minecraft.class_55;
import net.minecraft.class_5819;
import net.minecraft.class_77;
import net.minecraft.class_7923;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EBookMod implements ModInitializer {

	/**
	 * Shared with EnchantingLogic, which logs through it.
	 */
	public static final Logger LOGGER = LoggerFactory.getLogger("starbidous_ebook");
	/**
	 * Used both to fetch the item for the pool entry and to build each generated stack.
	 */
	public static final class_2960 ENCHANTED_BOOK_IDENTIFIER = new class_2960("minecraft", "enchanted_book");

	/**
	 * Relative, unnormalised weights keyed by enchantment id; putting an id again replaces its
	 * weight rather than adding to it, and only getRandomEnchantmentIdentifier reads it.
	 */
	private static HashMap<class_2960, Float> enchantmentWeights = new HashMap<>();
	/**
	 * A key's presence decides at load time whether a table gets the pool, while the value is read
	 * on every roll through getLootTableRollChance. So a new chance for a listed table affects
	 * later rolls, but a newly added id only matters for tables loaded afterwards.
	 */
	private static HashMap<class_2960, Float> lootTableChances = new HashMap<>();


	/**
	 *  Activation chance bounds, indexed by the enchantment's max level
	 */
	private static final float[] MIN_EBOOK_ACTIVATION_CHANCE = new float[] { 0.25F, 0.31F, 0.37F, 0.43F, 0.50F };
	/**
	 * Paired with MIN_EBOOK_ACTIVATION_CHANCE by index, which is method_8183 minus one clamped to
	 * 0..4; a value of 3 gives index 2, so chances fall between 0.37 and 0.59.
	 */
	private static final float[] MAX_EBOOK_ACTIVATION_CHANCE = new float[] { 0.45F, 0.52F, 0.59F, 0.67F, 0.75F };



	//****************************************************
	// Chance that a loot table gets an extra enchanted book pool roll
	//   <0 is off, >=1 is on

	// WORLD GEN = 50%
	// VILLAGER = 33%
	private static final float CHEST_NEVER = -1;
	/**
	 * These values feed EBookChanceProvider, which rolls the pool once when method_39332(1,
	 * 1000000) divided by 1000000 is at or below the value, so 0.33 passes about a third of the
	 * time.
	 */
	private static final float CHEST_VILLAGER = 0.33F;
	private static final float CHEST_STANDARD = 0.5F;
	private static final float CHEST_NETHER = 0.67F;

	private static final float CHEST_NETHER_PORTAL = 0.75F;
	private static final float CHEST_STRONGHOLD_LIBRARY = 0.75F;
	private static final float CHEST_UNDERWATER_RUINS = 0.75F;
	private static final float CHEST_ANCIENT_CITY = 0.75F;

	private static final float CHEST_ALWAYS = 1;


	@Override
	public void onInitialize() {
		// Both maps are filled before the handler is registered, so the handler never runs against
		// empty maps.
		configureBuiltInEnchantments();
		configureBuiltInLootTables();

		LootTableEvents.MODIFY.register((resourceManager, lootManager, id, tableBuilder, source) -> {
			// Tables not in the map are left untouched; a listed table with a negative chance
			// still gets the pool, but it rolls zero times.
			if (lootTableChances.containsKey(id)) {
				class_1792 enchantedBook = class_7923.field_41178.method_10223(ENCHANTED_BOOK_IDENTIFIER);

				// The single entry names the book item with no conditions and EBookLootFunction as
				// its only function, which swaps in a generated book; EBookChanceProvider, bound
				// to this table's id, sets the roll count to 1 or 0.
				class_55.class_56 poolBuilder = class_55.method_347()
						.with(new class_77(enchantedBook, 1, 0, new class_5341[0], new class_117[] { new EBookLootFunction() }))
						.method_352(new EBookChanceProvider(id));

				tableBuilder.method_336(poolBuilder);
			}
		});
	}


	/**
	 * The string is parsed into a class_2960, so the string and identifier overloads write to the
	 * same map slot.
	 */
	public static void configureEnchantment(String enchantmentIdentifier, float weight) {
		configureEnchantment(new class_2960(enchantmentIdentifier), weight);
	}

	public static void configureEnchantment(class_2960 enchantmentIdentifier, float weight) {
		enchantmentWeights.put(enchantmentIdentifier, weight);
	}

	public static void configureLootTableRollChance(String lootTableIdentifier, float chance) {
		lootTableChances.put(new class_2960(lootTableIdentifier), chance);
	}

	/**
	 * Converts to a string and back, so both overloads go through the same parsing.
	 */
	public static void configureLootTableRollChance(class_2960 lootTableIdentifier, float chance) {
		configureLootTableRollChance(lootTableIdentifier.toString(), chance);
	}

	public static float getLootTableRollChance(class_2960 lootTableIdentifier) {
		// Unlisted ids read as 0F, and getOrDefault avoids unboxing a missing Float.
		return lootTableChances.getOrDefault(lootTableIdentifier, 0F);
	}

	/**
	 * Weighted pick that returns null when no enchantment is configured. Otherwise each id owns a
	 * span of the running sum as wide as its weight, and the first span to reach a target scaled
	 * into 0..totalWeight wins. Example with A=100 and B=50 in that order: the total is 150 and a
	 * draw of 0.8 gives a target of 120. A's sum of 100 falls short and B's sum of 150 reaches it,
	 * so B is returned.
	 */
	public static class_2960 getRandomEnchantmentIdentifier(class_5819 random) {
		if (enchantmentWeights.size() == 0) { return null; }
		// Keys are copied into a list so both passes walk one fixed order.
		List<class_2960> list = new ArrayList<>();
		float totalWeight = 0;

		for (class_2960 identifier : enchantmentWeights.keySet()) {
			list.add(identifier);
			totalWeight += enchantmentWeights.get(identifier);
		}

		float targetWeight = totalWeight * random.method_39332(0, 10000000) / 10000000F;
		float sum = 0;

		for (class_2960 identifier : list) {
			sum += enchantmentWeights.get(identifier);

			if (sum >= targetWeight) {
				return identifier;
			}
		}

		// Fallback for when no partial sum reaches the target, for instance through float
		// rounding.
		return list.get(list.size() - 1);
	}

	/**
	 * Builds a one-item enchanted book carrying a single EnchantmentRoll: the enchantment id as a
	 * string plus its activation chance, serialised by EBookUtils and set with method_7980. If
	 * serialisation throws CommandSyntaxException, class_1799.field_8037 is returned instead.
	 */
	public static class_1799 generateEBook(class_5819 random) {
		class_1799 itemStack = new class_1799(
				class_7923.field_41178.method_10223(ENCHANTED_BOOK_IDENTIFIER),
				1);
		
		class_2960 identifier = getRandomEnchantmentIdentifier(random);
		// The enchantment object is needed only for its method_8183 value inside
		// generateEBookChance.
		class_1887 enchantment = class_7923.field_41176.method_10223(identifier);
		float chance = generateEBookChance(enchantment, random);

		try {
			itemStack.method_7980(EBookUtils.generateEBookNbt(new EnchantmentRoll(identifier.toString(), chance)));
			return itemStack;

		} catch (CommandSyntaxException e) {
			return class_1799.field_8037;
		}
	}

	
	/**
	 * Maps method_8183 minus one onto the bound arrays, so values below 1 use index 0 and values
	 * above 5 use index 4, then interpolates linearly between that min and max.
	 */
	private static float generateEBookChance(class_1887 enchantment, class_5819 random) {
		// max level 1 to 5
		int i = Math.max(0, Math.min(MIN_EBOOK_ACTIVATION_CHANCE.length - 1, enchantment.method_8183() - 1));

		float min = MIN_EBOOK_ACTIVATION_CHANCE[i];
		float max = MAX_EBOOK_ACTIVATION_CHANCE[i];

		// r in range 0 to 1, curved towards 0
		float r = random.method_39332(0, 1000000) / 1000000F;
		// With u uniform in 0..1 this equals 1 - sqrt(1 - u²). For example, u=0.5 gives about
		// 0.134, so at index 0 the chance is 0.25 + 0.134 × 0.20 ≈ 0.277; only u near 1 approaches
		// the max.
		r = 1 - (float) Math.sin(Math.acos(r));

		return min + (r * (max - min));
	}


	//****************************************************



	private static void configureBuiltInEnchantments() {
		// most common
		configureEnchantment("minecraft:efficiency",         100);
		// Weights are relative: the built-in set sums to 1175, so each 100-weight entry is picked
		// about 8.5% of the time and each 1-weight entry about 0.085%.
		configureEnchantment("minecraft:protection",         100);
		configureEnchantment("minecraft:feather_falling",    100);
		configureEnchantment("minecraft:sharpness",          100);
		configureEnchantment("minecraft:fortune",            100);
		configureEnchantment("minecraft:silk_touch",         100);
		configureEnchantment("minecraft:unbreaking",         100);

		// common
		configureEnchantment("minecraft:respiration",         50);
		configureEnchantment("minecraft:aqua_affinity",       50);
		configureEnchantment("minecraft:depth_strider",       50);
		configureEnchantment("minecraft:power",               50);

		// uncommon
		configureEnchantment("minecraft:looting",             35);
		configureEnchantment("minecraft:sweeping",            35);
		configureEnchantment("minecraft:infinity",            35); // can't combine with mending

		// rare
		configureEnchantment("minecraft:fire_protection",     20);
		configureEnchantment("minecraft:blast_protection",    20);
		configureEnchantment("minecraft:projectile_protection",20);

		// very rare
		configureEnchantment("minecraft:smite",               10);
		configureEnchantment("minecraft:bane_of_arthropods",  10);
		configureEnchantment("minecraft:thorns",              10);
		configureEnchantment("minecraft:fire_aspect",         10);
		configureEnchantment("minecraft:flame",               10);
		configureEnchantment("minecraft:knockback",           10);
		configureEnchantment("minecraft:punch",               10);
		configureEnchantment("minecraft:loyalty",             10);
		configureEnchantment("minecraft:impaling",            10);
		configureEnchantment("minecraft:riptide",             10);

		// mega rare
		configureEnchantment("minecraft:luck_of_the_sea",      2);
		configureEnchantment("minecraft:lure",                 2);

		// rarest
		configureEnchantment("minecraft:mending",              1); // can't combine with infinity
		configureEnchantment("minecraft:vanishing_curse",      1);
		configureEnchantment("minecraft:binding_curse",        1);
		configureEnchantment("minecraft:swift_sneak",          1);
		configureEnchantment("minecraft:frost_walker",         1);
		configureEnchantment("minecraft:channeling",           1);
	}

	/**
	 * Lists every table that gets the pool; ids absent here are never changed by the MODIFY
	 * handler.
	 */
	private static void configureBuiltInLootTables() {
		// Village
		configureLootTableRollChance("minecraft:chests/village/village_armorer", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_butcher", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_cartographer", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_desert_house", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_fisher", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_fletcher", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_mason", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_plains_house", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_savanna_house", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_shepherd", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_snowy_house", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_taiga_house", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_tannery", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_temple", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_toolsmith", CHEST_VILLAGER);
		configureLootTableRollChance("minecraft:chests/village/village_weaponsmith", CHEST_VILLAGER);

		configureLootTableRollChance("minecraft:chests/igloo_chest", CHEST_ALWAYS);
		configureLootTableRollChance("minecraft:chests/shipwreck_treasure", CHEST_ALWAYS);
		configureLootTableRollChance("minecraft:chests/buried_treasure", CHEST_ALWAYS);

		configureLootTableRollChance("minecraft:chests/underwater_ruin_big", CHEST_UNDERWATER_RUINS);
		configureLootTableRollChance("minecraft:chests/underwater_ruin_small", CHEST_UNDERWATER_RUINS);
		configureLootTableRollChance("minecraft:chests/ancient_city", CHEST_ANCIENT_CITY);
		configureLootTableRollChance("minecraft:chests/ancient_city_ice_box", CHEST_ANCIENT_CITY);

		// == 50%
		configureLootTableRollChance("minecraft:chests/abandoned_mineshaft", CHEST_STANDARD);

		configureLootTableRollChance("minecraft:chests/desert_pyramid", CHEST_STANDARD);
		configureLootTableRollChance("minecraft:chests/jungle_temple", CHEST_STANDARD);
		configureLootTableRollChance("minecraft:chests/jungle_temple_dispenser", CHEST_STANDARD);
		configureLootTableRollChance("minecraft:chests/pillager_outpost", CHEST_STANDARD);
		configureLootTableRollChance("minecraft:chests/shipwreck_map", CHEST_STANDARD);
		configureLootTableRollChance("minecraft:chests/shipwreck_supply", CHEST_STANDARD);
		configureLootTableRollChance("minecraft:chests/simple_dungeon", CHEST_STANDARD);
		configureLootTableRollChance("minecraft:chests/stronghold_corridor", CHEST_STANDARD);
		configureLootTableRollChance("minecraft:chests/stronghold_crossing", CHEST_STANDARD);
		// Sits among the 50% tables but uses its own 0.75 constant.
		configureLootTableRollChance("minecraft:chests/stronghold_library", CHEST_STRONGHOLD_LIBRARY);
		configureLootTableRollChance("minecraft:chests/woodland_mansion", CHEST_STANDARD);

		configureLootTableRollChance("minecraft:chests/ruined_portal", CHEST_NETHER_PORTAL);

		// Nether
		configureLootTableRollChance("minecraft:chests/bastion_treasure", CHEST_ALWAYS);
		configureLootTableRollChance("minecraft:chests/bastion_bridge", CHEST_NETHER);
		configureLootTableRollChance("minecraft:chests/bastion_hoglin_stable", CHEST_NETHER);
		configureLootTableRollChance("minecraft:chests/bastion_other", CHEST_NETHER);
		configureLootTableRollChance("minecraft:chests/nether_bridge", CHEST_NETHER);

		configureLootTableRollChance("minecraft:chests/end_city_treasure", CHEST_STANDARD);

		// Still registered, so the pool is added, but its negative chance means the provider gives
		// zero rolls and the bonus chest never gets a book.
		configureLootTableRollChance("minecraft:chests/spawn_bonus_chest", CHEST_NEVER);
	}
}
