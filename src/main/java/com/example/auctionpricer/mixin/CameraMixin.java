/*
 * Changes the view in class_757. Two head injections cancel the hurt shake and the bobbing. A
 * return injection rescales the computed field of view while the zoom key is held, using the
 * divisor that MouseMixin adjusts from scroll input.
 */
package com.example.auctionpricer.mixin;

import com.example.auctionpricer.PriceTracker;

import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public class CameraMixin {
    
    // HURT CAM (Wstrząsanie ekranem)
    @Inject(method = "method_3198", at = @At("HEAD"), cancellable = true)
    private void killHurtCam(class_4587 matrices, float tickDelta, CallbackInfo ci) {
        if (PriceTracker.noHurtCam) ci.cancel();
    }
    
    // BOBBING (Kołysanie się)
    @Inject(method = "method_3186", at = @At("HEAD"), cancellable = true)
    private void killBobbing(class_4587 matrices, float tickDelta, CallbackInfo ci) {
        // Bobbing is gated by noHurtCam, the same flag as the hurt shake, so one toggle turns off
        // both.
        if (PriceTracker.noHurtCam) ci.cancel();
    }

    // ZOOM: while the zoom key is held, the field of view is divided by the zoom divisor
    @Inject(method = "method_3196", at = @At("RETURN"), cancellable = true)
    private void applyZoom(class_4184 camera, float tickDelta, boolean changingFov, CallbackInfoReturnable<Float> cir) {
        if (PriceTracker.zoomKey != null && PriceTracker.zoomKey.method_1434()) {
            PriceTracker.currentZoomDivisor = PriceTracker.targetZoomDivisor;
            // This runs after the original computation, so dividing its result narrows the view;
            // for example, 70 with a divisor of 4 gives 17.5.
            cir.setReturnValue((float) (cir.getReturnValue() / PriceTracker.currentZoomDivisor));
        } else {
            // This resets to 1.0 whenever the key is up, so currentZoomDivisor records the divisor
            // actually applied on this call.
            PriceTracker.currentZoomDivisor = 1.0;
        }
    }
}
