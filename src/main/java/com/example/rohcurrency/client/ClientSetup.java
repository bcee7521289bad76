/*
 * Binds the trader menu type to its screen during client setup and the trader entity type to its
 * renderer. The mod constructor calls this only on the client.
 */
package com.example.rohcurrency.client;

import com.example.rohcurrency.RohCurrency;
import com.example.rohcurrency.client.renderer.EtherTraderRenderer;
import com.example.rohcurrency.client.screen.EtherTraderScreen;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class ClientSetup {
    private ClientSetup() {}

    public static void register(IEventBus modBus) {
        // enqueueWork defers the screen binding to the main thread.
        modBus.addListener(EventPriority.NORMAL, false, FMLClientSetupEvent.class,
                event -> event.enqueueWork(() -> MenuScreens.m_96206_(RohCurrency.ETHER_TRADER_MENU.get(), EtherTraderScreen::new)));
        modBus.addListener(EventPriority.NORMAL, false, EntityRenderersEvent.RegisterRenderers.class,
                event -> event.registerEntityRenderer(RohCurrency.ETHER_TRADER.get(), EtherTraderRenderer::new));
    }
}
