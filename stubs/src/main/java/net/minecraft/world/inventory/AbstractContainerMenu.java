// Stand-in for Minecraft 1.20.1's AbstractContainerMenu, with slot clicks and client sync.
package net.minecraft.world.inventory;

import net.minecraft.client.Minecraft;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    public final int f_38840_;
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.f_41583_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.f_38840_ = containerId;
    }

    public MenuType<?> m_6772_() {
        return menuType;
    }

    protected Slot m_38897_(Slot slot) {
        slot.f_40219_ = f_38839_.size();
        f_38839_.add(slot);
        return slot;
    }

    public Slot m_38853_(int index) {
        return f_38839_.get(index);
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);

    public ItemStack m_142621_() {
        return carried;
    }

    /** A left (0) or right (1) click on a slot: pick up, place or swap; or a shift-click's quick move. */
    public void m_150399_(int slotId, int button, ClickType type, Player player) {
        Slot slot = f_38839_.get(slotId);
        if (type == ClickType.QUICK_MOVE) {
            ItemStack moved = m_7648_(player, slotId);
            while (!moved.m_41619_() && ItemStack.m_150942_(slot.m_7993_(), moved)) moved = m_7648_(player, slotId);
            return;
        }
        ItemStack have = slot.m_7993_();
        if (carried.m_41619_()) {
            if (slot.m_6657_()) carried = slot.m_6201_(button == 0 ? have.m_41613_() : (have.m_41613_() + 1) / 2);
        } else if (!slot.m_6657_() || ItemStack.m_150942_(have, carried)) {
            ItemStack part = carried.m_41777_();
            part.m_41764_(button == 0 ? carried.m_41613_() : 1);
            int placing = part.m_41613_();
            carried.m_41774_(placing - slot.m_150659_(part).m_41613_());
        } else if (slot.m_5857_(carried)) {
            slot.m_5852_(carried);
            carried = have;
        }
    }

    protected boolean m_38903_(ItemStack stack, int start, int end, boolean reverse) {
        List<Slot> range = new ArrayList<>(f_38839_.subList(start, end));
        if (reverse) Collections.reverse(range);
        return Slot.insert(range, stack);
    }

    /**
     * Copies every slot and the carried stack straight into the client's open menu if its id
     * matches; the game sends the changed slots in packets instead.
     */
    public void m_38946_() {
        AbstractContainerMenu client = Minecraft.m_91087_().f_91074_.f_36096_;
        if (client == null || client.f_38840_ != f_38840_) return;
        for (int i = 0; i < f_38839_.size(); i++) client.f_38839_.get(i).m_5852_(f_38839_.get(i).m_7993_().m_41777_());
        client.carried = carried.m_41777_();
    }

    /**
     * Always returns the carried stack to the inventory; the game drops it when the player is dead
     * or disconnected.
     */
    public void m_6877_(Player player) {
        player.m_150109_().m_150079_(carried);
        carried = ItemStack.f_41583_;
    }

    protected void m_150411_(Player player, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) player.m_150109_().m_150079_(container.m_8016_(i));
    }
}
