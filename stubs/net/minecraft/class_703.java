// Stand-in for Minecraft's Particle (intermediary class_703).
package net.minecraft;

public abstract class class_703 {
}
