// Stand-in for Minecraft's PlainTextContent (intermediary class_8828): plain text, printed as literal{…} like the game's.
package net.minecraft;

public record class_8828(String string) implements class_7417 {
    @Override
    public String toString() {
        return "literal{" + string + "}";
    }
}
