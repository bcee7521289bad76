// Stand-in for Forge 47's SimpleChannel: messages go through a FriendlyByteBuf.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SimpleChannel {
    private final List<Message<?>> messages = new ArrayList<>();

    private record Message<M>(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                              Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        void encode(Object message, FriendlyByteBuf buf) {
            encoder.accept(type.cast(message), buf);
        }

        void handle(FriendlyByteBuf buf, NetworkEvent.Context context) {
            M message = decoder.apply(buf);
            handler.accept(message, () -> context);
        }
    }

    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
                                    Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.add(new Message<>(index, type, encoder, decoder, handler));
    }

    public <M> void sendToServer(M message) {
        ServerPlayer sender = Minecraft.m_91087_().f_91074_.serverPlayer;
        // Handled in this thread before returning, unlike Forge, which sends a packet.
        deliver(message, sender);
        sender.syncToClient();
    }

    public <M> void send(PacketDistributor.PacketTarget target, M message) {
        // Ignores the target and handles the message at once with no sender, where Forge sends it
        // to the chosen clients.
        deliver(message, null);
    }

    private void deliver(Object message, ServerPlayer sender) {
        Message<?> sent = messages.stream().filter(m -> m.type() == message.getClass()).findFirst().orElseThrow();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.m_130130_(sent.index());
        sent.encode(message, buf);
        int index = buf.m_130242_();
        Message<?> received = messages.stream().filter(m -> m.index() == index).findFirst().orElseThrow();
        received.handle(buf, new NetworkEvent.Context(sender));
    }
}
