// Stand-in for Minecraft's ClientPlayerEntity (intermediary class_746): the local player, whose chat
// lines are kept and printed.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_746 extends class_742 {
    public final List<String> chat = new ArrayList<>();

    public class_746(String name) {
        super(name);
    }

    /**
     * The overlay flag is ignored here.
     */
    @Override
    public void method_7353(class_2561 message, boolean overlay) {
        chat.add(message.getString());
        System.out.println("[CHAT] " + message.getString());
    }
}
