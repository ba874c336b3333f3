/*
 * Loot function that ignores the incoming stack and returns a fresh enchanted book from
 * EBookMod.generateEBook, drawn with the loot context's method_294 random.
 */
package net.fabricmc.starbidou.ebook;

import net.minecraft.class_117;
import net.minecraft.class_131;
import net.minecraft.class_1799;
import net.minecraft.class_47;
import net.minecraft.class_5339;

public class EBookLootFunction implements class_117 {

    @Override
    public class_5339 method_29321() {
        return class_131.field_25216;
    }

    @Override
    public class_1799 apply(class_1799 itemStack, class_47 lootContext) {
        return EBookMod.generateEBook(lootContext.method_294());
    }
}
