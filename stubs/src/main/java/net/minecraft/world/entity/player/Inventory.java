// Stand-in for Minecraft 1.20.1's Inventory: hotbar 0-8, main inventory 9-35.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import java.util.stream.IntStream;

public class Inventory extends SimpleContainer {
    private final Player player;

    public Inventory(Player player) {
        // The game's has 41 slots: these, four armor and an offhand.
        super(36);
        this.player = player;
    }

    public boolean m_36054_(ItemStack stack) {
        return Slot.insert(IntStream.range(0, m_6643_()).mapToObj(i -> new Slot(this, i, 0, 0)).toList(), stack);
    }

    public void m_150079_(ItemStack stack) {
        m_36054_(stack);
        if (!stack.m_41619_()) player.m_36176_(stack, false);
    }
}
