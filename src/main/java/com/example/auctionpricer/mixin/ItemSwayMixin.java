/*
 * Stops hand sway by briefly setting the player's previous yaw and pitch to the current rotation
 * around class_757's method_3172. The head hook saves the old values and overwrites them, and the
 * return hook writes them back, so the change lasts for that one call only. The two fields are
 * found once by reflection and kept statically. The saved values sit in instance fields, so each
 * head must be followed by its return on the same instance.
 */
package com.example.auctionpricer.mixin;

import com.example.auctionpricer.PriceTracker;

import java.lang.reflect.Field;

import net.minecraft.class_310;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_757.class)
public class ItemSwayMixin {
    
    @Unique private float tempPrevYaw;
    @Unique private float tempPrevPitch;
    
    @Unique private static Field prevYawField = null;
    @Unique private static Field prevPitchField = null;
    /**
     * This is set after the first scan whether or not the scan found anything, so a failed scan is
     * never repeated.
     */
    @Unique private static boolean initialized = false;
    
    @Unique
    private void initFields(Class<?> clazz) {
        if (initialized) return;
        
        try {
            // Scan the class hierarchy for the previous-frame yaw and pitch fields
            Class<?> current = clazz;
            // The scan walks up the superclasses because getDeclaredFields lists only one class's
            // own fields, and the wanted fields may be declared on an ancestor.
            while (current != null && current != Object.class) {
                for (Field f : current.getDeclaredFields()) {
                    if (f.getType() == float.class) {
                        String name = f.getName().toLowerCase();
                        
                        // Match by field name, readable or intermediary
                        if (name.equals("prevyaw") || name.equals("lastyaw") || name.endsWith("prevyaw") || name.equals("field_5982")) {
                            f.setAccessible(true);
                            prevYawField = f;
                        } else if (name.equals("prevpitch") || name.equals("lastpitch") || name.endsWith("prevpitch") || name.equals("field_6004")) {
                            f.setAccessible(true);
                            prevPitchField = f;
                        }
                    }
                }
                current = current.getSuperclass();
            }
        } catch (Exception e) {}
        
        initialized = true;
    }

    @Inject(method = "method_3172", at = @At("HEAD"))
    private void onRenderHandHead(CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        
        if (PriceTracker.noItemSway && client.field_1724 != null) {
            // Inicjalizacja pól (zrobić tylko raz)
            initFields(client.field_1724.getClass());
            
            // Nothing is changed unless both fields were found.
            if (prevYawField != null && prevPitchField != null) {
                try {
                    // Zapisz obecne wartości, żeby przywrócić je po renderze
                    tempPrevYaw = prevYawField.getFloat(client.field_1724);
                    tempPrevPitch = prevPitchField.getFloat(client.field_1724);
                    
                    // Temporarily set the previous values to the current rotation
                    prevYawField.setFloat(client.field_1724, client.field_1724.method_36454());
                    prevPitchField.setFloat(client.field_1724, client.field_1724.method_36455());
                } catch (Exception e) {}
            }
        }
    }

    @Inject(method = "method_3172", at = @At("RETURN"))
    private void onRenderHandReturn(CallbackInfo ci) {
        class_310 client = class_310.method_1551();
        
        if (PriceTracker.noItemSway && client.field_1724 != null && prevYawField != null && prevPitchField != null) {
            try {
                // Give back the previous values
                prevYawField.setFloat(client.field_1724, tempPrevYaw);
                prevPitchField.setFloat(client.field_1724, tempPrevPitch);
            } catch (Exception e) {}
        }
    }
}
