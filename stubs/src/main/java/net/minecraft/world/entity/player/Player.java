// Stand-in for Minecraft 1.20.1's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Inventory inventory = new Inventory(this);
    /** The open menu; null here where the game has the player's own inventory menu. */
    public AbstractContainerMenu f_36096_;

    protected Player(Level level) {
        super(null, level);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    /** The stand-in world keeps no items on the ground: a dropped stack leaves the player. */
    public void m_36176_(ItemStack stack, boolean includeThrowerName) {
    }

    public void m_6915_() {
        f_36096_ = null;
    }
}
