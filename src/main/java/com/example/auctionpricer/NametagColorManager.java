/*
 * Recolors a text component so a target name inside it gets an animated two-color gradient, while
 * other text keeps its style. applySmartColor pulls each node's literal text, splits out the match
 * and recurses into siblings, and applyGradient colors each character from the clock through
 * interpolateColor.
 */
package com.example.auctionpricer;

import java.lang.reflect.Method;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_5250;

public class NametagColorManager {

    /**
     * targetName is compared with lowercased text, so only a lowercase target can match. Only the
     * first occurrence in a node is colored, and the text before and after it keeps the original
     * style.
     */
    public static class_2561 applySmartColor(class_2561 original, String targetName, PriceTracker.GradientTheme theme) {
        class_5250 root = original.method_27662().method_10862(original.method_10866());
        String content = "";

        // Extract the literal text of this component, either from its string form or reflectively
        try {
            Object contentObject = original.method_10851();
            if (contentObject != null) {
                String contentStr = contentObject.toString();
                if (contentStr.startsWith("literal{") && contentStr.endsWith("}")) {
                    // Eight is the length of the literal{ prefix, so a string form of
                    // literal{Steve} yields Steve.
                    content = contentStr.substring(8, contentStr.length() - 1);
                } else if (contentObject.getClass().getSimpleName().contains("PlainText")) {
                    // The first public no-argument method returning String is used. If there is
                    // none, content stays empty and the node's text is left unchanged.
                    for (Method m : contentObject.getClass().getMethods()) {
                        if (m.getReturnType() == String.class && m.getParameterCount() == 0) {
                            content = (String) m.invoke(contentObject);
                            break;
                        }
                    }
                }
            }
        } catch (Exception ignored) {}

        if (!content.isEmpty()) {
            if (content.toLowerCase().equals(targetName)) {
                root = applyGradient(content, theme).method_10862(original.method_10866());
            } else if (content.toLowerCase().contains(targetName)) {
                int idx = content.toLowerCase().indexOf(targetName);
                root = class_2561.method_43470(content.substring(0, idx)).method_10862(original.method_10866())
                        .method_10852(applyGradient(content.substring(idx, idx + targetName.length()), theme).method_10862(original.method_10866()))
                        .method_10852(class_2561.method_43470(content.substring(idx + targetName.length())).method_10862(original.method_10866()));
            }
        }

        for (class_2561 sibling : original.method_10855()) {
            root.method_10852(applySmartColor(sibling, targetName, theme));
        }
        return root;
    }

    private static class_5250 applyGradient(String text, PriceTracker.GradientTheme theme) {
        class_5250 result = class_2561.method_43473();
        long time = System.currentTimeMillis();

        for (int i = 0; i < text.length(); i++) {
            // The ratio stays within 0..1, and each character is 0.4 radians ahead of the one
            // before, so the colors ripple along the name. The clock term makes one cycle about
            // every 1885 ms, so the component must be rebuilt each frame to animate.
            float ratio = (float) (Math.sin(time / 300.0 + i * 0.4) + 1.0) / 2.0f;
            int color = interpolateColor(theme.c1, theme.c2, ratio);
            result.method_10852(class_2561.method_43470(String.valueOf(text.charAt(i)))
                    .method_10862(class_2583.field_24360.method_36139(color)));
        }
        return result;
    }

    private static int interpolateColor(int c1, int c2, float ratio) {
        // Each channel is blended linearly and truncated. Red to gold at ratio 0.5 gives red 255,
        // green 215*0.5=107.5 truncated to 107, and blue 0, so 0xFF6B00 with no alpha bits.
        int r = (int) (((c1 >> 16) & 0xFF) + (((c2 >> 16) & 0xFF) - ((c1 >> 16) & 0xFF)) * ratio);
        int g = (int) (((c1 >> 8) & 0xFF) + (((c2 >> 8) & 0xFF) - ((c1 >> 8) & 0xFF)) * ratio);
        int b = (int) ((c1 & 0xFF) + ((c2 & 0xFF) - (c1 & 0xFF)) * ratio);
        return (r << 16) | (g << 8) | b;
    }
}
