/*
 * A creature that draws a random kind and offer seed when it is built and derives its offers from
 * them only when first asked. The offer list is a cache. getOffers rolls it from the kind and
 * seed, while rerollOffers and loading only change the seed or kind and drop the cache. Saving
 * writes just the kind and seed, which is enough because rolling the same seed gives the same
 * offers.
 */
package com.example.rohcurrency.world.entity;

import com.example.rohcurrency.world.EtherData;
import com.example.rohcurrency.world.menu.EtherTraderMenu;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import java.util.List;

/** The Ether Trader: a kind and an offer seed, from which its offers are rolled. */
public class EtherTraderEntity extends PathfinderMob {
    private TraderKind kind;
    private int offerSeed;
    private List<EtherTraderMenu.Offer> offers;

    public EtherTraderEntity(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
        // These are defaults for a new entity. Loading from a tag overwrites each value the tag
        // holds.
        this.kind = TraderKind.values()[this.f_19796_.m_188503_(TraderKind.values().length)];
        this.offerSeed = this.f_19796_.m_188502_();
    }

    public TraderKind getKind() {
        return this.kind;
    }

    public List<EtherTraderMenu.Offer> getOffers() {
        if (this.offers == null) {
            this.offers = this.kind.roll(this.offerSeed);
        }
        return this.offers;
    }

    public void rerollOffers() {
        this.offerSeed = this.f_19796_.m_188502_();
        this.offers = null;
    }

    @Override
    public boolean m_6785_(double distanceToClosestPlayer) {
        return false;
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128359_("Kind", this.kind.name());
        tag.m_128405_("OfferSeed", this.offerSeed);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.m_128441_("Kind")) {
            // valueOf throws on a name that is not a TraderKind constant, so renaming a constant
            // breaks loading of saved traders.
            this.kind = TraderKind.valueOf(tag.m_128461_("Kind"));
        }
        if (tag.m_128441_("OfferSeed")) {
            this.offerSeed = tag.m_128451_("OfferSeed");
        }
        // Dropping the cache makes the next getOffers roll again from the loaded kind and seed.
        this.offers = null;
    }

    @Override
    protected InteractionResult m_6071_(Player player, InteractionHand hand) {
        if (!this.m_9236_().f_46443_ && player instanceof ServerPlayer serverPlayer) {
            // The screen shows the balance, so the client gets it before the menu opens.
            EtherData.set(serverPlayer, EtherData.get(serverPlayer));
            NetworkHooks.openScreen(serverPlayer,
                    new SimpleMenuProvider((id, inventory, p) -> new EtherTraderMenu(id, inventory, this), this.m_5446_()),
                    buf -> EtherTraderMenu.writeExtraData(buf, this));
        }
        return InteractionResult.m_19078_(this.m_9236_().f_46443_);
    }
}
