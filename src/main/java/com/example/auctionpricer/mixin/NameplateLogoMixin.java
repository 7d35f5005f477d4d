/*
 * Draws a spinning logo above the labels of listed players after class_897's method_3936 has drawn
 * the label. It reads a name and a height from the render state by reflection and chooses the
 * friend or enemy texture. It then gets a render layer from findLogoLayer and emits one textured
 * quad into a vertex consumer taken from the queue argument. The way to build layers is found on
 * the first successful search and cached in static fields.
 */
package com.example.auctionpricer.mixin;

import com.example.auctionpricer.PriceTracker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.Function;

import net.minecraft.class_10055;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_7833;
import net.minecraft.class_897;

import org.joml.Matrix4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_897.class)
public abstract class NameplateLogoMixin {

    @Unique private static final class_2960 FRIEND_LOGO = class_2960.method_60655("auctionpricer", "textures/logo.png");
    @Unique private static final class_2960 ENEMY_LOGO = class_2960.method_60655("auctionpricer", "textures/antilogo.png");
    
    // 1 = metoda fabryczna warstwy, 3 = pole z funkcją tworzącą warstwę
    @Unique private static Object renderingStrategy = null; 
    /**
     * 0 means not found yet, 1 means renderingStrategy holds a Method, and 3 means it holds a
     * Function; while it stays 0, the search runs again on every call.
     */
    @Unique private static int strategyType = 0; 

    @Unique
    private static class_1921 findLogoLayer(class_2960 texture) {
        try {
            if (strategyType == 0) {
                for (Method m : class_1921.class.getMethods()) {
                    // This takes the first public method that returns class_1921 from a single
                    // class_2960 and whose name contains "translucent" or "cutout", or is method_23580
                    // (the entity-translucent layer under intermediary names). It is invoked
                    // with a null receiver, so only a static method works.
                    if (class_1921.class.isAssignableFrom(m.getReturnType()) && m.getParameterCount() == 1) {
                        if (m.getParameterTypes()[0] == class_2960.class) {
                            String name = m.getName().toLowerCase();
                            // Szukamy metody, która wygląda na robienie layerów (niezależnie jak zaczyna się nazwa)
                            if (name.contains("translucent") || name.contains("cutout") || name.equals("method_23580")) {
                                renderingStrategy = m;
                                strategyType = 1;
                                break;
                            }
                        }
                    }
                }

                // The fallback is the first declared Function-typed field, read as a static value
                // and later applied to the texture.
                if (strategyType == 0) {
                    for (Field f : class_1921.class.getDeclaredFields()) {
                        if (Function.class.isAssignableFrom(f.getType())) {
                            f.setAccessible(true);
                            renderingStrategy = f.get(null);
                            strategyType = 3;
                            break;
                        }
                    }
                }
            }

            if (strategyType == 1) return (class_1921) ((Method) renderingStrategy).invoke(null, texture);
            if (strategyType == 3) return ((Function<class_2960, class_1921>) renderingStrategy).apply(texture);

        } catch (Exception e) {}
        
        // Any reflection failure, including a bad cast, is swallowed and gives null, and the
        // caller then draws nothing.
        return null;
    }

