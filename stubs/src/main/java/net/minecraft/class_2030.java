// Stand-in for Minecraft's EnchantedItemCriterion: advancements are not kept here.
package net.minecraft;

public class class_2030 {
	public void method_8870(class_3222 player, class_1799 stack, int levels) {
	}
}
