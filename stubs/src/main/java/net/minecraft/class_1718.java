// Stand-in for Minecraft's EnchantmentScreenHandler: slot 0 the item, slot 1 the lapis; the table offers one enchantment that fits.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1718 extends class_1703 {
	public final class_3914 field_7813;
	public final class_1263 field_7809 = new class_1277(2);
	public final class_5819 field_7811 = class_5819.method_43049(System.nanoTime());
	public final class_3915 field_7814 = new class_3915();
	public final int[] field_7808 = new int[3];

	public class_1718(int syncId, class_3914 context) {
		super(null, syncId);
		field_7813 = context;
	}

	/**
	 * Picks one fitting enchantment uniformly. Minecraft picks possibly several, by weight, from
	 * the player's seed.
	 */
	public List<class_1889> method_7637(class_1799 stack, int slot, int level) {
		List<class_1887> fitting = new ArrayList<>();
		for (class_1887 enchantment : class_7923.field_41176) {
			if (stack.method_31574(class_1802.field_8529) || enchantment.method_8192(stack)) { fitting.add(enchantment); }
		}
		List<class_1889> list = new ArrayList<>();
		if (!fitting.isEmpty()) {
			class_1887 enchantment = fitting.get(field_7811.method_39332(0, fitting.size() - 1));
			list.add(new class_1889(enchantment, Math.min(enchantment.method_8183(), 1 + level / 10)));
		}
		return list;
	}

	/**
	 * Minecraft also checks the button's power, turns books into enchanted books, counts the stat
	 * and plays a sound.
	 */
	public boolean method_7604(class_1657 player, int id) {
		if (id < 0 || id >= field_7808.length) { return false; }
		class_1799 itemStack = field_7809.method_5438(0);
		class_1799 itemStack2 = field_7809.method_5438(1);
		int i = id + 1;
		if (!player.method_31549().field_7477 && (itemStack2.method_7947() < i || player.field_7520 < i)) { return false; }
		field_7813.method_17393((world, pos) -> {
			List<class_1889> list = method_7637(itemStack, id, field_7808[id]);
			if (!list.isEmpty()) {
				player.method_7286(itemStack, i);
				list.forEach(entry -> itemStack.method_7978(entry.field_9093, entry.field_9094));
				if (!player.method_31549().field_7477) { itemStack2.method_7934(i); }
			}
		});
		return true;
	}
}
