// Stand-in for Minecraft 1.20.1's MutableComponent: a text, or a key and its arguments.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

import java.util.Arrays;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private boolean bold;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    @Override
    public String getString() {
        if (args == null) return text;
        Object[] values = Arrays.stream(args).map(a -> a instanceof Component c ? c.getString() : a).toArray();
        return String.format(Language.getOrDefault(text), values);
    }

    @Override
    public MutableComponent m_6881_() {
        MutableComponent copy = new MutableComponent(text, args);
        copy.bold = bold;
        return copy;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Only bold is recorded; the game applies every formatting to the style.
        bold |= format == ChatFormatting.BOLD;
        return this;
    }

    public boolean isBold() {
        return bold;
    }
}
