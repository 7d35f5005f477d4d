// Stand-in for Minecraft's StatusEffects (intermediary class_1294): the registered effects used here.
package net.minecraft;

public final class class_1294 {
    public static final class_6880<class_1291> field_5925 = register("night_vision");
    public static final class_6880<class_1291> field_5919 = register("blindness");
    public static final class_6880<class_1291> field_38092 = register("darkness");
    public static final class_6880<class_1291> field_5916 = register("nausea");

    private class_1294() {}

    private static class_6880<class_1291> register(String id) {
        return new class_6880.class_6883<>("mob_effect", id);
    }
}
