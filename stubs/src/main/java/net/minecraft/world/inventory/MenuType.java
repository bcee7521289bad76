// Stand-in for Minecraft 1.20.1's MenuType, made from Forge's menu factory.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.network.IContainerFactory;

public record MenuType<T extends AbstractContainerMenu>(IContainerFactory<T> factory) {
    public T create(int containerId, Inventory inventory, FriendlyByteBuf extraData) {
        return factory.create(containerId, inventory, extraData);
    }
}
