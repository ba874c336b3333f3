// Stand-in for Minecraft's EnchantedBookItem.
package net.minecraft;

public class class_1772 {
	/**
	 * Always appends. Minecraft instead raises an existing entry of the same id when the new level
	 * is higher.
	 */
	public static void method_7807(class_1799 stack, class_1889 entry) { stack.addEnchantment("StoredEnchantments", entry.field_9093, entry.field_9094); }
}
