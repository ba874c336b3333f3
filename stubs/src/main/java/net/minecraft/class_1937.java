// Stand-in for Minecraft's World: block entities by position; sounds are not played.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_1937 {
	public final class_5819 field_9229 = class_5819.method_43049(0);
	public final Map<class_2338, class_2586> blockEntities = new HashMap<>();

	public class_2586 method_8321(class_2338 pos) { return blockEntities.get(pos); }

	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) {
	}
}
