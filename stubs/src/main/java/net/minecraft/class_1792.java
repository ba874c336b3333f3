// Stand-in for Minecraft's Item: its kinds say which enchantments it takes.
package net.minecraft;

import java.util.List;

public class class_1792 implements class_1935 {
	final List<String> kinds;

	public class_1792(String kinds) { this.kinds = List.of(kinds.split(" ")); }
	@Override
	public class_1792 method_8389() { return this; }
}
