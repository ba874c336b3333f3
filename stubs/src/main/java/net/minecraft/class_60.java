// Stand-in for Minecraft's LootManager: builds each table on its first load and fires MODIFY; vanilla pools are not rebuilt.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.loot.v2.LootTableEvents;
import net.fabricmc.fabric.api.loot.v2.LootTableSource;

public class class_60 {
	private final Map<class_2960, class_52> tables = new HashMap<>();

	public class_52 method_367(class_2960 id) {
		return tables.computeIfAbsent(id, key -> {
			class_52.class_53 builder = class_52.method_324();
			LootTableEvents.MODIFY.invoker().modifyLootTable(null, this, key, builder, LootTableSource.VANILLA);
			return builder.method_338();
		});
	}
}
