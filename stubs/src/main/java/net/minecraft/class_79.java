// Stand-in for Minecraft's LootPoolEntry: a weighted entry that generates stacks.
package net.minecraft;

public abstract class class_79 {
	final int weight;

	protected class_79(int weight) { this.weight = weight; }

	public abstract void method_433(java.util.function.Consumer<class_1799> consumer, class_47 context);
}
