// Stand-in for Minecraft's BlockDustParticle (intermediary class_727).
package net.minecraft;

public class class_727 extends class_703 {
}
