// Stand-in for Minecraft's CampfireSmokeParticle (intermediary class_3937).
package net.minecraft;

public class class_3937 extends class_703 {
}
