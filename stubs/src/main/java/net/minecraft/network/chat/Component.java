// Stand-in for Minecraft, which is not rebuilt here: only what this mod and the stand-in server call.
package net.minecraft.network.chat;

public class Component {
    private final String text;

    private Component(String text) {
        this.text = text;
    }

    public static Component nullToEmpty(String text) {
        return new Component(text == null ? "" : text);
    }

    public String getString() {
        return text;
    }
}
