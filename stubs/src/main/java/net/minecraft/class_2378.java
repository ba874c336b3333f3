// Stand-in for Minecraft's Registry: values by id and ids by value, in registration order.
package net.minecraft;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class class_2378<T> implements Iterable<T> {
	private final Map<class_2960, T> values = new LinkedHashMap<>();
	private final Map<T, class_2960> ids = new HashMap<>();

	public static <T> T method_10226(class_2378<T> registry, String id, T value) {
		registry.values.put(new class_2960(id), value);
		registry.ids.put(value, new class_2960(id));
		return value;
	}

	/**
	 * A missing id gives null, where Minecraft's item registry gives air.
	 */
	public T method_10223(class_2960 id) { return values.get(id); }
	public class_2960 method_10221(T value) { return ids.get(value); }
	public boolean method_10250(class_2960 id) { return values.containsKey(id); }
	@Override
	public Iterator<T> iterator() { return values.values().iterator(); }
}
