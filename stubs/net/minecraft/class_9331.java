// Stand-in for Minecraft's ComponentType (intermediary class_9331): a key for data held by an item stack.
package net.minecraft;

public interface class_9331<T> {
}
