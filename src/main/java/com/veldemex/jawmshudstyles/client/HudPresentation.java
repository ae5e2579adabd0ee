/*
 * Turns a mana reading, the HUD settings and the scaled screen size into a RenderPlan, with no GL
 * calls of its own. plan() first decides whether anything is shown at all, then derives the bar
 * position from the hotbar's right edge, converts mana into 0 to 20 half units, spreads those over
 * ten segment states and computes each segment's left edge. The renderer only reads the returned
 * plan, so every layout and fill rule lives here.
 */
package com.veldemex.jawmshudstyles.client;

/**
 * Pure mana-to-render mapping. Each segment holds up to two half units.
 *
 * <p>The base and fill are separate segment states: every segment draws its empty base, and
 * filled segments draw a full or half frame on top of it.</p>
 */
final class HudPresentation {
    static final int SEGMENT_COUNT = 10;
    static final int MAX_HALF_UNITS = SEGMENT_COUNT * 2;
    static final int SEGMENT_WIDTH = 9;
    static final int SEGMENT_HEIGHT = 9;
    static final int SEGMENT_STEP = 8;
    /**
     * Segments are 9 pixels wide but start 8 apart, so neighbours overlap by one pixel: 9 + 9 × 8
     * = 81 pixels for the whole bar.
     */
    static final int BAR_WIDTH = SEGMENT_WIDTH + (SEGMENT_COUNT - 1) * SEGMENT_STEP;
    static final int BAR_HEIGHT = 9;

    /**
     * EMPTY is 0, so a freshly allocated int array already describes an all-empty bar.
     */
    static final int EMPTY = 0;
    static final int HALF = 1;
    static final int FULL = 2;

    private static final int HOTBAR_RIGHT_HEIGHT = 39;
    private static final int HUD_STACK_GAP = 10;

    private HudPresentation() { }

    static RenderPlan plan(final HudSettings settings, final double currentMana,
            final double maximumMana, final boolean creativeMode, final int screenWidth,
            final int screenHeight) {
        // With hideWhenFull on, a zero maximum with zero current also counts as full here and
        // hides the HUD.
        if (creativeMode || (settings.hideWhenFull && currentMana >= maximumMana)) {
            return RenderPlan.empty(settings.style);
        }

        final String text = format(settings.numericMode, currentMana, maximumMana);
        // Nothing visible remains when the bar is off and the numeric mode gave no text, as with
        // NONE.
        if (!settings.showBar && text.isEmpty()) {
            return RenderPlan.empty(settings.style);
        }

        final int screenCenterX = screenWidth / 2;
        // 91 is half the width of the vanilla hotbar.
        final int barRight = screenCenterX + 91 + settings.xOffset;
        // Example on a 427 × 240 scaled screen with zero offsets: centre 213, barRight 304,
        // barLeft 223, barTop 240 − 39 − 10 = 191. The label starts at x 307, three pixels right
        // of the bar, on the same row.
        final int barLeft = barRight - BAR_WIDTH;
        final int barTop = screenHeight - HOTBAR_RIGHT_HEIGHT - HUD_STACK_GAP - settings.yOffset;
        final int[] segmentStates = calculateSegmentStates(calculateHalfUnits(currentMana, maximumMana));
        final int[] segmentLefts = calculateSegmentLefts(barLeft);
        return RenderPlan.drawable(settings.style, settings.showBar, text, barLeft, barTop,
                barRight + 3, barTop, calculateHalfUnits(currentMana, maximumMana),
                segmentStates, segmentLefts);
    }

    /**
     * Floors the share of the maximum in half units: 37 of 100 gives floor(7.4) = 7. Non-finite or
     * non-positive inputs give 0, and current above maximum is clamped to 20.
     */
    static int calculateHalfUnits(final double currentMana, final double maximumMana) {
        if (!Double.isFinite(currentMana) || !Double.isFinite(maximumMana)
                || currentMana <= 0.0D || maximumMana <= 0.0D) {
            return 0;
        }
        final double scaled = Math.floor(currentMana * MAX_HALF_UNITS / maximumMana);
        return (int) Math.max(0.0D, Math.min(MAX_HALF_UNITS, scaled));
    }

