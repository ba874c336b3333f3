// Stand-in for Minecraft's Registries: a few items, and the vanilla enchantments with their max levels, targets and exclusions.
package net.minecraft;

public class class_7923 {
	public static final class_7922<class_1792> field_41178 = new class_7922<>("minecraft:air");
	public static final class_2378<class_1887> field_41176 = new class_2378<>();

	static {
		// item id, then what it is (matched against an enchantment's target)
		for (String item : ("air,book,enchanted_book,lapis_lazuli,diamond_pickaxe tool breakable,diamond_sword sword breakable").split(",")) {
			class_2378.method_10226(field_41178, item.split(" ")[0], new class_1792(item));
		}
		// id, max level, target, exclusion groups (two enchantments sharing a letter exclude each other)
		for (String enchantment : ("protection 4 armor p,fire_protection 4 armor p,blast_protection 4 armor p,projectile_protection 4 armor p,"
				+ "feather_falling 4 boots,respiration 3 helmet,aqua_affinity 1 helmet,thorns 3 armor,depth_strider 3 boots w,"
				+ "frost_walker 2 boots w,swift_sneak 3 leggings,binding_curse 1 armor,sharpness 5 sword d,smite 5 sword d,"
				+ "bane_of_arthropods 5 sword d,knockback 2 sword,fire_aspect 2 sword,looting 3 sword,sweeping 3 sword,efficiency 5 tool,"
				+ "silk_touch 1 tool s,fortune 3 tool s,unbreaking 3 breakable,mending 1 breakable m,vanishing_curse 1 breakable,"
				+ "power 5 bow,punch 2 bow,flame 1 bow,infinity 1 bow m,luck_of_the_sea 3 fishing_rod,lure 3 fishing_rod,"
				+ "loyalty 3 trident l,impaling 5 trident,riptide 3 trident lc,channeling 1 trident c").split(",")) {
			String[] parts = enchantment.split(" ");
			class_2378.method_10226(field_41176, parts[0], new class_1887(Integer.parseInt(parts[1]), parts[2], parts.length > 3 ? parts[3] : ""));
		}
	}
}
