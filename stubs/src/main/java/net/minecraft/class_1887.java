// Stand-in for Minecraft's Enchantment.
package net.minecraft;

public class class_1887 {
	private final int maxLevel;
	private final String target;
	private final String exclusionGroups;

	public class_1887(int maxLevel, String target, String exclusionGroups) {
		this.maxLevel = maxLevel;
		this.target = target;
		this.exclusionGroups = exclusionGroups;
	}

	public int method_8183() { return maxLevel; }
	public boolean method_8192(class_1799 stack) { return stack.method_7909().kinds.contains(target); }
	/**
	 * Sharing any group character clashes here. Minecraft leaves clashes to each enchantment
	 * class's own override.
	 */
	public boolean method_8188(class_1887 other) { return other != this && other.exclusionGroups.chars().noneMatch(group -> exclusionGroups.indexOf(group) >= 0); }
}
