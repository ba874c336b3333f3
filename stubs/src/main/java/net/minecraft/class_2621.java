// Stand-in for Minecraft's LootableContainerBlockEntity: a container of a given size.
package net.minecraft;

public class class_2621 extends class_2586 implements class_1263 {
	private final class_1277 inventory;

	public class_2621(int size) { inventory = new class_1277(size); }
	public int method_5439() { return inventory.method_5439(); }
	public class_1799 method_5438(int slot) { return inventory.method_5438(slot); }
	public void method_5447(int slot, class_1799 stack) { inventory.method_5447(slot, stack); }

	public void method_5431() {
	}
}
