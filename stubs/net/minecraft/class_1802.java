// Stand-in for Minecraft's Items (intermediary class_1802): the items the mod and its host use.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8267 = new class_1792("leather_helmet");
    public static final class_1792 field_8577 = new class_1792("leather_chestplate");
    public static final class_1792 field_8570 = new class_1792("leather_leggings");
    public static final class_1792 field_8370 = new class_1792("leather_boots");
    public static final class_1792 field_8802 = new class_1792("diamond_sword");
    public static final class_1792 field_8255 = new class_1792("shield");

    private class_1802() {}
}
