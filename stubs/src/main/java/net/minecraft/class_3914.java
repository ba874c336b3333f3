// Stand-in for Minecraft's ScreenHandlerContext: hands its world and position to what it runs.
package net.minecraft;

import java.util.function.BiConsumer;

public interface class_3914 {
	void method_17393(BiConsumer<class_1937, class_2338> function);

	static class_3914 method_17392(class_1937 world, class_2338 pos) { return function -> function.accept(world, pos); }
}
