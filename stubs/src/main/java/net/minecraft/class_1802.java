// Stand-in for Minecraft's Items.
package net.minecraft;

public class class_1802 {
	/**
	 * Fetched from the registry here, unlike Minecraft's Items, which registers these items
	 * itself.
	 */
	public static final class_1792 field_8529 = class_7923.field_41178.method_10223(new class_2960("book"));
	public static final class_1792 field_8598 = class_7923.field_41178.method_10223(new class_2960("enchanted_book"));
}
