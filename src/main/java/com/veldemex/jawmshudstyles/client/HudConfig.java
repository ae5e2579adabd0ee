package com.veldemex.jawmshudstyles.client;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * ForgeFML annotation-backed option store.
 *
 * <p>FML owns creation, parsing, and serialization. Runtime code receives an immutable
 * {@link HudSettings} snapshot built from these values.</p>
 */
@Config(modid = "jawmshudstyles", name = "jawmshudstyles")
@SideOnly(Side.CLIENT)
public final class HudConfig {
    /** Master switch. When disabled, JAWMS renders its own HUD. */
    @Config.Comment("Master switch. When disabled, JAWMS renders its own HUD normally.")
    public static boolean enabled = true;

    /** ARCANE or CRYSTAL; invalid values recover to CRYSTAL at parse time. */
    @Config.Comment("Visual style: ARCANE or CRYSTAL. Invalid values use CRYSTAL after restart.")
    public static String style = "CRYSTAL";

    /**
     * When false and the numeric mode yields empty text, nothing is drawn at all.
     */
    @Config.Comment("Draw the segmented mana bar.")
    public static boolean showBar = true;

    /** CURRENT_AND_MAXIMUM, CURRENT, or NONE. */
    @Config.Comment("Numeric mana text: CURRENT_AND_MAXIMUM, CURRENT, or NONE.")
    public static String numericMode = "CURRENT";

    /**
     * Compared as current >= maximum, so mana above the maximum also hides the HUD.
     */
    @Config.Comment("Hide the replacement HUD while current mana equals maximum mana.")
    public static boolean hideWhenFull = true;

    @Config.Comment("Horizontal offset from the right edge of the vanilla hotbar. Positive values move right.")
    public static int xOffset = 0;

    /**
     * Subtracted from the top coordinate, so 5 raises the bar by 5 scaled pixels.
     */
    @Config.Comment("Vertical offset from the bottom HUD position. Positive values move up.")
    public static int yOffset = 0;

    private HudConfig() { }
}
