package net.fabricmc.starbidou.ebook;

import net.minecraft.class_2960;
import net.minecraft.class_47;
import net.minecraft.class_5657;
import net.minecraft.class_5658;
import net.minecraft.class_5659;
import net.minecraft.class_5819;

public class EBookChanceProvider implements class_5658 {

    private class_2960 lootTableIdentifier;


    public EBookChanceProvider(class_2960 lootTableIdentifier) {
        this.lootTableIdentifier = lootTableIdentifier;
    }

    // Rolls the pool once or not at all, depending on the configured chance of the loot table
    public float method_32454(class_47 context) {
        class_5819 random = context.method_294();
        // The chance is read at each roll, so changed chances apply at once. With a chance of 0.33
        // the pool rolls when the drawn value is at most 330,000.
        return random.method_39332(1, 1000000) / 1000000F <= EBookMod.getLootTableRollChance(lootTableIdentifier) ? 1F : 0F;
    }

    public class_5657 method_365() {
        return class_5659.field_27921;
    }

}
