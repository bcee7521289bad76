// Stand-in for Minecraft 1.20.1's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

import java.util.List;

public class Slot {
    private final int slot;
    public final Container f_40218_;
    public int f_40219_;
    public final int f_40220_;
    public final int f_40221_;

    public Slot(Container container, int slot, int x, int y) {
        this.f_40218_ = container;
        this.slot = slot;
        this.f_40220_ = x;
        this.f_40221_ = y;
    }

    public ItemStack m_7993_() {
        return f_40218_.m_8020_(slot);
    }

    public boolean m_6657_() {
        return !m_7993_().m_41619_();
    }

    public void m_5852_(ItemStack stack) {
        f_40218_.m_6836_(slot, stack);
        m_6654_();
    }

    public void m_6654_() {
        f_40218_.m_6596_();
    }

    public boolean m_5857_(ItemStack stack) {
        return true;
    }

    public int m_6641_() {
        // Fixed at 64 here; the game returns the container's own limit.
        return 64;
    }

    public ItemStack m_6201_(int amount) {
        ItemStack taken = m_7993_().m_41777_();
        taken.m_41764_(Math.min(amount, taken.m_41613_()));
        // Shrinks the held stack in place, where the game's Slot removes items through the
        // container.
        m_7993_().m_41774_(taken.m_41613_());
        m_6654_();
        return taken;
    }

    public ItemStack m_150659_(ItemStack stack) {
        ItemStack have = m_7993_();
        if (stack.m_41619_() || !m_5857_(stack) || !have.m_41619_() && !ItemStack.m_150942_(have, stack)) return stack;
        int moved = Math.min(stack.m_41613_(), Math.min(m_6641_(), stack.m_41741_()) - have.m_41613_());
        if (moved > 0) {
            ItemStack placed = stack.m_41777_();
            placed.m_41764_(have.m_41613_() + moved);
            m_5852_(placed);
            stack.m_41774_(moved);
        }
        return stack;
    }

    /** Fills the slots with the stack: first those holding the same item, then empty ones. */
    public static boolean insert(List<Slot> slots, ItemStack stack) {
        int before = stack.m_41613_();
        for (Slot slot : slots) if (slot.m_6657_()) slot.m_150659_(stack);
        for (Slot slot : slots) if (!slot.m_6657_()) slot.m_150659_(stack);
        return stack.m_41613_() < before;
    }
}
