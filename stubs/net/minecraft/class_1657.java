// Stand-in for Minecraft's PlayerEntity (intermediary class_1657).
package net.minecraft;

public class class_1657 extends class_1309 {
    public class_1657(String name) {
        super(name);
    }

    @Override
    public class_2561 method_5476() {
        return super.method_5476();
    }

    /** Only the local player's chat shows anything; see class_746. */
    public void method_7353(class_2561 message, boolean overlay) {
    }
}
