/*
 * Client-to-server request to reroll a trader's offers, addressed by entity id. The server draws a
 * new seed on the entity. If the sender has that same trader's menu open, the server menu is
 * updated directly and the client menu through SyncTraderOffersS2CPacket. Other players' open
 * menus keep their old offers.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.world.entity.EtherTraderEntity;
import com.example.rohcurrency.world.menu.EtherTraderMenu;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.function.Supplier;

/** Rerolls a trader's offers; the sender's open menu of that trader gets the new ones. */
public record RerollTraderOffersC2SPacket(int entityId) {
    public RerollTraderOffersC2SPacket(FriendlyByteBuf buf) {
        this(buf.m_130242_());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(this.entityId);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            ServerPlayer player = context.get().getSender();
            // An id that does not resolve to an Ether Trader ends the handler with nothing
            // changed.
            if (player == null || !(player.m_9236_().m_6815_(this.entityId) instanceof EtherTraderEntity trader)) return;
            trader.rerollOffers();
            if (player.f_36096_ instanceof EtherTraderMenu menu && menu.getTraderEntityId() == this.entityId) {
                // rerollOffers cleared the cache, so the first getOffers rolls the new list and
                // the second returns that same instance. The menu and the packet therefore share
                // one list.
                menu.setOffers(trader.getOffers());
                ModNetwork.CHANNEL.send(PacketDistributor.PLAYER.with(() -> player),
                        new SyncTraderOffersS2CPacket(trader.getOffers()));
            }
        });
    }
}
