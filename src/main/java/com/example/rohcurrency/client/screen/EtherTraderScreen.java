/*
 * Draws a trader window with a scrolling offer list on the left and a balance card, inventory grid
 * and sell strip on the right, and sends buy, sell and reroll requests to the server over
 * ModNetwork.CHANNEL. The whole window is scaled around its center by effScale(); every mouse
 * handler first maps screen coordinates back with unscaleX/unscaleY, so hit tests, widgets and
 * super all work in unscaled layout pixels. Two modal popups share one state: selectedOffer >= 0
 * opens the buy popup, sellPopupOpen opens the sell confirmation, and while either is set, clicks,
 * wheel and keys are consumed and syncButtonState disables the header and sell buttons on every
 * frame. Rendering runs syncButtonState, pushes the scale transform, lets super draw the
 * background pass and slots, then draws overlays and popups last at a raised depth.
 */
package com.example.rohcurrency.client.screen;

import com.example.rohcurrency.client.ClientEtherData;
import com.example.rohcurrency.net.BuyOfferC2SPacket;
import com.example.rohcurrency.net.ModNetwork;
import com.example.rohcurrency.net.RerollTraderOffersC2SPacket;
import com.example.rohcurrency.net.SellItemsC2SPacket;
import com.example.rohcurrency.world.menu.EtherTraderMenu;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class EtherTraderScreen extends AbstractContainerScreen<EtherTraderMenu> {

    // ----------------------------------------------------------------
    // Palette: dark neutral surfaces plus a single per-kind accent.
    // All colors are ARGB ints.
    // ----------------------------------------------------------------
    private static final int C_SHADOW        = 0x66000000;
    private static final int C_WIN_BORDER    = 0xFF090B10;
    private static final int C_WIN_TOP       = 0xFF232936;
    private static final int C_WIN_BOT       = 0xFF141920;
    private static final int C_PANEL_TOP     = 0xFF1B212B;
    private static final int C_PANEL_BOT     = 0xFF141920;
    private static final int C_PANEL_EDGE    = 0xFF323C4B;
    private static final int C_INSET_TOP     = 0xFF0E1218;
    private static final int C_INSET_BOT     = 0xFF11161D;
    private static final int C_SLOT          = 0xFF0D1116;
    private static final int C_SLOT_HL       = 0xFF1A2330;
    private static final int C_SLOT_DARK     = 0xFF06080B;
    private static final int C_SLOT_LITE     = 0xFF394453;
    private static final int C_TEXT          = 0xFFF2F4F8;
    private static final int C_SUB           = 0xFFB4BEC9;
    private static final int C_MUTED         = 0xFF76828F;
    private static final int C_DANGER        = 0xFFE86B6B;
    private static final int C_BTN_TOP       = 0xFF232C39;
    private static final int C_BTN_BOT       = 0xFF19212B;
    private static final int C_BTN_HOVER_TOP = 0xFF2E3A4A;
    private static final int C_BTN_HOVER_BOT = 0xFF222C39;
    private static final int C_BTN_OFF_TOP   = 0xFF151A21;
    private static final int C_BTN_OFF_BOT   = 0xFF11151B;
    private static final int C_BTN_OFF_TEXT  = 0xFF5E6873;

    /** Per-kind accent color. */
    private int accent() {
        // Each named kind gets its own accent; any other kind falls to the default cyan, so the
        // switch never lacks a color.
        return switch (f_97732_.getKind()) {
            case BLACKSMITH -> 0xFFF08A3C;
            case CHEF       -> 0xFFEE6E62;
            case ALCHEMIST  -> 0xFFB07CF0;
            case HERBALIST  -> 0xFF6FCF7C;
            default         -> 0xFF56C6E0;
        };
    }

    /**
     * Index of the first offer shown in the list; clampScroll keeps it in 0..max(0, offerCount -
     * visibleRows).
     */
    private int scrollIndex = 0;

    private static final float SCALE_DEFAULT = 1.0f;
    /**
     * User-chosen zoom, cycled by cycleScale through 1.0, 1.25 and 0.75; it is combined with
     * fitScale in effScale before anything is drawn or hit-tested.
     */
    private float uiScale = SCALE_DEFAULT;

    // --- Layout ---
    private static final int HDR_X = 7;
    /**
     * Layout constants are offsets from the window origin (f_97735_, f_97736_) in unscaled pixels.
     */
    private static final int HDR_Y = 5;
    private static final int HDR_W = 351;
    private static final int HDR_H = 20;

    private static final int LEFT_X = 7;
    private static final int LEFT_Y = 29;
    private static final int LEFT_W = 168;
    private static final int LEFT_H = 188;

    private static final int RIGHT_X = 182;
    private static final int RIGHT_W = 176;

    private static final int BAL_Y = 29;
    private static final int BAL_H = 22;

    private static final int INV_Y = 56;
    private static final int INV_H = 98;

    private static final int SP_Y = 159;
    private static final int SP_H = 58;

    private static final int LIST_X = 14;
    private static final int LIST_Y = 48;
    private static final int LIST_W = 152;
    private static final int LIST_H = 152;
    /**
     * The list area holds exactly 152 / 19 = 8 rows, which is what visibleRows returns.
     */
    private static final int ROW_H  = 19;

    /**
     * Sits just below the list inset, whose rows end at LIST_Y + LIST_H = 200.
     */
    private static final int HINT_Y = 205;

    /**
     * Placed one pixel right of the list rows, which end at LIST_X + LIST_W = 166.
     */
    private static final int BAR_X = 167;
    private static final int BAR_W = 3;

    private static final int RESTOCK_X  = 155;
    private static final int RESTOCK_Y  = 30;
    private static final int RESTOCK_SZ = 14;

    /** Compact themed scale button in the header. */
    private static final int SCALE_BTN_X = 311;
    private static final int SCALE_BTN_Y = 8;
    private static final int SCALE_BTN_W = 42;
    private static final int SCALE_BTN_H = 14;

    /** Themed sell button inside the sell panel. */
    private static final int SELL_BTN_X = 294;
    private static final int SELL_BTN_Y = 197;
    private static final int SELL_BTN_W = 56;
    private static final int SELL_BTN_H = 16;

    /** Estimated-payout readout position (aligned inside the right sell panel). */
    private static final int EST_X = 190;
    private static final int EST_Y = 201;

    private Button sellButton;    // themed sell button in the sell panel
    private Button scaleButton;
    private Button refreshButton; // themed restock reroll button in the list header

    /**
     * -1 means no buy popup; any other value is the offer index the popup shows and the index sent
     * in BuyOfferC2SPacket.
     */
    private int selectedOffer = -1;
    private boolean sellPopupOpen = false;
    /**
     * Remaining renders of the error banner; showBuyError sets 60 and renderBuyPopup counts it
     * down once per frame.
     */
    private int buyErrorFrames = 0;
    private Component buyErrorMsg = Component.m_237119_();

    // --- Buy quantity ---
    private int buyQty = 1;

    private static Component tr(String key, Object... args) {
        return Component.m_237110_(key, args);
    }

    // Formats with thousands separators.
    private static String fmtMoney(long v) {
        // Uses the default locale's grouping, e.g. 1234567 becomes "1,234,567" in an English
        // locale.
        return String.format("%,d", v);
    }

    private static Component money(long v) {
        return tr("gui.rohcurrency.money", fmtMoney(v));
    }

    // ---------------- color helpers ----------------

    private static int lerpCol(int a, int b, float t) {
        // Splits both colors into alpha, red, green and blue bytes so each channel is blended on
        // its own.
        int aa = (a >>> 24) & 0xFF, ar = (a >>> 16) & 0xFF, ag = (a >>> 8) & 0xFF, ab = a & 0xFF;
        int ba = (b >>> 24) & 0xFF, br = (b >>> 16) & 0xFF, bg = (b >>> 8) & 0xFF, bb = b & 0xFF;
        // Blends linearly and truncates, e.g. black to white at t = 0.5 gives 127 per channel,
        // 0xFF7F7F7F; t is not clamped.
        int ra = (int) (aa + (ba - aa) * t);
        int rr = (int) (ar + (br - ar) * t);
        int rg = (int) (ag + (bg - ag) * t);
        int rb = (int) (ab + (bb - ab) * t);
        return (ra << 24) | (rr << 16) | (rg << 8) | rb;
    }

    private static int alpha(int col, int a) {
        // Keeps the RGB bytes and puts a in the top byte, e.g. alpha(C_DANGER, 0x99) gives
        // 0x99E86B6B.
        return (a << 24) | (col & 0x00FFFFFF);
    }

    public EtherTraderScreen(EtherTraderMenu menu, Inventory inv, Component title) {
        super(menu, inv, title);
        this.f_97726_ = 365;
        this.f_97727_ = 224;
    }

    // ---------------- primitives ----------------

    private static void rgrad(GuiGraphics g, int x, int y, int w, int h, int top, int bot) {
        // Shapes with no area draw nothing.
        if (w <= 0 || h <= 0) return;
        // Shapes two pixels or thinner get one flat rectangle in the top color, since there is no
        // room for separate edge rows.
        if (w <= 2 || h <= 2) { g.m_280509_(x, y, x + w, y + h, top); return; }
        // The top and bottom rows are inset one pixel at each side, leaving the corners empty for
        // a rounded look.
        g.m_280509_(x + 1, y, x + w - 1, y + 1, top);
        // The middle band starts at t = 1/h and ends at (h-1)/h, so the blend continues from the
        // top row to the bottom row; with h = 20 it runs 0.05 to 0.95.
        g.m_280024_(x, y + 1, x + w, y + h - 1,
                lerpCol(top, bot, 1.0f / h), lerpCol(top, bot, (h - 1.0f) / h));
        g.m_280509_(x + 1, y + h - 1, x + w - 1, y + h, bot);
    }

    private static void hgrad(GuiGraphics g, int x, int y, int w, int h, int left, int right) {
        if (w <= 0 || h <= 0) return;
        // At most 40 bands are drawn whatever the width; narrower spans get one band per pixel.
        int steps = Math.min(w, 40);
        for (int i = 0; i < steps; i++) {
            // Integer division spreads leftover pixels across bands, e.g. w = 76 gives bands of 1
            // or 2 pixels.
            int x1 = x + (w * i) / steps;
            int x2 = x + (w * (i + 1)) / steps;
            if (x2 <= x1) continue;
            // Each band takes the color at its midpoint, so band 0 of 40 uses t = 0.0125 rather
            // than the pure left color.
            g.m_280509_(x1, y, x2, y + h, lerpCol(left, right, (i + 0.5f) / steps));
        }
    }

    private static void accentLine(GuiGraphics g, int x, int y, int w, int col) {
        // Fades from transparent up to col at the center and back out; an odd width gives the
        // extra pixel to the right half.
        int half = w / 2;
        hgrad(g, x, y, half, 1, alpha(col, 0), col);
        hgrad(g, x + half, y, w - half, 1, col, alpha(col, 0));
    }

    private static void panel(GuiGraphics g, int x, int y, int w, int h, int top, int bot, int border) {
        // The border is a rounded shape filling the full rectangle, then the gradient body is
        // drawn one pixel inside it, so the border shows only as a one-pixel frame.
        rgrad(g, x, y, w, h, border, border);
        rgrad(g, x + 1, y + 1, w - 2, h - 2, top, bot);
        // A faint white strip just under the top edge gives a raised highlight; skipped on panels
        // too narrow for it.
        if (w > 4) g.m_280509_(x + 2, y + 1, x + w - 2, y + 2, 0x14FFFFFF); // top sheen
    }

    private static void inset(GuiGraphics g, int x, int y, int w, int h) {
        // Same layering as panel but with a near-black rim and a dark strip under the top edge, so
        // it looks recessed instead of raised.
        rgrad(g, x, y, w, h, 0xFF05070A, 0xFF05070A);
        rgrad(g, x + 1, y + 1, w - 2, h - 2, C_INSET_TOP, C_INSET_BOT);
        if (w > 4) g.m_280509_(x + 2, y + 1, x + w - 2, y + 2, 0x30000000);
    }

    private void sectionLabel(GuiGraphics g, Component text, int x, int y, int acc) {
        // A 2x8 accent bar whose top 3 pixels are lightened 35% toward white, with the label 6
        // pixels to its right.
        g.m_280509_(x, y, x + 2, y + 8, acc);
        g.m_280509_(x, y, x + 2, y + 3, lerpCol(acc, 0xFFFFFFFF, 0.35f));
        g.m_280614_(this.f_96547_, text, x + 6, y, C_SUB, false);
    }

    private void slotFrame(GuiGraphics g, int x, int y, boolean hl, int acc) {
        // An 18x18 frame: dark top and left edges with light bottom and right edges give a sunken
        // bevel around a 16x16 item.
        g.m_280509_(x, y, x + 18, y + 18, hl ? C_SLOT_HL : C_SLOT);
        g.m_280509_(x,     y,     x + 18, y + 1,  C_SLOT_DARK);
        g.m_280509_(x,     y + 1, x + 1,  y + 18, C_SLOT_DARK);
        g.m_280509_(x + 1, y + 17, x + 18, y + 18, C_SLOT_LITE);
        g.m_280509_(x + 17, y,    x + 18, y + 17,  C_SLOT_LITE);
        // Highlighted frames paint an accent border at alpha 0xB0 over all four bevel edges.
        if (hl) {
            int m = alpha(acc, 0xB0);
            g.m_280509_(x, y, x + 18, y + 1, m);
            g.m_280509_(x, y + 17, x + 18, y + 18, m);
            g.m_280509_(x, y, x + 1, y + 18, m);
            g.m_280509_(x + 17, y, x + 18, y + 18, m);
        }
    }

    // ---------------- themed button ----------------

    private void button(GuiGraphics g, int x, int y, int w, int h, Component label,
                        boolean hovered, boolean enabled, boolean primary) {
        int acc = accent();
        int top, bot, border, tc;
        // Disabled wins over both hovered and primary, so a disabled button never shows hover
        // feedback.
        if (!enabled) {
            top = C_BTN_OFF_TOP; bot = C_BTN_OFF_BOT;
            border = 0xFF232A33;
            tc = C_BTN_OFF_TEXT;
        } else if (primary) {
            // Primary buttons darken the accent toward black, 34% and 55% normally and 20% and 42%
            // on hover, so hovering makes them brighter.
            top = hovered ? lerpCol(acc, 0xFF000000, 0.20f) : lerpCol(acc, 0xFF000000, 0.34f);
            bot = hovered ? lerpCol(acc, 0xFF000000, 0.42f) : lerpCol(acc, 0xFF000000, 0.55f);
            border = hovered ? lerpCol(acc, 0xFFFFFFFF, 0.25f) : acc;
            tc = 0xFFFFFFFF;
        } else {
            top = hovered ? C_BTN_HOVER_TOP : C_BTN_TOP;
            bot = hovered ? C_BTN_HOVER_BOT : C_BTN_BOT;
            // Secondary buttons keep neutral fills and only tint the border toward the accent on
            // hover.
            border = hovered ? lerpCol(C_PANEL_EDGE, acc, 0.55f) : C_PANEL_EDGE;
            tc = C_TEXT;
        }
        rgrad(g, x, y, w, h, border, border);
        rgrad(g, x + 1, y + 1, w - 2, h - 2, top, bot);
        if (enabled && w > 4) g.m_280509_(x + 2, y + 1, x + w - 2, y + 2, 0x22FFFFFF);
        // The label is centered with integer division and an assumed 8-pixel text height; an
        // 18-pixel button puts the text at y + 5.
        int tx = x + (w - this.f_96547_.m_92852_(label)) / 2;
        int ty = y + (h - 8) / 2;
        g.m_280614_(this.f_96547_, label, tx, ty, tc, false);
    }

    /**
     * A Button whose render override hands its position, size, message, hover state and the
     * f_93623_ flag to button(), so the flag that syncButtonState writes decides whether it is
     * drawn greyed.
     */
    private class ThemedButton extends Button {
        private final boolean primary;

        ThemedButton(int x, int y, int w, int h, Component msg, OnPress onPress, boolean primary) {
            super(x, y, w, h, msg, onPress, Button.f_252438_);
            this.primary = primary;
        }

        @Override
        public void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
            EtherTraderScreen.this.button(g, this.m_252754_(), this.m_252907_(), this.f_93618_, this.f_93619_,
                    this.m_6035_(), this.m_198029_(), this.f_93623_, this.primary);
        }
    }

    // ---------------- lifecycle ----------------

    @Override
    protected void m_7856_() {
        // Widgets are placed at unscaled layout positions; they still appear scaled because super
        // draws them inside the transform pushed in render, and clicks reach them through
        // clickTopWidgetsFirst with unscaled coordinates.
        super.m_7856_();

        this.sellButton = this.m_142416_(new ThemedButton(this.f_97735_ + SELL_BTN_X, this.f_97736_ + SELL_BTN_Y,
                SELL_BTN_W, SELL_BTN_H, tr("gui.rohcurrency.ether_trader.sell"),
                b -> {
                    // Pressing sell only opens the confirmation popup; the sell packet is sent
                    // from the popup's OK button, and nothing happens when the estimated total is
                    // zero.
                    if (this.isAnyPopupOpen()) return;
                    long total = computeSellTotalClient();
                    if (total <= 0L) return;
                    this.sellPopupOpen = true;
                }, true));

        this.scaleButton = this.m_142416_(new ThemedButton(this.f_97735_ + SCALE_BTN_X, this.f_97736_ + SCALE_BTN_Y,
                SCALE_BTN_W, SCALE_BTN_H, Component.m_237113_(scaleText()),
                b -> {
                    cycleScale();
                    // Label and tooltip are rebuilt after each cycle so they show the new
                    // percentage.
                    this.scaleButton.m_93666_(Component.m_237113_(scaleText()));
                    this.scaleButton.m_257544_(Tooltip.m_257550_(tr("gui.rohcurrency.ether_trader.ui_scale", scaleText())));
                }, false));
        // Sets the tooltip once at creation; the press handler refreshes it after every change.
        this.scaleButton.m_257544_(Tooltip.m_257550_(tr("gui.rohcurrency.ether_trader.ui_scale", scaleText())));

        this.refreshButton = this.m_142416_(new ThemedButton(this.f_97735_ + RESTOCK_X, this.f_97736_ + RESTOCK_Y,
                RESTOCK_SZ, RESTOCK_SZ, Component.m_237113_("⟳"),
                b -> {
                    // Reset the list view and ask the server to reroll this trader's offers.
                    if (this.isAnyPopupOpen()) return;
                    closeBuyPopup();
                    closeSellPopup();
                    // The list goes back to the top before the server replaces the offers.
                    this.scrollIndex = 0;
                    clampScroll();
                    int eid = this.f_97732_.getTraderEntityId();
                    // A negative trader id sends nothing.
                    if (eid >= 0) {
                        ModNetwork.CHANNEL.sendToServer(new RerollTraderOffersC2SPacket(eid));
                    }
                }, false));
        this.refreshButton.m_257544_(Tooltip.m_257550_(tr("gui.rohcurrency.ether_trader.refresh.tooltip")));

        // Re-clamps in case the offer count changed while the screen was rebuilt, then sets each
        // button's starting enabled state.
        clampScroll();
        syncButtonState();
    }

    private void syncButtonState() {
        if (this.sellButton != null) {
            // Sell is enabled only with no popup open and a positive estimated payout, so an empty
            // sell strip shows a greyed button.
            this.sellButton.f_93623_ = !this.isAnyPopupOpen()
                    && computeSellTotalClient() > 0L;
        }
        if (this.scaleButton != null) {
            this.scaleButton.f_93623_ = !this.isAnyPopupOpen();
        }
        if (this.refreshButton != null) {
            this.refreshButton.f_93623_ = !this.isAnyPopupOpen();
        }
    }

    private boolean isAnyPopupOpen() {
        // Both popups count as one modal state for every input and render guard.
        return this.selectedOffer >= 0 || this.sellPopupOpen;
    }

    private void cycleScale() {
        // Exact float comparison works because only these three constants are ever assigned; any
        // other value returns to the default.
        if (this.uiScale == 1.0f) {
            this.uiScale = 1.25f;
        } else if (this.uiScale == 1.25f) {
            this.uiScale = 0.75f;
        } else {
            this.uiScale = SCALE_DEFAULT;
        }
    }

    private String scaleText() {
        // Truncates to a whole percentage: 1.25 gives "125%" and 0.75 gives "75%".
        return ((int) (this.uiScale * 100.0f)) + "%";
    }

    /**
     * Computes the extra scale needed so the entire GUI fits on screen at small
     * window sizes / high Minecraft GUI scale.
     * Returns a value &lt;= 1.0 so it is applied down or not at all.
     */
    private float fitScale() {
        // Guards the divisions below against a zero-sized image.
        if (this.f_97726_ <= 0 || this.f_97727_ <= 0) return 1.0f;
        // The window fits if both ratios are at least 1. At 100% a 300 px wide window with the 365 px
        // image gives 300 / 365 ≈ 0.82. Clamping to 1.0 means this factor never enlarges the GUI.
        float fw = this.f_96543_ / (this.f_97726_ * this.uiScale);
        float fh = this.f_96544_ / (this.f_97727_ * this.uiScale);
        return Math.min(1.0f, Math.min(fw, fh));
    }

    private float effScale() {
        // With uiScale 1.25 on a 400-pixel-wide screen, fitScale gives 400 / (365 * 1.25) ≈ 0.877,
        // so the effective scale is about 1.096 and the window just fits.
        return this.uiScale * fitScale();
    }

    private float guiCenterX() {
        // The scaling pivot is the image center, so the window grows or shrinks about its middle
        // and stays centered.
        return this.f_97735_ + this.f_97726_ / 2.0f;
    }

    private float guiCenterY() {
        return this.f_97736_ + this.f_97727_ / 2.0f;
    }

    private int unscaleX(double mouseX) {
        float cx = guiCenterX();
        // Inverts the render transform (move to center, scale, move back); with center 200 and
        // scale 1.25, screen x 250 maps to 50 / 1.25 + 200 = 240, truncated toward zero.
        return (int) ((mouseX - cx) / effScale() + cx);
    }

    private int unscaleY(double mouseY) {
        float cy = guiCenterY();
        return (int) ((mouseY - cy) / effScale() + cy);
    }

    // ---------------- scroll/hit helpers ----------------

    private int visibleRows() {
        // 152 / 19 = 8, well inside the 1..25 clamp.
        return Mth.m_14045_(LIST_H / ROW_H, 1, 25);
    }

    private int offerCount() {
        return this.f_97732_.getOffers().size();
    }

    private void clampScroll() {
        // With 12 offers and 8 rows the scroll can reach 4; with 5 offers it is pinned at 0.
        int maxScroll = Math.max(0, offerCount() - visibleRows());
        this.scrollIndex = Mth.m_14045_(this.scrollIndex, 0, maxScroll);
    }

    private boolean isInListArea(int mx, int my) {
        int x1 = this.f_97735_ + LEFT_X;
        int y1 = this.f_97736_ + LEFT_Y;
        // Covers the whole left panel, header included, so the wheel scrolls anywhere over it and
        // not just over rows.
        return mx >= x1 && mx < x1 + LEFT_W && my >= y1 && my < y1 + LEFT_H;
    }

    private int rowAt(int mx, int my) {
        int x1 = this.f_97735_ + LIST_X;
        int x2 = x1 + LIST_W;
        int y1 = this.f_97736_ + LIST_Y;
        // Only the visible row band counts, not the full inset.
        int y2 = y1 + visibleRows() * ROW_H;
        if (mx < x1 || mx >= x2 || my < y1 || my >= y2) return -1;
        // E.g. 40 pixels below the list top gives row 2, so the index is scrollIndex + 2; rows
        // past the last offer return -1.
        int row = (my - y1) / ROW_H;
        int idx = this.scrollIndex + row;
        return (idx < 0 || idx >= offerCount()) ? -1 : idx;
    }

    // Sum of the sell values of the items in the 7 sell slots.
    private long computeSellTotalClient() {
        long total = 0;
        // The first SELL_SLOTS slots of f_97732_ are read as the sell strip; this sum drives the
        // sell button, the estimate readout and the sell popup.
        for (int i = 0; i < EtherTraderMenu.SELL_SLOTS; i++) {
            total += EtherTraderMenu.sellValueOf(this.f_97732_.m_38853_(i).m_7993_());
        }
        return total;
    }

    // ---------------- popup geometry ----------------

    private int popW() { return 220; }
    private int popH() { return 112; }

    /**
     * Centered in the window: popX = L + 365/2 - 110 = L + 72 and popY = T + 112 - 56 = T + 56.
     */
    private int popX() { return this.f_97735_ + this.f_97726_ / 2 - popW() / 2; }
    private int popY() { return this.f_97736_ + this.f_97727_ / 2 - popH() / 2; }

    private int buyX()    { return popX() + 12; }
    /**
     * Buttons sit 26 pixels above the popup bottom, at popY + 86; cancel is right-aligned at popX
     * + 122.
     */
    private int buyY()    { return popY() + popH() - 26; }
    private int buyW()    { return 86; }
    private int buyH()    { return 18; }

    private int cancelX() { return popX() + popW() - 12 - cancelW(); }
    private int cancelY() { return buyY(); }
    private int cancelW() { return 86; }
    private int cancelH() { return 18; }

    /**
     * The sell popup reuses the buy popup's button rectangles, so both render and click code must
     * agree on these values.
     */
    private int sellOkX()      { return popX() + 12; }
    private int sellOkY()      { return popY() + popH() - 26; }
    private int sellOkW()      { return 86; }
    private int sellOkH()      { return 18; }

    private int sellCancelX()  { return popX() + popW() - 12 - sellCancelW(); }
    private int sellCancelY()  { return sellOkY(); }
    private int sellCancelW()  { return 86; }
    private int sellCancelH()  { return 18; }

    private void closeBuyPopup() {
        this.selectedOffer = -1;
        // Quantity and error are reset here so the next selection starts from 1 with no banner.
        this.buyQty = 1;
        this.buyErrorFrames = 0;
        this.buyErrorMsg = Component.m_237119_();
    }

    private void closeSellPopup() {
        this.sellPopupOpen = false;
    }

    /** Total Ether price for the currently-selected offer at the picked quantity. */
    private long selectedTotalPrice() {
        // An index outside the current offers list gives a total of 0.
        if (this.selectedOffer < 0 || this.selectedOffer >= this.f_97732_.getOffers().size()) return 0L;
        int priceEach = this.f_97732_.getOffers().get(this.selectedOffer).price();
        if (priceEach <= 0) return 0L; // no buyable price
        // Widened to long before multiplying, so a large price times a quantity up to 64 cannot
        // overflow int; price 25 at quantity 4 gives 100.
        return (long) priceEach * this.buyQty;
    }

    private boolean canBuySelected() {
        if (this.selectedOffer < 0 || this.selectedOffer >= this.f_97732_.getOffers().size()) return false;
        // Compares against the client's cached balance; an offer with no positive price totals 0,
        // so any non-negative balance passes.
        return ClientEtherData.get() >= selectedTotalPrice();
    }

    /**
     * Largest quantity the player can buy for the selected offer — limited by
     * their Ether and capped at 64 for stackable items, 16 otherwise.
     * Always &gt;= 1.
     */
    private int maxQtyForSelected() {
        if (this.selectedOffer < 0 || this.selectedOffer >= this.f_97732_.getOffers().size()) return 1;
        EtherTraderMenu.Offer o = this.f_97732_.getOffers().get(this.selectedOffer);
        int priceEach = o.price();
        if (priceEach <= 0) return 1;
        // Balance 250 at price 30 allows 8; balance 10 at price 30 gives 0, raised to 1, so an
        // unaffordable offer still shows quantity 1 and pressing buy then shows the error.
        long afford = Math.max(1, ClientEtherData.get() / priceEach);
        int cap = o.stack().m_41741_() > 1 ? 64 : 16;
        long max = Math.min(afford, cap);
        // The final clamp keeps the cast to int in range and the result at least 1.
        return (int) Math.max(1L, Math.min(max, Integer.MAX_VALUE));
    }

    private void showBuyError(long need) {
        // A negative shortfall is shown as 0; e.g. total 120 with balance 100 shows 20.
        if (need < 0) need = 0;
        // Counted down per buy-popup render, so the banner lasts 60 frames and its duration
        // depends on the frame rate.
        this.buyErrorFrames = 60;
        this.buyErrorMsg = tr("gui.rohcurrency.ether_trader.not_enough",
                money(need));
    }

    // ---------------- input ----------------

    /** Forwards a left click to the refresh, scale or sell button under the cursor; false if none hit. */
    private boolean clickTopWidgetsFirst(double mx, double my, int button) {
        // Only left clicks are checked, in the order refresh, scale, sell; the coordinates arrive
        // already unscaled, matching where init placed the widgets, and a disabled button never
        // receives the click.
        if (button != 0) return false;
        if (this.refreshButton != null && this.refreshButton.f_93623_ && this.refreshButton.m_5953_(mx, my)) {
            return this.refreshButton.m_6375_(mx, my, button);
        }
        if (this.scaleButton != null && this.scaleButton.f_93623_ && this.scaleButton.m_5953_(mx, my)) {
            return this.scaleButton.m_6375_(mx, my, button);
        }
        if (this.sellButton != null && this.sellButton.f_93623_ && this.sellButton.m_5953_(mx, my)) {
            return this.sellButton.m_6375_(mx, my, button);
        }
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // Unscaled before any test so the list area check matches what is drawn.
        int ux = unscaleX(mouseX);
        int uy = unscaleY(mouseY);

        // An open popup swallows the wheel so the list cannot move underneath it.
        if (isAnyPopupOpen()) return true;

        if (isInListArea(ux, uy)) {
            int maxScroll = Math.max(0, offerCount() - visibleRows());
            // A negative delta moves one row down and anything else one row up, always within the
            // clamp.
            if (delta < 0) {
                this.scrollIndex = Mth.m_14045_(this.scrollIndex + 1, 0, maxScroll);
            } else {
                this.scrollIndex = Mth.m_14045_(this.scrollIndex - 1, 0, maxScroll);
            }
            return true;
        }
        // Other wheel events go to super with unscaled coordinates.
        return super.m_6050_(ux, uy, delta);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        int ux = unscaleX(mouseX);
        int uy = unscaleY(mouseY);

        // Click priority: sell popup, buy popup, header and sell widgets, list rows, then super
        // for slots; any click while a popup is open is consumed, so slots and buttons beneath
        // cannot be used.
        if (this.sellPopupOpen) {
            if (button == 0) {
                boolean inside = ux >= popX() && ux < popX() + popW()
                        && uy >= popY() && uy < popY() + popH();

                if (ux >= sellOkX() && ux < sellOkX() + sellOkW()
                        && uy >= sellOkY() && uy < sellOkY() + sellOkH()) {
                    // The packet carries no slot contents and the popup closes at once without
                    // waiting for a reply.
                    ModNetwork.CHANNEL.sendToServer(new SellItemsC2SPacket());
                    closeSellPopup();
                    return true;
                }
                if (ux >= sellCancelX() && ux < sellCancelX() + sellCancelW()
                        && uy >= sellCancelY() && uy < sellCancelY() + sellCancelH()) {
                    closeSellPopup();
                    return true;
                }
                // A left click outside the popup dismisses it; a click inside that hits no button
                // is swallowed below.
                if (!inside) {
                    closeSellPopup();
                    return true;
                }
            }
            return true;
        }

        if (this.selectedOffer >= 0) {
            if (button == 0) {
                boolean inside = ux >= popX() && ux < popX() + popW()
                        && uy >= popY() && uy < popY() + popH();

                // +/- quantity buttons
                final int qb = 14;
                final int qY = popY() + 56;
                final int qPlusX = popX() + popW() - 12 - qb;
                final int qMinusX = qPlusX - 4 - qb;
                if (uy >= qY && uy < qY + qb) {
                    if (ux >= qMinusX && ux < qMinusX + qb) {
                        // Clamped against the current maximum so a lowered balance cannot leave
                        // the quantity above what is affordable; the error banner is cleared on
                        // every change.
                        this.buyQty = Mth.m_14045_(this.buyQty - 1, 1, maxQtyForSelected());
                        this.buyErrorFrames = 0;
                        return true;
                    }
                    if (ux >= qPlusX && ux < qPlusX + qb) {
                        this.buyQty = Mth.m_14045_(this.buyQty + 1, 1, maxQtyForSelected());
                        this.buyErrorFrames = 0;
                        return true;
                    }
                }

                if (ux >= buyX() && ux < buyX() + buyW()
                        && uy >= buyY() && uy < buyY() + buyH()) {
                    // On success the offer index and quantity are sent and the popup closes;
                    // otherwise the shortfall is shown, e.g. price 40 at quantity 3 with balance
                    // 100 shows 20.
                    if (canBuySelected()) {
                        ModNetwork.CHANNEL.sendToServer(new BuyOfferC2SPacket(this.selectedOffer, this.buyQty));
                        closeBuyPopup();
                    } else {
                        showBuyError(selectedTotalPrice() - ClientEtherData.get());
                    }
                    return true;
                }
                if (ux >= cancelX() && ux < cancelX() + cancelW()
                        && uy >= cancelY() && uy < cancelY() + cancelH()) {
                    closeBuyPopup();
                    return true;
                }
                if (!inside) {
                    closeBuyPopup();
                    return true;
                }
            }
            return true;
        }

        if (clickTopWidgetsFirst(ux, uy, button)) return true;

        if (button == 0) {
            // A click on a visible row opens the buy popup for that offer with quantity 1 and no
            // error.
            int idx = rowAt(ux, uy);
            if (idx >= 0) {
                this.selectedOffer = idx;
                this.buyQty = 1;
                this.buyErrorFrames = 0;
                this.buyErrorMsg = Component.m_237119_();
                return true;
            }
        }

        // Everything else, including slot clicks, reaches super in unscaled coordinates so slot
        // hit tests line up with the drawn layout.
        return super.m_6375_(ux, uy, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Drags and releases reach the slots unscaled too, as clicks do.
        return super.m_7979_(unscaleX(mouseX), unscaleY(mouseY), button, dragX / effScale(), dragY / effScale());
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Releases are not blocked by popups, only unscaled.
        return super.m_6348_(unscaleX(mouseX), unscaleY(mouseY), button);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Any key closes the open popup, sell first, and is consumed so it does not reach super.
        if (this.sellPopupOpen) {
            closeSellPopup();
            return true;
        }
        if (this.selectedOffer >= 0) {
            closeBuyPopup();
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    // ---------------- render ----------------

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Runs first so the buttons' enabled flags reflect the popup state before super draws
        // them.
        syncButtonState();

        int ux = unscaleX(mouseX);
        int uy = unscaleY(mouseY);

        // Called before the transform is pushed, so it is not scaled.
        this.m_280273_(g);

        g.m_280168_().m_85836_();
        // Move the center to the origin, scale, move back: the mapping that unscaleX and unscaleY
        // invert.
        g.m_280168_().m_252880_(guiCenterX(), guiCenterY(), 0);
        g.m_280168_().m_85841_(effScale(), effScale(), 1.0f);
        g.m_280168_().m_252880_(-guiCenterX(), -guiCenterY(), 0);

        // Super gets unscaled mouse coordinates, so hover effects and the background pass's mouse
        // arguments match the layout.
        super.m_88315_(g, ux, uy, partialTick);

        // Slot highlights and the list tooltip are hidden while a popup covers them.
        if (!isAnyPopupOpen()) {
            highlightSellablePlayerItems(g);
            renderListTooltip(g, ux, uy);
        }

        // Popups are drawn last so they sit above the slots and overlays.
        renderBuyPopup(g, ux, uy);
        renderSellPopup(g, ux, uy);

        // Matches the push before scaling, leaving the pose as it was.
        g.m_280168_().m_85849_();
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // Intentionally empty: the title and all section labels are drawn in the
        // background pass, so the default title/inventory labels are suppressed.
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // L and T are the window origin that every layout offset is added to.
        int L = this.f_97735_;
        int T = this.f_97736_;
        int acc = accent();

        // Window drop shadow + body.
        rgrad(g, L + 3, T + 4, this.f_97726_, this.f_97727_,
                C_SHADOW, alpha(0x000000, 0x30));
        panel(g, L, T, this.f_97726_, this.f_97727_,
                C_WIN_TOP, C_WIN_BOT, C_WIN_BORDER);
        // Thin accent line at the very top of the window.
        g.m_280509_(L + 1, T + 1, L + this.f_97726_ - 1, T + 2, alpha(acc, 0x50));

        drawHeader(g, L, T, acc);
        drawShopPanel(g, L, T, acc, mouseX, mouseY);
        drawBalanceCard(g, L, T, acc);
        drawInventoryPanel(g, L, T, acc);
        drawSellPanel(g, L, T, acc);

        // drawList caps its loop at offerCount, so an unclamped index this frame draws fewer rows
        // instead of failing, and the clamp here corrects it for the next frame.
        clampScroll();
    }

    private void drawHeader(GuiGraphics g, int L, int T, int acc) {
        int hx = L + HDR_X, hy = T + HDR_Y;
        panel(g, hx, hy, HDR_W, HDR_H, C_PANEL_TOP, C_PANEL_BOT, C_PANEL_EDGE);

        // Accent underline fading out from the center.
        int cx = hx + HDR_W / 2;
        // Each half is HDR_W / 2 - 2 = 173 pixels; the left half fades in toward the center at hx
        // + 175 and the right half fades out, leaving 3 pixels of margin at each end.
        hgrad(g, hx + 2, hy + HDR_H - 3, HDR_W / 2 - 2, 1, alpha(acc, 0x00), alpha(acc, 0xC0));
        hgrad(g, cx, hy + HDR_H - 3, HDR_W / 2 - 2, 1, alpha(acc, 0xC0), alpha(acc, 0x00));

        Component t = this.f_96539_.m_6881_().m_130940_(ChatFormatting.BOLD);
        int tw = this.f_96547_.m_92852_(t);
        // Vertically centers the 8-pixel text in the 20-pixel header, 6 pixels down.
        int ty = hy + (HDR_H - 8) / 2;
        // Diamond ornaments flanking the title.
        diamond(g, cx - tw / 2 - 8 - 3, ty + 3, acc);
        diamond(g, cx + tw / 2 + 7 + 2, ty + 3, acc);
        g.m_280614_(this.f_96547_, t, cx - tw / 2, ty, C_TEXT, false);
    }

    private void diamond(GuiGraphics g, int x, int y, int col) {
        // A 1x5 vertical bar crossed by a 3x3 block forms a small shape 3 wide and 5 tall centered
        // on (x + 1, y).
        g.m_280509_(x + 1, y - 2, x + 2, y + 3, col);
        g.m_280509_(x,     y - 1, x + 3, y + 2, col);
    }

    private void drawShopPanel(GuiGraphics g, int L, int T, int acc, int mouseX, int mouseY) {
        int sx = L + LEFT_X, sy = T + LEFT_Y;
        panel(g, sx, sy, LEFT_W, LEFT_H, C_PANEL_TOP, C_PANEL_BOT, C_PANEL_EDGE);
        sectionLabel(g, tr("gui.rohcurrency.ether_trader.shop_offers"),
                sx + 8, sy + 6, acc);

        // The inset reaches 3 pixels left of and above the list and is 8 pixels wider, so it also
        // encloses the scrollbar at x 167 to 170.
        inset(g, L + LIST_X - 3, T + LIST_Y - 3, LIST_W + 8, LIST_H + 6);

        drawList(g, L, T, acc, mouseX, mouseY);

        g.m_280614_(this.f_96547_,
                tr("gui.rohcurrency.ether_trader.hint"),
                L + LIST_X - 1, T + HINT_Y, C_MUTED, false);
    }

    /**
     * mouseX and mouseY come from the background pass, which receives the unscaled values from
     * render, so row hover agrees with rowAt.
     */
    private void drawList(GuiGraphics g, int L, int T, int acc, int mouseX, int mouseY) {
        final int rowX = L + LIST_X;
        final int listY = T + LIST_Y;
        int rows = visibleRows();
        int start = scrollIndex;
        int end = Math.min(offerCount(), start + rows);
        long bal = ClientEtherData.get();

        for (int i = start; i < end; i++) {
            int yy = listY + (i - start) * ROW_H;
            boolean hovered = mouseX >= rowX && mouseX < rowX + LIST_W
                    && mouseY >= yy && mouseY < yy + ROW_H;

            if (hovered) {
                hgrad(g, rowX, yy, LIST_W, ROW_H,
                        alpha(acc, 0x38), alpha(acc, 0x08));
                g.m_280509_(rowX, yy, rowX + 2, yy + ROW_H, acc);
            } else if (((i - start) & 1) == 1) {
                g.m_280509_(rowX, yy, rowX + LIST_W, yy + ROW_H, 0x0CFFFFFF);
            }

            EtherTraderMenu.Offer o = this.f_97732_.getOffers().get(i);
            ItemStack st = o.stack();

            slotFrame(g, rowX + 3, yy + 1, hovered, acc);
            g.m_280480_(st, rowX + 4, yy + 2);

            String name = st.m_41786_().getString();
            // Names get 152 - 82 = 70 pixels; longer ones are cut to 62 pixels plus an ellipsis.
            int nameMax = LIST_W - 82;
            if (this.f_96547_.m_92895_(name) > nameMax) {
                name = this.f_96547_.m_92834_(name, nameMax - 8) + "…";
            }
            g.m_280056_(this.f_96547_, name, rowX + 26, yy + 6,
                    hovered ? C_TEXT : C_SUB, false);

            // Price pill, right aligned (background stays neutral; price is
            // colored only when the offer is affordable).
            boolean afford = bal >= o.price();
            Component price = money(o.price());
            int pw = this.f_96547_.m_92852_(price);
            int pillW = pw + 10;
            // The pill is text width + 10, right-aligned 4 pixels from the list edge, 14 pixels
            // tall with text inset 5 and 3.
            int px = rowX + LIST_W - 4 - pillW;
            int py = yy + 3;
            int pillTop = hovered ? 0xFF222C39 : 0xFF161C24;
            int pillBot = hovered ? 0xFF1A222D : 0xFF11161D;
            int pillEdge = afford ? (hovered ? acc : alpha(acc, 0x88)) : alpha(C_DANGER, 0x99);
            rgrad(g, px, py, pillW, 14, pillEdge, pillEdge);
            rgrad(g, px + 1, py + 1, pillW - 2, 12, pillTop, pillBot);
            g.m_280614_(this.f_96547_, price, px + 5, py + 3,
                    afford ? (hovered ? C_TEXT : C_SUB) : C_DANGER, false);
        }

        // Scrollbar track + accent knob.
        int barX = L + BAR_X, barY = T + LIST_Y;
        rgrad(g, barX, barY, BAR_W, LIST_H, 0xFF090C10, 0xFF090C10);
        int maxScroll = Math.max(0, offerCount() - rows);
        // The knob appears only when there is something to scroll.
        if (maxScroll > 0) {
            float t = (float) this.scrollIndex / maxScroll;
            // With 12 offers and 8 rows the knob is max(18, 152 * 8 / 12) = 101 pixels; at
            // scrollIndex 2 of 4, t = 0.5 puts it 25 pixels down the 51-pixel travel.
            int knobH = Math.max(18, (int) (LIST_H * ((float) rows / Math.max(1, offerCount()))));
            int knobY = barY + (int) ((LIST_H - knobH) * t);
            rgrad(g, barX, knobY, BAR_W, knobH,
                    lerpCol(acc, 0xFFFFFFFF, 0.2f), lerpCol(acc, 0xFF000000, 0.35f));
        }
    }

    private void drawBalanceCard(GuiGraphics g, int L, int T, int acc) {
        final int x = L + RIGHT_X, y = T + BAL_Y;
        // The card's top color is tinted 10% toward the accent and a 2-pixel accent bar runs down
        // its left edge.
        panel(g, x, y, RIGHT_W, BAL_H, lerpCol(C_PANEL_TOP, acc, 0.10f),
                C_PANEL_BOT, C_PANEL_EDGE);
        g.m_280509_(x + 1, y + 1, x + 3, y + BAL_H - 1, acc);

        int ty = y + (BAL_H - 8) / 2;
        g.m_280614_(this.f_96547_,
                tr("gui.rohcurrency.ether_trader.balance"),
                x + 10, ty, C_MUTED, false);
        Component v = money(ClientEtherData.get());
        // The balance is right-aligned 10 pixels from the card's edge, measured from its rendered
        // width.
        g.m_280614_(this.f_96547_, v, x + RIGHT_W - 10 - this.f_96547_.m_92852_(v), ty, acc, false);
    }

    private void drawInventoryPanel(GuiGraphics g, int L, int T, int acc) {
        final int x = L + RIGHT_X, y = T + INV_Y;
        panel(g, x, y, RIGHT_W, INV_H, C_PANEL_TOP, C_PANEL_BOT, C_PANEL_EDGE);
        sectionLabel(g, tr("gui.rohcurrency.ether_trader.inventory"),
                x + 8, y + 4, acc);

        // Frames start one pixel up and left of x 190, y 72 and the hotbar row at y 130, the same
        // minus-one offset highlightSellablePlayerItems applies to slot positions, so each
        // 18-pixel frame surrounds a 16-pixel item.
        final int invX = L + 190 - 1;
        final int invY = T + 72 - 1;
        final int hotY = T + 130 - 1;

        inset(g, invX - 2, invY - 2, 9 * 18 + 4, 3 * 18 + 4);
        for (int r = 0; r < 3; r++)
            for (int c = 0; c < 9; c++)
                slotFrame(g, invX + c * 18, invY + r * 18, false, acc);

        inset(g, invX - 2, hotY - 2, 9 * 18 + 4, 18 + 4);
        for (int c = 0; c < 9; c++)
            slotFrame(g, invX + c * 18, hotY, false, acc);
    }

    private void drawSellPanel(GuiGraphics g, int L, int T, int acc) {
        final int x = L + RIGHT_X, y = T + SP_Y;
        panel(g, x, y, RIGHT_W, SP_H, C_PANEL_TOP, C_PANEL_BOT, C_PANEL_EDGE);
        sectionLabel(g, tr("gui.rohcurrency.ether_trader.sell_slot"),
                x + 8, y + 4, acc);

        final int sx = L + 208 - 1;
        final int sy = T + 175 - 1;

        // The inset is fixed at seven frames wide while the loop below runs to SELL_SLOTS.
        inset(g, sx - 2, sy - 2, 7 * 18 + 4, 18 + 4);
        for (int i = 0; i < EtherTraderMenu.SELL_SLOTS; i++) {
            boolean hasItem = !this.f_97732_.m_38853_(i).m_7993_().m_41619_();
            // A sell frame is highlighted when it holds an item, and every frame is highlighted
            // while the sell popup is open.
            slotFrame(g, sx + i * 18, sy, this.sellPopupOpen || hasItem, acc);
        }

        // Estimated payout, in the accent color when a sell is actually available.
        long total = computeSellTotalClient();
        // Recomputed every frame, so the readout follows items as they are placed or removed.
        g.m_280614_(this.f_96547_,
                tr("gui.rohcurrency.ether_trader.estimated", money(total)),
                L + EST_X, T + EST_Y, total > 0L ? acc : C_MUTED, false);
    }

    private void renderListTooltip(GuiGraphics g, int mouseX, int mouseY) {
        // Uses the same rowAt hit test as clicks, so the tooltip appears only over a real visible
        // offer.
        int idx = rowAt(mouseX, mouseY);
        if (idx >= 0) {
            g.m_280153_(this.f_96547_, this.f_97732_.getOffers().get(idx).stack(), mouseX, mouseY);
        }
    }

    // ---------------- popups ----------------

    private void popupFrame(GuiGraphics g, int x, int y, int w, int h, int acc) {
        // Dim the whole GUI behind the modal so the popup reads as a layer.
        g.m_280509_(this.f_97735_, this.f_97736_,
                this.f_97735_ + this.f_97726_, this.f_97736_ + this.f_97727_, 0x9E000000);
        rgrad(g, x + 3, y + 4, w, h, C_SHADOW, alpha(0x000000, 0x30));
        panel(g, x, y, w, h, C_WIN_TOP, C_WIN_BOT, C_WIN_BORDER);
        accentLine(g, x + 2, y + 1, w - 4, acc);
    }

    private void renderBuyPopup(GuiGraphics g, int mouseX, int mouseY) {
        if (this.selectedOffer < 0) return;
        // A selection past the end of the offers list closes the popup by clearing the index.
        if (this.selectedOffer >= this.f_97732_.getOffers().size()) {
            this.selectedOffer = -1;
            return;
        }

        // Draw over items/slot highlights.
        g.m_280168_().m_85836_();
        // Depth +500 lifts the popup above items and highlights already drawn in this frame.
        g.m_280168_().m_252880_(0, 0, 500);

        int acc = accent();
        EtherTraderMenu.Offer o = this.f_97732_.getOffers().get(this.selectedOffer);
        ItemStack st = o.stack();

        int x = popX(), y = popY(), w = popW(), h = popH();
        popupFrame(g, x, y, w, h, acc);

        // Selected item card.
        slotFrame(g, x + 11, y + 13, true, acc);
        g.m_280480_(st, x + 12, y + 14);
        g.m_280614_(this.f_96547_, Component.m_237113_(st.m_41786_().getString()).m_130940_(ChatFormatting.BOLD),
                x + 34, y + 16, C_TEXT, false);
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.price"), x + 34, y + 32, C_MUTED, false);
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.balance"), x + 34, y + 44, C_MUTED, false);
        g.m_280614_(this.f_96547_, money(o.price()), x + 90, y + 32, C_SUB, false);
        g.m_280614_(this.f_96547_, money(ClientEtherData.get()), x + 90, y + 44, C_SUB, false);

        // Quantity row: − qty + .  Decrement / increment the buy amount.
        final int qb = 14;
        final int qY = y + 56;
        final int qPlusX  = x + w - 12 - qb;
        final int qMinusX = qPlusX - 4 - qb;
        boolean qMinusHover = mouseX >= qMinusX && mouseX < qMinusX + qb && mouseY >= qY && mouseY < qY + qb;
        boolean qPlusHover  = mouseX >= qPlusX  && mouseX < qPlusX  + qb && mouseY >= qY && mouseY < qY + qb;
        int maxQ = maxQtyForSelected();
        // Clamped on every frame so the quantity follows balance changes, e.g. from 5 down to 3
        // when the maximum drops to 3.
        this.buyQty = Mth.m_14045_(this.buyQty, 1, maxQ);
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.qty_x", this.buyQty), x + 34, qY + 3, C_SUB, false);
        // Minus is greyed at 1 and plus at the maximum; the click handlers clamp to the same range
        // either way.
        button(g, qMinusX, qY, qb, qb, Component.m_237113_("-"), qMinusHover, this.buyQty > 1, false);
        button(g, qPlusX,  qY, qb, qb, Component.m_237113_("+"), qPlusHover,  this.buyQty < maxQ, false);

        // Total price for the chosen quantity.
        long total = selectedTotalPrice();
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.total_price", money(total)),
                x + 34, y + 74, canBuySelected() ? acc : C_DANGER, false);

        // Error banner (shown when the buy was refused).
        if (this.buyErrorFrames > 0) {
            this.buyErrorFrames--;
            // The banner spans the popup width minus 12 at each side and sits 48 pixels above the
            // popup bottom.
            int bx = x + 12, by = y + h - 48, bw = w - 24, bh = 14;
            rgrad(g, bx, by, bw, bh, alpha(C_DANGER, 0x28), alpha(C_DANGER, 0x14));
            g.m_280509_(bx, by, bx + 2, by + bh, C_DANGER);
            g.m_280614_(this.f_96547_, this.buyErrorMsg, bx + 7, by + 3, C_DANGER, false);
        }

        boolean canBuy = canBuySelected();

        boolean buyHover = mouseX >= buyX() && mouseX < buyX() + buyW()
                && mouseY >= buyY() && mouseY < buyY() + buyH();
        boolean cancelHover = mouseX >= cancelX() && mouseX < cancelX() + cancelW()
                && mouseY >= cancelY() && mouseY < cancelY() + cancelH();

        button(g, buyX(), buyY(), buyW(), buyH(),
                tr("gui.rohcurrency.ether_trader.buy"), buyHover, canBuy, true);
        button(g, cancelX(), cancelY(), cancelW(), cancelH(),
                tr("gui.rohcurrency.ether_trader.cancel"), cancelHover, true, false);

        g.m_280168_().m_85849_();
    }

    private void renderSellPopup(GuiGraphics g, int mouseX, int mouseY) {
        if (!this.sellPopupOpen) return;

        long total = computeSellTotalClient();
        // The popup closes itself if the sell strip empties while it is open.
        if (total <= 0L) {
            this.sellPopupOpen = false;
            return;
        }

        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(0, 0, 500);

        int acc = accent();
        int x = popX(), y = popY(), w = popW(), h = popH();
        popupFrame(g, x, y, w, h, acc);

        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.confirm_sell").m_6881_().m_130940_(ChatFormatting.BOLD),
                x + 14, y + 18, C_TEXT, false);
        accentLine(g, x + 12, y + 32, w - 24, alpha(acc, 0x88));
        g.m_280614_(this.f_96547_, tr("gui.rohcurrency.ether_trader.total", money(total)),
                x + 14, y + 44, acc, false);

        final int psx = x + 14;
        final int psy = y + 60;
        for (int i = 0; i < EtherTraderMenu.SELL_SLOTS; i++) {
            ItemStack st = this.f_97732_.m_38853_(i).m_7993_();
            // Popup slots are spaced 19 pixels apart, unlike 18 in the sell panel, and empty ones
            // stay unhighlighted.
            slotFrame(g, psx + i * 19, psy, !st.m_41619_(), acc);
            if (!st.m_41619_()) {
                g.m_280480_(st, psx + i * 19 + 1, psy + 1);
                g.m_280370_(this.f_96547_, st, psx + i * 19 + 1, psy + 1);
            }
        }

        boolean okHover = mouseX >= sellOkX() && mouseX < sellOkX() + sellOkW()
                && mouseY >= sellOkY() && mouseY < sellOkY() + sellOkH();
        boolean cancelHover = mouseX >= sellCancelX() && mouseX < sellCancelX() + sellCancelW()
                && mouseY >= sellCancelY() && mouseY < sellCancelY() + sellCancelH();

        button(g, sellOkX(), sellOkY(), sellOkW(), sellOkH(),
                tr("gui.rohcurrency.ether_trader.ok"), okHover, true, true);
        button(g, sellCancelX(), sellCancelY(), sellCancelW(), sellCancelH(),
                tr("gui.rohcurrency.ether_trader.cancel"), cancelHover, true, false);

        g.m_280168_().m_85849_();
    }

    // ---------------- overlays ----------------

    private void highlightSellablePlayerItems(GuiGraphics g) {
        // Returns without drawing if either reference is null.
        if (this.f_96541_ == null || this.f_96541_.f_91074_ == null) return;

        Inventory inv = this.f_96541_.f_91074_.m_150109_();
        int acc = accent();

        for (Slot slot : this.f_97732_.f_38839_) {
            // Only slots backed by the player's own inventory object are marked, so the sell strip
            // itself is never highlighted.
            if (slot.f_40218_ != inv) continue;

            ItemStack st = slot.m_7993_();
            if (st.m_41619_()) continue;
            // Stacks with no positive sell value get no mark.
            if (EtherTraderMenu.sellValueOf(st) <= 0L) continue;

            // Slot positions are relative to the window origin; the minus one turns the 16-pixel
            // item area into an 18-pixel frame.
            int sx = this.f_97735_ + slot.f_40220_ - 1;
            int sy = this.f_97736_ + slot.f_40221_ - 1;

            // Soft accent fill + full accent border, plus a corner tick so the
            // "this merchant pays for me" signal is not color-only.
            g.m_280509_(sx + 1, sy + 1, sx + 17, sy + 17, alpha(acc, 0x1E));
            int e = alpha(acc, 0xCC);
            g.m_280509_(sx,      sy,      sx + 18, sy + 1,  e);
            g.m_280509_(sx,      sy + 17, sx + 18, sy + 18, e);
            g.m_280509_(sx,      sy,      sx + 1,  sy + 18, e);
            g.m_280509_(sx + 17, sy,      sx + 18, sy + 18, e);
            // A 4x1 and a 1x4 strip form an L tick in the top-right corner.
            g.m_280509_(sx + 13, sy + 1,  sx + 17, sy + 2,  acc);
            g.m_280509_(sx + 16, sy + 1,  sx + 17, sy + 5,  acc);
        }
    }
}
