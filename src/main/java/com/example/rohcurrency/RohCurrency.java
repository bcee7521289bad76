/*
 * Registers the Ether Trader's entity type and menu type through deferred registers, then connects
 * them, the packets and the client hooks when the mod is constructed. The RegistryObject fields
 * only resolve after the mod bus fires registration, so their get() calls here sit inside
 * listeners that run later.
 */
package com.example.rohcurrency;

import com.example.rohcurrency.client.ClientSetup;
import com.example.rohcurrency.net.ModNetwork;
import com.example.rohcurrency.world.entity.EtherTraderEntity;
import com.example.rohcurrency.world.menu.EtherTraderMenu;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@Mod(RohCurrency.MODID)
public class RohCurrency {
    public static final String MODID = "rohcurrency";

    private static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    private static final DeferredRegister<MenuType<?>> MENU_TYPES =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);

    public static final RegistryObject<EntityType<EtherTraderEntity>> ETHER_TRADER = ENTITY_TYPES.register("ether_trader",
            () -> EntityType.Builder.m_20704_(EtherTraderEntity::new, MobCategory.CREATURE)
                    .m_20699_(0.6f, 1.95f)
                    .m_20712_(MODID + ":ether_trader"));

    /**
     * The menu type and the entity type can both be named ether_trader because they live in
     * different registries. IForgeMenuType.create lets the client build the menu from the
     * extra-data buffer, through the EtherTraderMenu constructor that takes a FriendlyByteBuf.
     */
    public static final RegistryObject<MenuType<EtherTraderMenu>> ETHER_TRADER_MENU = MENU_TYPES.register("ether_trader",
            () -> IForgeMenuType.create(EtherTraderMenu::new));

    public RohCurrency() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ENTITY_TYPES.register(modBus);
        MENU_TYPES.register(modBus);
        // Forge needs each living entity type's attribute set supplied here, or the game cannot
        // create the entity.
        modBus.addListener(EventPriority.NORMAL, false, EntityAttributeCreationEvent.class,
                event -> event.put(ETHER_TRADER.get(), Mob.m_21552_().m_22265_()));
        ModNetwork.register();
        // This is checked by dist so that client-only classes are never loaded on a dedicated
        // server.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ClientSetup.register(modBus);
        }
    }
}
