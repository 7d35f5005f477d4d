// Stand-in for Minecraft's RegistryEntry (intermediary class_6880): a registered value, printed with its id as the game's reference is.
package net.minecraft;

public interface class_6880<T> {

    record class_6883<T>(String registry, String id) implements class_6880<T> {
        @Override
        public String toString() {
            return "Reference{ResourceKey[minecraft:" + registry + " / minecraft:" + id + "]}";
        }
    }
}
