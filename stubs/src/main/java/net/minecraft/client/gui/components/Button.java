// Stand-in for Minecraft 1.20.1's Button, with what it has of AbstractWidget.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Button {
    public static final CreateNarration f_252438_ = new CreateNarration() {
    };

    private final int x;
    private final int y;
    public final int f_93618_;
    public final int f_93619_;
    public boolean f_93623_ = true;
    protected boolean f_93622_;
    private Component message;
    private Tooltip tooltip;
    private final OnPress onPress;

    /**
     * The narration argument is ignored in this stub.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress, CreateNarration narration) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
        this.onPress = onPress;
    }

    public int m_252754_() {
        return x;
    }

    public int m_252907_() {
        return y;
    }

    public Component m_6035_() {
        return message;
    }

    public void m_93666_(Component message) {
        this.message = message;
    }

    public void m_257544_(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public boolean m_198029_() {
        return f_93622_;
    }

    public boolean m_5953_(double mouseX, double mouseY) {
        return f_93623_ && contains(mouseX, mouseY);
    }

    private boolean contains(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // No click sound is played, unlike the game's AbstractWidget.
        if (button != 0 || !m_5953_(mouseX, mouseY)) return false;
        m_5691_();
        return true;
    }

    public void m_5691_() {
        onPress.onPress(this);
    }

    /**
     * There is no visibility flag, so a widget is always drawn; the game skips hidden widgets.
     */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        f_93622_ = contains(mouseX, mouseY);
        m_87963_(graphics, mouseX, mouseY, partialTick);
        if (f_93622_ && tooltip != null) graphics.m_280557_(Minecraft.m_91087_().f_91062_, tooltip.message(), mouseX, mouseY);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

    public interface OnPress {
        void onPress(Button button);
    }

    public interface CreateNarration {
    }
}
