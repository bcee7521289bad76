// Stand-in for Minecraft 1.20.1's ServerPlayer and the game's sync to its client.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level) {
        super(level);
    }

    public void m_9230_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        super.m_6915_();
    }

    /** Copies this player's inventory and open menu to the client, as the game does after every server action. */
    public void syncToClient() {
        Inventory client = Minecraft.m_91087_().f_91074_.m_150109_();
        for (int i = 0; i < client.m_6643_(); i++) client.m_6836_(i, m_150109_().m_8020_(i).m_41777_());
        if (f_36096_ != null) f_36096_.m_38946_();
    }
}
