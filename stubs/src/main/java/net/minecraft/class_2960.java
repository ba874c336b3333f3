// Stand-in for Minecraft's Identifier: a namespace and a path, "minecraft" when none is given.
package net.minecraft;

public record class_2960(String namespace, String path) {
	public class_2960(String id) { this(id.contains(":") ? id.substring(0, id.indexOf(58)) : "minecraft", id.substring(id.indexOf(58) + 1)); }

	public int method_12833(class_2960 other) {
		int i = path.compareTo(other.path);
		return i != 0 ? i : namespace.compareTo(other.namespace);
	}

	@Override
	public String toString() { return namespace + ":" + path; }
}
