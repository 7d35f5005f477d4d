package com.example.auctionpricer.mixin;

import com.example.auctionpricer.PriceTracker;

import net.minecraft.class_702;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_702.class)
public class BlockParticlesMixin {
    // Celujemy w dodanie cząstki, żeby zatrzymać jej tworzenie
    @Inject(method = "method_3058(Lnet/minecraft/class_703;)V", at = @At("HEAD"), cancellable = true)
    private void killParticles(@Coerce Object particle, CallbackInfo ci) {
        if (particle == null) return;
        // Filters test for a substring of the runtime class name, so "dust" catches any class
        // whose name contains it. Under intermediary names, class_727 is the block dust particle and
        // class_3937 the campfire smoke particle.
        String name = particle.getClass().getSimpleName().toLowerCase();

        // 1. Kopanie (Blok)
        if (PriceTracker.noBlockParticles) {
            if (name.contains("block") || name.contains("terrain") || name.contains("dust") || name.equals("class_727")) ci.cancel();
        }

        // 2. Dym (Ogniska)
        if (PriceTracker.noSmoke) {
            if (name.contains("smoke") || name.contains("campfire") || name.equals("class_3937")) ci.cancel();
        }
    }
}
