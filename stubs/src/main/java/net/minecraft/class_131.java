// Stand-in for Minecraft's LootFunctionTypes.
package net.minecraft;

public class class_131 {
	public static final class_5339 field_25216 = new class_5339();
}
