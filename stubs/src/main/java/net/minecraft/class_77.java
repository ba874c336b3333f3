// Stand-in for Minecraft's ItemEntry: a new stack of its item, count 1, then each function in turn.
package net.minecraft;

public class class_77 extends class_79 {
	private final class_1792 item;
	private final class_117[] functions;

	public class_77(class_1792 item, int weight, int quality, class_5341[] conditions, class_117[] functions) {
		super(weight);
		this.item = item;
		this.functions = functions;
	}

	@Override
	public void method_433(java.util.function.Consumer<class_1799> consumer, class_47 context) {
		class_1799 stack = new class_1799(item, 1);
		for (class_117 function : functions) { stack = function.apply(stack, context); }
		consumer.accept(stack);
	}
}
