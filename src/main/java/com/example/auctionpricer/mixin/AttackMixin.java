/*
 * Counts the local player's hits on listed players. At the head of class_636's method_2918 it
 * normalises the target's name and matches it against PriceTracker's friend and enemy lists, then
 * adds to the shared friendCritCount. It does nothing unless enableFriendCrit is on.
 */
package com.example.auctionpricer.mixin;

import com.example.auctionpricer.PriceTracker;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_636.class)
public class AttackMixin {
    @Inject(method = "method_2918", at = @At("HEAD"))
    private void onAttackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        if (!PriceTracker.enableFriendCrit) return;
        
        // Check tylko dla graczy
        if (target instanceof class_1657 targetPlayer) {
            // The pattern "§." removes each section sign together with the character after it, so
            // "§aSteve" becomes "steve" before matching.
            String name = targetPlayer.method_5477().getString().replaceAll("§.", "").toLowerCase();
            
            boolean isFriend = false;
            boolean isEnemy = false;
            
            for(String f : PriceTracker.friends) if(name.equals(f.toLowerCase())) { isFriend = true; break; }
            for(String e : PriceTracker.enemies) if(name.equals(e.toLowerCase())) { isEnemy = true; break; }
            
            // With isEnemyFaction set the two flags swap, so a target found only on the enemies
            // list is the one that gets counted.
            if (PriceTracker.isEnemyFaction) { boolean temp = isFriend; isFriend = isEnemy; isEnemy = temp; }
            
            // Liczymy ciosy zadane przyjaciołom
            if (isFriend) {
                PriceTracker.friendCritCount++;
            }
        }
    }
}
