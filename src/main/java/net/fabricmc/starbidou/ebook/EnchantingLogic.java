/*
 * Adds enchantments to a list from enchanted books kept in a 27-slot container directly below a
 * position. Each EnchantmentRoll read from a book is kept when a random float is at or below its
 * chance, and is then merged. A merged enchantment must apply to the item (or the item is
 * class_1802.field_8529) and must pass method_8188 against every other entry. It then either
 * raises an existing entry by one level, capped by method_8183, or is added at level 1.
 */
package net.fabricmc.starbidou.ebook;

import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_1889;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2621;
import net.minecraft.class_2960;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

public class EnchantingLogic {

    private static final class_2960 ENCHANTED_BOOK_IDENTIFIER = new class_2960("minecraft", "enchanted_book");


     public static void completeEnchantmentList(List<class_1889> list, class_1799 itemToEnchant, class_1937 world, class_2338 pos, class_5819 random) {
        EBookMod.LOGGER.info(pos.method_23854());

        // The block one below pos is read.
        class_2586 blockEntityBelow = world.method_8321(pos.method_10069(0, -1, 0));
        if (blockEntityBelow instanceof class_2621 container) {
            int size = container.method_5439();

            // Containers of any other size are ignored apart from the size log below.
            if (size == 27) {
                for (int i = 0; i < size; ++i) {
                    class_1799 slotItemStack = container.method_5438(i);
                    class_1792 item = slotItemStack.method_7909();

                    // A slot counts only when its item's registry id compares equal to
                    // ENCHANTED_BOOK_IDENTIFIER.
                    if (class_7923.field_41178.method_10221(item).method_12833(ENCHANTED_BOOK_IDENTIFIER) == 0) {
                        List<EnchantmentRoll> rollList = EBookUtils.getEnchantmentRolls(slotItemStack);

                        for (EnchantmentRoll roll : rollList) {
                            class_2960 identifier = new class_2960(roll.enchantmentIdentifier);

                            // Ids missing from the registry are skipped; each roll draws
                            // independently, so a roll with chance 0.4 is merged when the draw is
                            // 0.4 or less.
                            if (class_7923.field_41176.method_10250(identifier) && random.method_43057() <= roll.chance) {
                                MergeEnchantment(list, class_7923.field_41176.method_10223(identifier), itemToEnchant);
                            }
                        }
                    }
                }
            }

            EBookMod.LOGGER.info(String.format("Container size: %d", size));
        }
     }

     private static void MergeEnchantment(List<class_1889> list, class_1887 enchantment, class_1799 itemStack) {
        if (!itemStack.method_31574(class_1802.field_8529) && !enchantment.method_8192(itemStack)) {
            return;
        }

        int duplicate = -1;
        for (int i = 0; i < list.size(); i++) {
            class_1889 entry = list.get(i);

            // Finding a duplicate does not stop the scan, so any other entry that fails
            // method_8188 still returns without changes.
            if (entry.field_9093 == enchantment) {
                duplicate = i;
            } else if (!entry.field_9093.method_8188(enchantment)) {
                return;
            }
        }

        if (duplicate >= 0) {
            // Example: an entry at level 2 with method_8183 of 3 becomes level 3, and a further
            // copy leaves it at 3.
            int level = list.get(duplicate).field_9094 + 1;

            if (level <= enchantment.method_8183()) {
                list.set(duplicate, new class_1889(enchantment, level));
            }
        } else {
            list.add(new class_1889(enchantment, 1));
        }
     }
}
