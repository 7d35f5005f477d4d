// Stand-in for Minecraft's Entity (intermediary class_1297): a named entity with its current and
// previous rotation.
package net.minecraft;

public class class_1297 implements class_1275 {
    private final String name;
    public float field_6031;
    public float field_5965;
    public float field_5982;
    public float field_6004;

    public class_1297(String name) {
        this.name = name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public class_2561 method_5476() {
        // Just the name here; the game also applies team decoration.
        return method_5477();
    }

    public float method_36454() {
        return field_6031;
    }

    public float method_36455() {
        return field_5965;
    }
}
