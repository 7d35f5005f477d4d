/*
 * While the zoom key is held, vertical scrolling changes PriceTracker.targetZoomDivisor and is
 * cancelled before class_312's normal scroll handling; CameraMixin applies that divisor.
 */
package com.example.auctionpricer.mixin;

import com.example.auctionpricer.PriceTracker;

import net.minecraft.class_312;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_312.class)
public class MouseMixin {

    @Inject(method = "method_1598", at = @At("HEAD"), cancellable = true, require = 0)
    private void onScroll(long window, double horizontal, double vertical, CallbackInfo ci) {
        // Jeśli trzymamy klawisz i jest ruch kółkiem
        if (PriceTracker.zoomKey != null && PriceTracker.zoomKey.method_1434() && vertical != 0) {
            
            // For example, 1.0 scrolled up twice gives 1.5625; the clamp keeps it between 1.0 and
            // 50.0.
            if (vertical > 0) PriceTracker.targetZoomDivisor *= 1.25;
            else PriceTracker.targetZoomDivisor /= 1.25;
            
            // Ograniczenie
            PriceTracker.targetZoomDivisor = Math.max(1.0, Math.min(PriceTracker.targetZoomDivisor, 50.0));
            
            ci.cancel();
        }
    }
}
