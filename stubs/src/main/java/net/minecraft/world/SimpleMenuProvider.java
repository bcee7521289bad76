// Stand-in for Minecraft 1.20.1's SimpleMenuProvider.
package net.minecraft.world;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuConstructor;

public record SimpleMenuProvider(MenuConstructor constructor, Component m_5446_) implements MenuProvider {
    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory inventory, Player player) {
        return constructor.m_7208_(containerId, inventory, player);
    }
}
