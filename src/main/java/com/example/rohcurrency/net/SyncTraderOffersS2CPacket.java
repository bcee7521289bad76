/*
 * Carries a list of offers from server to client, using the menu's own offer codec. On the
 * client's main thread it replaces the offers of any EtherTraderMenu the local player has open.
 * When no such menu is open it does nothing.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.world.menu.EtherTraderMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import java.util.List;
import java.util.function.Supplier;

/** A trader's new offers, for the client's open trader menu. */
public record SyncTraderOffersS2CPacket(List<EtherTraderMenu.Offer> offers) {
    public SyncTraderOffersS2CPacket(FriendlyByteBuf buf) {
        this(EtherTraderMenu.readOffers(buf));
    }

    public void encode(FriendlyByteBuf buf) {
        EtherTraderMenu.writeOffers(buf, this.offers);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> {
            // Both the local player and its open menu are checked before the menu is touched.
            if (Minecraft.m_91087_().f_91074_ != null
                    && Minecraft.m_91087_().f_91074_.f_36096_ instanceof EtherTraderMenu menu) {
                menu.setOffers(this.offers);
            }
        });
    }
}
