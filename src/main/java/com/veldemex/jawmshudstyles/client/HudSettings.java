/*
 * Builds an immutable HUD settings value from the raw FML-managed fields of HudConfig. load()
 * syncs the config and hands the fields to fromRaw(), which parses the two string options into
 * enums through a shared normalize step and reports each unknown value to a warning sink while
 * substituting a default, rather than failing.
 */
package com.veldemex.jawmshudstyles.client;

import com.veldemex.jawmshudstyles.JawmsHudStylesMod;

import java.util.Locale;
import java.util.function.Consumer;

import net.minecraftforge.common.config.Config;
import net.minecraftforge.common.config.ConfigManager;

/**
 * Immutable snapshot of the HUD configuration.
 *
 * <p>The fields are package-private and final; mutable Forge annotation state stays in
 * {@link HudConfig}.</p>
 */
public final class HudSettings {
    enum HudStyle {
        ARCANE,
        CRYSTAL;

        /**
         * Trims and upper-cases before lookup, so " arcane " parses as ARCANE; null becomes an
         * empty name, which valueOf rejects, so null also falls back to CRYSTAL with a warning.
         */
        private static HudStyle parse(final String raw, final Consumer<String> warningSink) {
            try {
                return HudStyle.valueOf(normalize(raw));
            } catch (IllegalArgumentException exception) {
                warningSink.accept("Unknown HUD style in jawmshudstyles.cfg; using CRYSTAL.");
                return CRYSTAL;
            }
        }
    }

    enum NumericMode {
        CURRENT_AND_MAXIMUM,
        CURRENT,
        NONE;

        /**
         * Same rules as HudStyle.parse, with CURRENT as the fallback.
         */
        private static NumericMode parse(final String raw, final Consumer<String> warningSink) {
            try {
                return NumericMode.valueOf(normalize(raw));
            } catch (IllegalArgumentException exception) {
                warningSink.accept("Unknown numeric HUD mode in jawmshudstyles.cfg; using CURRENT.");
                return CURRENT;
            }
        }
    }

    final boolean enabled;
    final HudStyle style;
    final boolean showBar;
    final NumericMode numericMode;
    final boolean hideWhenFull;
    /**
     * Offsets in scaled pixels: positive xOffset moves the HUD right and positive yOffset moves it
     * up, as applied in HudPresentation.plan.
     */
    final int xOffset;
    final int yOffset;

    private HudSettings(final boolean enabled, final HudStyle style, final boolean showBar,
            final NumericMode numericMode, final boolean hideWhenFull,
            final int xOffset, final int yOffset) {
        this.enabled = enabled;
        this.style = style;
        this.showBar = showBar;
        this.numericMode = numericMode;
        this.hideWhenFull = hideWhenFull;
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    /** Refresh FML-backed values and return an immutable snapshot. */
    public static HudSettings load() {
        // Syncs the mod's config through FML first, so the HudConfig fields read next hold the
        // synced values; warnings go to the addon logger.
        ConfigManager.sync("jawmshudstyles", Config.Type.INSTANCE);
        return fromRaw(HudConfig.enabled, HudConfig.style, HudConfig.showBar, HudConfig.numericMode,
                HudConfig.hideWhenFull, HudConfig.xOffset, HudConfig.yOffset,
                message -> JawmsHudStylesMod.LOGGER.warn(message));
    }

    static HudSettings fromRaw(final boolean enabled, final String rawStyle, final boolean showBar,
            final String rawNumericMode, final boolean hideWhenFull,
            final int xOffset, final int yOffset, final Consumer<String> warningSink) {
        return new HudSettings(enabled, HudStyle.parse(rawStyle, warningSink), showBar,
                NumericMode.parse(rawNumericMode, warningSink), hideWhenFull, xOffset, yOffset);
    }

    private static String normalize(final String raw) {
        // Locale.ROOT keeps upper-casing independent of the user's default locale, so lower-case
        // names map to the enum constants the same way everywhere.
        return raw == null ? "" : raw.trim().toUpperCase(Locale.ROOT);
    }
}
