// Stand-in for Minecraft's EntityRenderState (intermediary class_10017): what an entity is drawn from.
package net.minecraft;

public class class_10017 {
    public class_2561 displayName;
    public float height;
}
