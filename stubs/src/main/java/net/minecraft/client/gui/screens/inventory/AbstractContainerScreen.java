// Stand-in for Minecraft 1.20.1's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    protected final T f_97732_;
    protected Slot f_97734_;
    protected int f_97735_;
    protected int f_97736_;
    private boolean placing;

    public AbstractContainerScreen(T menu, Inventory inventory, Component title) {
        super(title);
        this.f_97732_ = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_7286_(graphics, partialTick, mouseX, mouseY);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        graphics.m_280168_().m_85836_();
        graphics.m_280168_().m_252880_(f_97735_, f_97736_, 0);
        f_97734_ = slotAt(mouseX, mouseY);
        for (Slot slot : f_97732_.f_38839_) {
            graphics.m_280480_(slot.m_7993_(), slot.f_40220_, slot.f_40221_);
            graphics.m_280370_(f_96547_, slot.m_7993_(), slot.f_40220_, slot.f_40221_);
        }
        if (f_97734_ != null) {
            graphics.m_280509_(f_97734_.f_40220_, f_97734_.f_40221_, f_97734_.f_40220_ + 16, f_97734_.f_40221_ + 16, 0x80FFFFFF);
        }
        m_280003_(graphics, mouseX, mouseY);
        graphics.m_280480_(f_97732_.m_142621_(), mouseX - f_97735_ - 8, mouseY - f_97736_ - 8);
        graphics.m_280168_().m_85849_();
    }

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // No drag-splitting or double-click collection is modelled here, unlike the game.
        if (super.m_6375_(mouseX, mouseY, button)) return true;
        Slot slot = slotAt(mouseX, mouseY);
        if (slot == null) return false;
        // A carried stack is put down on release, as in the game.
        placing = !f_97732_.m_142621_().m_41619_();
        if (!placing) m_6597_(slot, slot.f_40219_, button, m_96638_() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
        return true;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        Slot slot = slotAt(mouseX, mouseY);
        if (placing && slot != null) m_6597_(slot, slot.f_40219_, button, ClickType.PICKUP);
        placing = false;
        return slot != null;
    }

    protected void m_6597_(Slot slot, int slotId, int button, ClickType type) {
        // Calls the server-side menu directly and then copies its state to the client, where the
        // game sends a click packet through the game mode.
        ServerPlayer server = f_96541_.f_91074_.serverPlayer;
        server.f_36096_.m_150399_(slotId, button, type, server);
        server.syncToClient();
    }

    @Override
    public void m_7379_() {
        f_96541_.f_91074_.m_6915_();
        super.m_7379_();
    }

    private Slot slotAt(double mouseX, double mouseY) {
        for (Slot slot : f_97732_.f_38839_) {
            double x = mouseX - f_97735_ - slot.f_40220_;
            double y = mouseY - f_97736_ - slot.f_40221_;
            if (x >= -1 && x < 17 && y >= -1 && y < 17) return slot;
        }
        return null;
    }
}
