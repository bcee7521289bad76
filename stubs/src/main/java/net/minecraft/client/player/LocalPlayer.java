// Stand-in for Minecraft 1.20.1's LocalPlayer, joined to its ServerPlayer.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer serverPlayer;

    public LocalPlayer(ServerPlayer serverPlayer) {
        super(null);
        this.serverPlayer = serverPlayer;
    }

    @Override
    public void m_6915_() {
        if (f_36096_ != null) f_36096_.m_6877_(this);
        super.m_6915_();
        // Closes the server-side menu directly instead of sending a close packet.
        serverPlayer.m_9230_();
        serverPlayer.syncToClient();
    }
}
