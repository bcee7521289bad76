/*
 * Owns the one Forge channel that all five trader packets travel on. A message is matched to its
 * class by the index given here, so both sides must register in the same order. Inserting a
 * message anywhere but the end shifts the ids of every message after it.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.RohCurrency;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class ModNetwork {
    private static final String PROTOCOL = "1";

    /**
     * Client and server accept each other only when both report protocol "1". Changing PROTOCOL
     * therefore shuts out peers that still have the old value.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(RohCurrency.MODID, "main"), () -> PROTOCOL, PROTOCOL::equals, PROTOCOL::equals);

    private ModNetwork() {}

    public static void register() {
        int id = 0;
        CHANNEL.registerMessage(id++, BuyOfferC2SPacket.class, BuyOfferC2SPacket::encode, BuyOfferC2SPacket::new,
                BuyOfferC2SPacket::handle);
        CHANNEL.registerMessage(id++, SellItemsC2SPacket.class, SellItemsC2SPacket::encode, SellItemsC2SPacket::new,
                SellItemsC2SPacket::handle);
        CHANNEL.registerMessage(id++, RerollTraderOffersC2SPacket.class, RerollTraderOffersC2SPacket::encode,
                RerollTraderOffersC2SPacket::new, RerollTraderOffersC2SPacket::handle);
        CHANNEL.registerMessage(id++, SyncEtherS2CPacket.class, SyncEtherS2CPacket::encode, SyncEtherS2CPacket::new,
                SyncEtherS2CPacket::handle);
        // The last registration uses id without incrementing it, so the ids run from 0 to 4.
        CHANNEL.registerMessage(id, SyncTraderOffersS2CPacket.class, SyncTraderOffersS2CPacket::encode,
                SyncTraderOffersS2CPacket::new, SyncTraderOffersS2CPacket::handle);
    }
}
