// Stand-in for Minecraft's ItemStack: an item, a count and an NBT compound.
package net.minecraft;

public class class_1799 {
	public static final class_1799 field_8037 = new class_1799(class_7923.field_41178.method_10223(new class_2960("air")), 0);

	private final class_1792 item;
	private int count;
	private class_2487 nbt;

	public class_1799(class_1935 item) { this(item, 1); }

	public class_1799(class_1935 item, int count) {
		this.item = item.method_8389();
		this.count = count;
	}

	public class_1792 method_7909() { return item; }
	public int method_7947() { return count; }
	public boolean method_31574(class_1792 item) { return this.item == item; }
	public boolean method_7960() { return count <= 0 || item == field_8037.item; }
	public void method_7934(int amount) { count -= amount; }
	public class_2487 method_7969() { return nbt; }
	public void method_7980(class_2487 nbt) { this.nbt = nbt; }
	public void method_7978(class_1887 enchantment, int level) { addEnchantment("Enchantments", enchantment, level); }

	void addEnchantment(String key, class_1887 enchantment, int level) {
		if (nbt == null) { nbt = new class_2487(); }
		if (!nbt.method_10545(key)) {
			nbt.method_10566(key, new class_2499());
		}
		class_2487 entry = new class_2487();
		entry.method_10582("id", class_7923.field_41176.method_10221(enchantment).toString());
		// Minecraft stores lvl as a short, not an int.
		entry.method_10569("lvl", level);
		nbt.method_10554(key, class_2520.field_33260).add(entry);
	}

	@Override
	public String toString() { return class_7923.field_41178.method_10221(item) + " x" + count + " " + nbt; }
}
