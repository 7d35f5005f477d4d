// Stand-in for Minecraft's InGameHud (intermediary class_329): the HUD and its full-screen overlays.
package net.minecraft;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class class_329 {
    /** Draws the HUD; Fabric API's HudRenderCallback runs at its end. */
    public void method_1753(class_332 context, class_9779 tickCounter) {
        HudRenderCallback.EVENT.invoker().onHudRender(context, tickCounter);
    }

    public void method_1746(class_332 context, float nauseaStrength) {
        // Only records a name here, and nothing is drawn.
        context.drawn.add("portal overlay");
    }

    public void method_61980(class_332 context, float nauseaStrength) {
        context.drawn.add("nausea overlay");
    }

    public void method_31977(class_332 context, class_2960 texture, float opacity) {
        context.drawn.add("overlay " + texture);
    }
}
