// Stand-in for Minecraft's LootNumberProvider.
package net.minecraft;

public interface class_5658 {
	float method_32454(class_47 context);

	class_5657 method_365();
}
