/*
 * Cancels three overlay draws on class_329 at their heads (portal, nausea and pumpkin blur), each
 * behind its own PriceTracker flag. Each injection uses require = 0, so a target method missing
 * from the running game is skipped instead of failing at load.
 */
package com.example.auctionpricer.mixin;

import com.example.auctionpricer.PriceTracker;

import net.minecraft.class_2960;
import net.minecraft.class_329;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_329.class)
public class InGameHudMixin {
    
    @Inject(method = "method_1746", at = @At("HEAD"), cancellable = true, require = 0) 
    private void killPortal(class_332 context, float nauseaStrength, CallbackInfo ci) {
        if (PriceTracker.noPortal) ci.cancel();
    }

    @Inject(method = "method_61980", at = @At("HEAD"), cancellable = true, require = 0)
    private void killNausea(class_332 context, float nauseaStrength, CallbackInfo ci) {
        if (PriceTracker.noNausea) ci.cancel();
    }

    @Inject(method = "method_31977", at = @At("HEAD"), cancellable = true, require = 0)
    private void killPumpkin(class_332 context, class_2960 texture, float opacity, CallbackInfo ci) {
        // Only a texture whose path contains "pumpkinblur" is blocked; any other texture passed to
        // this method still draws.
        if (PriceTracker.noPumpkin && texture != null && texture.method_12832().contains("pumpkinblur")) {
            ci.cancel();
        }
    }
}
