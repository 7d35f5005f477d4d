/*
 * Hooks the head of class_465's method_25394 with an empty body, so the cancellable callback never
 * cancels and the screen renders as before.
 */
package com.example.auctionpricer.mixin;

import net.minecraft.class_332;
import net.minecraft.class_465;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_465.class)
public class ContainerBgMixin {
    
    // Hak na renderowanie ekranu ekwipunku; obecnie nic nie robi.
    @Inject(method = "method_25394", at = @At("HEAD"), cancellable = true)
    private void killBackground(class_332 context, int mouseX, int mouseY, float delta, CallbackInfo ci) {
    }
}
