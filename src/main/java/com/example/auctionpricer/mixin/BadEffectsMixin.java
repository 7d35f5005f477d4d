/*
 * Hides chosen effects by making class_1309's method_6059 return false for them at its head, so
 * callers see blindness, darkness or nausea as absent while noBlindness or noNausea is on.
 */
package com.example.auctionpricer.mixin;

import com.example.auctionpricer.PriceTracker;

import net.minecraft.class_1309;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public class BadEffectsMixin {
    
    // Celujemy w metodę 'method_6059' (hasStatusEffect) która zwraca boolean
    @Inject(method = "method_6059", at = @At("HEAD"), cancellable = true)
    private void killBadEffectsVisuals(@Coerce Object effect, CallbackInfoReturnable<Boolean> cir) {
        if (effect == null) return;
        
        // Matching uses a substring of the effect's toString text, so any effect whose text
        // contains "blindness", "darkness" or "nausea" is hidden; other effects fall through to
        // the original method.
        String name = effect.toString().toLowerCase();

        // Blindness / Darkness
        if (PriceTracker.noBlindness && (name.contains("blindness") || name.contains("darkness"))) {
            cir.setReturnValue(false); // Udajemy, że efekt nie istnieje
        }
        
        // Nausea
        if (PriceTracker.noNausea && name.contains("nausea")) {
            cir.setReturnValue(false);
        }
    }
}
