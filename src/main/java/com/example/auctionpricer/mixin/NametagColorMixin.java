package com.example.auctionpricer.mixin;

import com.example.auctionpricer.NametagColorManager;
import com.example.auctionpricer.PriceTracker;

import net.minecraft.class_1657;
import net.minecraft.class_2561;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1657.class)
public abstract class NametagColorMixin {

    /**
     * This wraps the name returned by the original method. Players on neither list keep it
     * unchanged.
     */
    @Inject(method = "method_5476", at = @At("RETURN"), cancellable = true)
    private void onGetDisplayName(CallbackInfoReturnable<class_2561> cir) {
        class_1657 player = (class_1657) (Object) this;
        // There is no "§" stripping here, and the lists are checked with contains, so entries must
        // be stored lowercase to match.
        String rawName = player.method_5477().getString().toLowerCase();

        // Check faction and pick THEME
        boolean isFriend = PriceTracker.friends.contains(rawName);
        boolean isEnemy = PriceTracker.enemies.contains(rawName);
        if (!isFriend && !isEnemy) return;

        // A name on both lists uses the friend theme. byIndex bounds the indexes, which the config
        // may hold out of range.
        PriceTracker.GradientTheme theme = isFriend 
            ? PriceTracker.GradientTheme.byIndex(PriceTracker.friendThemeIndex) 
            : PriceTracker.GradientTheme.byIndex(PriceTracker.enemyThemeIndex);

        // Apply the theme colors
        class_2561 originalText = cir.getReturnValue();
        cir.setReturnValue(NametagColorManager.applySmartColor(originalText, rawName, theme));
    }
}
