/*
 * Takes over the target's onButtonClick at the point where it would invoke
 * ScreenHandlerContext.run, and does that step itself through field_7813.method_17393. The
 * injection captures the locals itemStack, lapisStack and cost, which the lambda then uses. The
 * lambda builds an entry list and lets EnchantingLogic.completeEnchantmentList adjust it. If
 * entries remain, it applies them to the stack, takes cost from lapisStack and updates the
 * inventory, stats and sound.
 */
package net.fabricmc.starbidou.ebook.mixin;

import java.util.List;

import net.fabricmc.starbidou.ebook.EnchantingLogic;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1718;
import net.minecraft.class_174;
import net.minecraft.class_1772;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1889;
import net.minecraft.class_2487;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3468;
import net.minecraft.class_3917;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(class_1718.class)
public abstract class EnchantMixin extends class_1703 {
    /**
     * Needed only so the class compiles while extending class_1703.
     */
    protected EnchantMixin(@Nullable class_3917<?> type, int syncId) {
        super(type, syncId);
    }

    /**
     * CAPTURE_FAILEXCEPTION makes the injection fail if the locals at the target point do not
     * match, in order and type, the parameters after cir.
     */
    @Inject(method = "onButtonClick", at = @At(value = "INVOKE", target = "Lnet/minecraft/screen/ScreenHandlerContext;run(Ljava/util/function/BiConsumer;)V"), locals = LocalCapture.CAPTURE_FAILEXCEPTION, cancellable = true)
    private void injected(
            class_1657 player,
            int id,
            CallbackInfoReturnable<Boolean> cir,
            class_1799 itemStack,
            class_1799 lapisStack,
            int cost
    ) {
        // The cast goes through Object because this mixin class is not a class_1718 subtype at
        // compile time.
        class_1718 handler = (class_1718) (Object) this;

        handler.field_7813.method_17393((world, pos) -> {
            // Starts as itemStack but may be replaced by a new stack; itemStack keeps the source
            // for the NBT copy.
            class_1799 enchantedStack = itemStack;
            List<class_1889> list = handler.method_7637(enchantedStack, id, handler.field_7808[id]);
            // The list is passed on before the emptiness check, so whatever it holds afterwards
            // decides whether anything is applied.
            EnchantingLogic.completeEnchantmentList(list, enchantedStack, world, pos, handler.field_7811);
            if (!list.isEmpty()) {
                player.method_7286(enchantedStack, cost);
                // Computed once, before any replacement, so the loop below keeps the same branch
                // after the swap.
                boolean isBook = enchantedStack.method_31574(class_1802.field_8529);
                if (isBook) {
                    enchantedStack = new class_1799(class_1802.field_8598);
                    class_2487 nbtCompound = itemStack.method_7969();
                    if (nbtCompound != null) {
                        // A copy of the NBT is set, so the new stack does not share the compound
                        // with itemStack.
                        enchantedStack.method_7980(nbtCompound.method_10553());
                    }
                    // The replacement stack goes into slot 0 of field_7809.
                    handler.field_7809.method_5447(0, enchantedStack);
                }

                for (int k = 0; k < list.size(); ++k) {
                    class_1889 enchantmentLevelEntry = list.get(k);
                    if (isBook) {
                        class_1772.method_7807(enchantedStack, enchantmentLevelEntry);
                    } else {
                        enchantedStack.method_7978(enchantmentLevelEntry.field_9093, enchantmentLevelEntry.field_9094);
                    }
                }

                // cost is taken from lapisStack only when this flag is false; slot 1 is cleared once
                // that stack is empty.
                if (!player.method_31549().field_7477) {
                    lapisStack.method_7934(cost);
                    if (lapisStack.method_7960()) {
                        handler.field_7809.method_5447(1, class_1799.field_8037);
                    }
                }

                player.method_7281(class_3468.field_15420);
                // The criterion call takes a class_3222, so other player types skip it.
                if (player instanceof class_3222) {
                    class_174.field_1181.method_8870((class_3222)player, enchantedStack, cost);
                }

                handler.field_7809.method_5431();
                handler.field_7814.method_17404(player.method_7278());
                handler.method_7609(handler.field_7809);
                // For example, a random value of 0.5 gives a pitch of 0.5 × 0.1 + 0.9 = 0.95.
                world.method_8396(null, pos, class_3417.field_15119, class_3419.field_15245, 1.0F, world.field_9229.method_43057() * 0.1F + 0.9F);
            }

        });

        // Setting the return value on this cancellable callback ends the original method here, so
        // its own run call never executes. It returns true even when the list was empty.
        cir.setReturnValue(true);
    }
}
