/*
 * Stores an EBook's enchantment rolls in item NBT as a list of compounds, each holding an id
 * string and a chance float, and reads them back as EnchantmentRoll objects. Reading also works on
 * stacks that carry no such data.
 */
package net.fabricmc.starbidou.ebook;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2520;

/**
 * Writes and reads the enchantment rolls an EBook carries, as a list of compounds under one key.
 */
public class EBookUtils {

	private static final String ROLLS_KEY = "EBookRolls";
	private static final String ID_KEY = "id";
	private static final String CHANCE_KEY = "chance";


	/**
	 * The result is a whole root compound holding a one-entry list, not a single entry to add to
	 * NBT the stack already has.
	 */
	public static class_2487 generateEBookNbt(EnchantmentRoll roll) throws CommandSyntaxException {
		class_2487 rollNbt = new class_2487();
		rollNbt.method_10582(ID_KEY, roll.enchantmentIdentifier);
		rollNbt.method_10548(CHANCE_KEY, roll.chance);

		class_2499 rolls = new class_2499();
		rolls.add(rollNbt);

		class_2487 nbt = new class_2487();
		nbt.method_10566(ROLLS_KEY, rolls);
		return nbt;
	}

	/**
	 * Returns an empty list for a stack with no NBT or no rolls list. An entry that lacks its id
	 * or chance reads that key's default value.
	 */
	public static List<EnchantmentRoll> getEnchantmentRolls(class_1799 stack) {
		List<EnchantmentRoll> rolls = new ArrayList<>();
		class_2487 nbt = stack.method_7969();

		if (nbt != null) {
			class_2499 list = nbt.method_10554(ROLLS_KEY, class_2520.field_33260);
			for (int i = 0; i < list.size(); i++) {
				class_2487 rollNbt = list.method_10602(i);
				rolls.add(new EnchantmentRoll(rollNbt.method_10558(ID_KEY), rollNbt.method_10583(CHANCE_KEY)));
			}
		}
		return rolls;
	}
}
