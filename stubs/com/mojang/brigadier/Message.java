// Stand-in for Mojang's Brigadier Message (not served on Maven Central): the super type of class_2561.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
