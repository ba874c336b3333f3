// Stand-in for Minecraft's LootNumberProviderTypes.
package net.minecraft;

public class class_5659 {
	public static final class_5657 field_27921 = new class_5657();
}
