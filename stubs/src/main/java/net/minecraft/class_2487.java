// Stand-in for Minecraft's NbtCompound: a map of keys to elements, strings and numbers; getters give an empty value for a missing key.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_2487 implements class_2520 {
	private final Map<String, Object> values = new LinkedHashMap<>();

	public class_2520 method_10566(String key, class_2520 element) {
		values.put(key, element);
		return element;
	}

	public void method_10582(String key, String value) { values.put(key, value); }
	public void method_10548(String key, float value) { values.put(key, value); }
	public void method_10569(String key, int value) { values.put(key, value); }
	public boolean method_10545(String key) { return values.containsKey(key); }
	/**
	 * Ignores the type. Minecraft returns an empty list when the elements are of another type.
	 */
	public class_2499 method_10554(String key, int type) { return values.get(key) instanceof class_2499 list ? list : new class_2499(); }
	public String method_10558(String key) { return values.get(key) instanceof String value ? value : ""; }
	/**
	 * Only a stored Float counts. Minecraft reads any stored number as a float.
	 */
	public float method_10583(String key) { return values.get(key) instanceof Float value ? value : 0F; }

	public class_2487 method_10553() {
		class_2487 copy = new class_2487();
		values.forEach((key, value) -> copy.values.put(key, value instanceof class_2520 element ? element.method_10707() : value));
		return copy;
	}

	@Override
	public class_2487 method_10707() { return method_10553(); }
	@Override
	public String toString() { return values.toString(); }
}
