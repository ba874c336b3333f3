package net.fabricmc.starbidou.ebook;

/**
 * One enchantment an EBook may add when enchanting, and its activation chance.
 */
public class EnchantmentRoll {

	public final String enchantmentIdentifier;
	public final float chance;

	public EnchantmentRoll(String enchantmentIdentifier, float chance) {
		this.enchantmentIdentifier = enchantmentIdentifier;
		this.chance = chance;
	}
}
