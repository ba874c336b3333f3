// Stand-in for Minecraft's LootPool: rolls its number provider, each roll one entry picked by weight.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class class_55 {
	private final List<class_79> entries;
	private final class_5658 rolls;

	private class_55(List<class_79> entries, class_5658 rolls) {
		this.entries = entries;
		this.rolls = rolls;
	}

	public static class_56 method_347() { return new class_56(); }

	public void method_341(Consumer<class_1799> consumer, class_47 context) {
		// Weights are summed as given, while Minecraft's pool also adjusts them by quality and
		// luck and skips entries whose conditions fail.
		int total = entries.stream().mapToInt(entry -> entry.weight).sum();
		for (int n = Math.round(rolls.method_32454(context)); n > 0 && total > 0; n--) {
			int target = context.method_294().method_39332(0, total - 1);
			for (class_79 entry : entries) {
				target -= entry.weight;
				if (target < 0) {
					entry.method_433(consumer, context);
					break;
				}
			}
		}
	}

	public static class class_56 {
		private final List<class_79> entries = new ArrayList<>();
		private class_5658 rolls;

		public class_56 with(class_79 entry) {
			entries.add(entry);
			return this;
		}

		public class_56 method_352(class_5658 rolls) {
			this.rolls = rolls;
			return this;
		}

		public class_55 method_355() { return new class_55(entries, rolls); }
	}
}