    /**
     * Runs at TAIL, after the normal label has been drawn, and only for player render states
     * (class_10055).
     */
    @Inject(method = "method_3936", at = @At("TAIL"))
    private void renderRotatingLogo(@Coerce Object state, class_4587 matrices, @Coerce Object queue, @Coerce Object camera, CallbackInfo ci) {
        
        if (!(state instanceof class_10055)) return;

        String name = ""; 
        
        // --- UNIWERSALNY SKANER NAZWY (Bez Mappingów) ---
        try {
            // The first public field of a class_2561 (Text) type with a non-null value is used.
            // getFields() order is unspecified, so which field wins is not fixed.
            for (Field f : state.getClass().getFields()) {
                // Szukamy pól typu tekstowego (class_2561)
                if (class_2561.class.isAssignableFrom(f.getType())) {
                    Object textObj = f.get(state);
                    if (textObj != null) {
                        // Odpalamy metodę getString() na znalezionym obiekcie tekstowym
                        for (Method m : textObj.getClass().getMethods()) {
                            if (m.getName().equals("getString") && m.getParameterCount() == 0) {
                                // The name is lowercased but colour codes are not stripped, so the
                                // list matching below uses contains rather than equals.
                                name = ((String) m.invoke(textObj)).toLowerCase();
                                break;
                            }
                        }
                        if (!name.isEmpty()) break;
                    }
                }
            }
        } catch (Exception e) {}

        if (name.isEmpty()) return;

        // --- LOGIKA FAKCJI I USTAWIEŃ ---
        String targetName = "";
        boolean isFriend = false, isEnemy = false;
        // Entries are compared as stored, so only lowercase entries can match. Friends are
        // searched first; for example, entry "al" matches a label "[vip] alex".
        for (String f : PriceTracker.friends) { if (name.contains(f)) { targetName = f; isFriend = true; break; } }
        if (targetName.isEmpty()) { for (String e : PriceTracker.enemies) { if (name.contains(e)) { targetName = e; isEnemy = true; break; } } }
        if (targetName.isEmpty()) return;

        // An exact lookup in the other list flags a name listed on both sides as both; such a
        // player gets the friend texture and is drawn only if both toggles are on.
        if (isFriend) isEnemy = PriceTracker.enemies.contains(targetName);
        else if (isEnemy) isFriend = PriceTracker.friends.contains(targetName);

        if (isFriend && !PriceTracker.showFriendLogo) return;
        if (isEnemy && !PriceTracker.showEnemyAntiLogo) return;

        class_2960 texture = isFriend ? FRIEND_LOGO : ENEMY_LOGO;
        class_1921 layer = findLogoLayer(texture);
        if (layer == null) return;

        // --- WYSOKOŚĆ ---
        float height = 2.3f;
        try {
            for (Field f : state.getClass().getFields())
                if (f.getType() == float.class) {
                    float val = f.getFloat(state);
                    // The first public float field between 1.5 and 2.2 sets the height; for
                    // example, 1.8 gives 2.3, the same as the default. getFields order is
                    // unspecified.
                    if (val > 1.5f && val < 2.2f) { height = val + 0.5f; break; }
                }
        } catch (Exception e) {}

        // Every exit after this push pops the matrix stack, which keeps it balanced for the rest
        // of the render.
        matrices.method_22903();
        matrices.method_22904(0, height, 0);
        matrices.method_22907(class_310.method_1551().field_1773.method_19418().method_23767());
        matrices.method_22905(-0.025f, -0.025f, 0.025f);
        // After the 0.025 scale the quad's ±4 units span 0.2 blocks, and the -30 shift moves it
        // 0.75 blocks along the label's x axis.
        matrices.method_46416(-30.0f, 0.0f, 0.0f);
        
        long time = System.currentTimeMillis();
        // The logo turns once every 2000 ms of wall-clock time; for example, 500 ms into the cycle
        // gives 90 degrees.
        float angle = (time % 2000) / 2000f * 360f;
        matrices.method_22907(class_7833.field_40718.rotationDegrees(angle));

        // --- RYSOWANIE ---
        class_4588 consumer = null;
        try {
            // The first public one-argument method returning class_4588 is called with the layer;
            // if it expects something else, the invoke throws and consumer stays null.
            for (Method m : queue.getClass().getMethods()) {
                // Szukamy metody w "queue", która przyjmuje warstwę i zwraca VertexConsumer
                if (m.getParameterCount() == 1 && m.getReturnType() == class_4588.class) {
                    consumer = (class_4588) m.invoke(queue, layer);
                    break;
                }
            }
        } catch (Exception e) {}
        
        if (consumer == null) { matrices.method_22909(); return; }

        Matrix4f posMatrix = matrices.method_23760().method_23761();
        int overlay = class_4608.field_21444;
        int light = 0xF000F0;

        // Four white vertices in the order (-4,-4), (-4,4), (4,4), (4,-4) with UVs covering the
        // texture from 0 to 1 form a single quad.
        consumer.method_22918(posMatrix, -4.0f, -4.0f, 0.0f).method_1336(255, 255, 255, 255).method_22913(0.0f, 0.0f).method_22922(overlay).method_60803(light).method_22914(0.0f, 1.0f, 0.0f);
        consumer.method_22918(posMatrix, -4.0f, 4.0f, 0.0f).method_1336(255, 255, 255, 255).method_22913(0.0f, 1.0f).method_22922(overlay).method_60803(light).method_22914(0.0f, 1.0f, 0.0f);
        consumer.method_22918(posMatrix, 4.0f, 4.0f, 0.0f).method_1336(255, 255, 255, 255).method_22913(1.0f, 1.0f).method_22922(overlay).method_60803(light).method_22914(0.0f, 1.0f, 0.0f);
        consumer.method_22918(posMatrix, 4.0f, -4.0f, 0.0f).method_1336(255, 255, 255, 255).method_22913(1.0f, 0.0f).method_22922(overlay).method_60803(light).method_22914(0.0f, 1.0f, 0.0f);

        matrices.method_22909();
    }
}