    /**
     * Fills from the right: segment 9 is full at 2 units, segment 0 only at 20. With 7 units,
     * segments 9, 8 and 7 (thresholds 2, 4, 6) are FULL, segment 6 (threshold 8, one short) is
     * HALF and the rest stay EMPTY.
     */
    static int[] calculateSegmentStates(final int halfUnits) {
        final int clampedUnits = Math.max(0, Math.min(MAX_HALF_UNITS, halfUnits));
        final int[] states = new int[SEGMENT_COUNT];

        for (int segment = 0; segment < SEGMENT_COUNT; segment++) {
            final int unitsFromRight = SEGMENT_COUNT - segment;
            final int fullThreshold = unitsFromRight * 2;
            if (clampedUnits >= fullThreshold) {
                states[segment] = FULL;
            } else if (clampedUnits == fullThreshold - 1) {
                states[segment] = HALF;
            }
        }

        return states;
    }

    static int[] calculateSegmentLefts(final int barLeft) {
        final int[] lefts = new int[SEGMENT_COUNT];
        for (int segment = 0; segment < SEGMENT_COUNT; segment++) {
            lefts[segment] = barLeft + segment * SEGMENT_STEP;
        }
        return lefts;
    }

    /**
     * Both values are floored to non-negative ints, so 37.9 of 100.0 in CURRENT_AND_MAXIMUM prints
     * "37 / 100"; NONE yields the empty string that plan() treats as no label.
     */
    static String format(final HudSettings.NumericMode mode, final double currentMana,
            final double maximumMana) {
        final int current = floorNonNegative(currentMana);
        final int maximum = floorNonNegative(maximumMana);
        switch (mode) {
            case CURRENT_AND_MAXIMUM:
                return current + " / " + maximum;
            case CURRENT:
                return Integer.toString(current);
            case NONE:
            default:
                return "";
        }
    }

    private static int floorNonNegative(final double value) {
        if (!Double.isFinite(value) || value <= 0.0D) {
            return 0;
        }
        return (int) Math.min(Integer.MAX_VALUE, Math.floor(value));
    }

    /** Immutable screen-space instructions produced once per render frame. */
    static final class RenderPlan {
        final boolean drawable;
        final HudSettings.HudStyle style;
        final boolean drawBar;
        final String text;
        final int barLeft;
        final int barTop;
        final int textLeft;
        final int textTop;
        final int halfUnits;
        final int[] segmentStates;
        final int[] segmentLefts;

        private RenderPlan(final boolean drawable, final HudSettings.HudStyle style,
                final boolean drawBar, final String text, final int barLeft, final int barTop,
                final int textLeft, final int textTop, final int halfUnits,
                final int[] segmentStates, final int[] segmentLefts) {
            this.drawable = drawable;
            this.style = style;
            this.drawBar = drawBar;
            this.text = text;
            this.barLeft = barLeft;
            this.barTop = barTop;
            this.textLeft = textLeft;
            this.textTop = textTop;
            this.halfUnits = halfUnits;
            this.segmentStates = segmentStates;
            this.segmentLefts = segmentLefts;
        }

        /**
         * The zero-filled arrays keep the full segment length, so indexing them stays in range.
         */
        private static RenderPlan empty(final HudSettings.HudStyle style) {
            return new RenderPlan(false, style, false, "", 0, 0, 0, 0, 0,
                    new int[SEGMENT_COUNT], new int[SEGMENT_COUNT]);
        }

        private static RenderPlan drawable(final HudSettings.HudStyle style, final boolean drawBar,
                final String text, final int barLeft, final int barTop, final int textLeft,
                final int textTop, final int halfUnits, final int[] segmentStates,
                final int[] segmentLefts) {
            // Arrays are cloned so the plan holds its own copies, apart from the caller's.
            return new RenderPlan(true, style, drawBar, text, barLeft, barTop, textLeft, textTop,
                    halfUnits, segmentStates.clone(), segmentLefts.clone());
        }
    }
}
