// Stand-in for the game: starts the mod through the loader stand-in, then rolls a loot table or clicks an enchanting table.
package net.minecraft.server;

import net.fabricmc.loader.Loader;
import net.fabricmc.starbidou.ebook.EBookUtils;
import net.fabricmc.starbidou.ebook.EnchantmentRoll;
import net.minecraft.*;

public class Main {
	/**
	 * Minecraft's server entry point starts a dedicated server, but this one reads a mode from its
	 * arguments and either rolls a loot table or clicks an enchanting table once.
	 */
	public static void main(String[] args) throws Exception {
		Loader.launch();
		if (args[0].equals("loot")) {
			class_52 table = new class_60().method_367(new class_2960(args[1]));
			class_47 context = new class_47(class_5819.method_43049(System.nanoTime()));
			for (int n = args.length > 2 ? Integer.parseInt(args[2]) : 1; n > 0; n--) {
				table.method_319(context).forEach(System.out::println);
			}
			return;
		}
		int id = Integer.parseInt(args[2]);
		int first = args.length > 3 && !args[3].contains("=") ? 4 : 3;
		class_2621 container = new class_2621(first == 4 ? Integer.parseInt(args[3]) : 27);
		for (int k = first; k < args.length; k++) {
			String[] roll = args[k].split("=");
			class_1799 book = new class_1799(class_1802.field_8598);
			book.method_7980(EBookUtils.generateEBookNbt(new EnchantmentRoll(roll[0], Float.parseFloat(roll[1]))));
			container.method_5447(k - first, book);
		}
		class_1937 world = new class_1937();
		world.blockEntities.put(new class_2338(0, 63, 0), container);
		class_3222 player = new class_3222();
		player.field_7520 = 30;
		class_1718 handler = new class_1718(0, class_3914.method_17392(world, new class_2338(0, 64, 0)));
		handler.field_7808[id] = (id + 1) * 10;
		handler.field_7809.method_5447(0, new class_1799(class_7923.field_41178.method_10223(new class_2960(args[1]))));
		handler.field_7809.method_5447(1, new class_1799(class_7923.field_41178.method_10223(new class_2960("lapis_lazuli")), 3));
		System.out.println("clicked: " + handler.method_7604(player, id) + "\nslot 0: " + handler.field_7809.method_5438(0)
				+ "\nlapis left: " + handler.field_7809.method_5438(1).method_7947() + "\nlevels: " + player.field_7520);
	}
}
