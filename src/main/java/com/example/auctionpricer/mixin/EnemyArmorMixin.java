/*
 * Changes how other players' armor appears. At the head of class_1309's method_6118 it checks
 * whether the entity is another player on the friend or enemy list. For each armor slot whose
 * PriceTracker toggle is on, it returns a fresh tinted stack of a fixed item: red for enemies,
 * green for friends. The local player, unlisted players and other slots fall through to the
 * original method, and the real equipment is never modified.
 */
package com.example.auctionpricer.mixin;

import com.example.auctionpricer.PriceTracker;

import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_742;
import net.minecraft.class_9282;
import net.minecraft.class_9334;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1309.class)
public abstract class EnemyArmorMixin {
    
    // Słuchamy, co gracz ma na sobie (metoda getEquippedStack)
    @Inject(method = "method_6118", at = @At("HEAD"), cancellable = true)
    private void onGetEquippedStack(class_1304 slot, CallbackInfoReturnable<class_1799> cir) {
        
        // Mixin code runs inside the target class, so the cast through Object turns this into the
        // real class_1309 instance.
        class_1309 entity = (class_1309) (Object) this;
        
        // Sprawdzamy czy to gracz i czy to nie my sami (chcemy widzieć swój rzeczywisty ekwipunek)
        if (entity instanceof class_742 player) {
             // A reference comparison with the client's own player object makes the local player
             // always keep its real stacks.
             if (player == class_310.method_1551().field_1724) return;
            
            // Colour codes are stripped and the name is lowercased, while list entries are
            // lowercased during the comparison, so matching ignores case on both sides.
            String playerName = player.method_5477().getString().replaceAll("§.", "").toLowerCase();
            
            boolean isEnemy = false;
            boolean isFriend = false;
            
            // Sprawdzamy listy
            for(String e : PriceTracker.enemies) if(playerName.equals(e.toLowerCase())) { isEnemy = true; break; }
            for(String f : PriceTracker.friends) if(playerName.equals(f.toLowerCase())) { isFriend = true; break; }
            
            // Logika Frakcji
            if (PriceTracker.isEnemyFaction) {
                // With isEnemyFaction the roles swap, so the friends list gets the enemy treatment
                // and the reverse; a name on both lists stays flagged as both.
                boolean temp = isEnemy;
                isEnemy = isFriend;
                isFriend = temp;
            }

            // Jeśli gracz jest wrogiem lub przyjacielem
            if (isEnemy || isFriend) {
                class_1792 armorItem = null;
                
                // Ustalamy jaki przedmiot wyświetlić zależnie od slotu i ustawień
                switch (slot) {
                    // Only these four slots are handled, and any other slot leaves armorItem null.
                    // For a name flagged as both, the enemy toggle is tried first and the friend
                    // toggle only if that one is off.
                    case field_6169: // HEAD
                        if (isEnemy && PriceTracker.enemyHelmet) armorItem = class_1802.field_8267;
                        else if (isFriend && PriceTracker.friendHelmet) armorItem = class_1802.field_8267;
                        break;
                        
                    case field_6174: // CHEST
                        if (isEnemy && PriceTracker.enemyChest) armorItem = class_1802.field_8577;
                        else if (isFriend && PriceTracker.friendChest) armorItem = class_1802.field_8577;
                        break;
                        
                    case field_6172: // LEGS
                        if (isEnemy && PriceTracker.enemyLegs) armorItem = class_1802.field_8570;
                        else if (isFriend && PriceTracker.friendLegs) armorItem = class_1802.field_8570;
                        break;
                        
                    case field_6166: // FEET
                        if (isEnemy && PriceTracker.enemyBoots) armorItem = class_1802.field_8370;
                        else if (isFriend && PriceTracker.friendBoots) armorItem = class_1802.field_8370;
                        break;
                }

                // Jeśli mamy co wyświetlić, nadpisujemy to, co gracz ma na sobie
                if (armorItem != null) {
                    class_1799 coloredArmor = new class_1799(armorItem);
                    // Ustalamy kolor (czerwony dla wrogów, zielony dla przyjaciół) przez komponent koloru
                    int hexColor = isEnemy ? 0xFF0000 : 0x00FF00; 
                    coloredArmor.method_57379(class_9334.field_49644, new class_9282(hexColor));
                    
                    cir.setReturnValue(coloredArmor); // Zwracamy fałszywy przedmiot
                }
            }
        }
    }
}
