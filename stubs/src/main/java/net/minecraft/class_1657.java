// Stand-in for Minecraft's PlayerEntity: levels, abilities, the enchanting seed and stats.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1657 {
	public int field_7520;
	public int field_7494;
	public final Map<class_2960, Integer> stats = new HashMap<>();
	private final class_1656 abilities = new class_1656();

	public void method_7286(class_1799 stack, int levels) {
		field_7520 = Math.max(0, field_7520 - levels);
		// Minecraft seeds from the player's own random, not from a fresh java.util.Random.
		field_7494 = new java.util.Random().nextInt();
	}

	public class_1656 method_31549() { return abilities; }
	public void method_7281(class_2960 stat) { stats.merge(stat, 1, Integer::sum); }
	public int method_7278() { return field_7494; }
}
