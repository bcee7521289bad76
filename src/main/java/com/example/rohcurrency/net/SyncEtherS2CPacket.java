/*
 * Carries a balance from server to client as a raw long. On the client's main thread the handler
 * stores it in ClientEtherData.
 */
package com.example.rohcurrency.net;

import com.example.rohcurrency.client.ClientEtherData;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import java.util.function.Supplier;

/** The player's Ether balance, for the client. */
public record SyncEtherS2CPacket(long balance) {
    public SyncEtherS2CPacket(FriendlyByteBuf buf) {
        this(buf.readLong());
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeLong(this.balance);
    }

    public void handle(Supplier<NetworkEvent.Context> context) {
        context.get().enqueueWork(() -> ClientEtherData.set(this.balance));
    }
}
