package com.example.auctionpricer.mixin;

import com.example.auctionpricer.PriceTracker;

import net.minecraft.class_4587;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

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
        if (PriceTracker.noHurtCam) ci.cancel();
    }
}
