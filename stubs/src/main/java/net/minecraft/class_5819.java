// Stand-in for Minecraft's Random, backed by java.util.Random.
package net.minecraft;

public interface class_5819 {
	int method_39332(int min, int max);

	float method_43057();

	static class_5819 method_43049(long seed) {
		java.util.Random random = new java.util.Random(seed);
		return new class_5819() {
			public int method_39332(int min, int max) { return min + random.nextInt(max - min + 1); }
			public float method_43057() { return random.nextFloat(); }
		};
	}
}
