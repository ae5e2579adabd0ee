/*
 * Checks HudPresentation's planning and label formatting as plain values, with no GL. The settings
 * helper fixes an enabled CRYSTAL style and a warning sink that discards messages. The plan helper
 * fixes a non-creative player on a 427x240 screen, so each test varies only the bar, the label
 * mode, hide-when-full, the offsets and the mana values.
 */
package com.veldemex.jawmshudstyles.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldemex.jawms.api.client.ClientHudContext;

import org.junit.Test;

public class HudPresentationTest {
    /**
     * Short aliases keep the expected segment arrays readable.
     */
    private static final int E = HudPresentation.EMPTY;
    private static final int H = HudPresentation.HALF;
    private static final int F = HudPresentation.FULL;

    private static HudSettings settings(final boolean showBar, final String numericMode,
            final boolean hideWhenFull, final int xOffset, final int yOffset) {
        return HudSettings.fromRaw(true, "CRYSTAL", showBar, numericMode, hideWhenFull, xOffset, yOffset,
                message -> { });
    }

    private static HudPresentation.RenderPlan plan(final HudSettings settings, final double current,
            final double maximum) {
        return HudPresentation.plan(settings, current, maximum, false, 427, 240);
    }

    @Test
    public void theBarSitsRightOfTheHotbarAndFollowsTheOffsets() {
        final HudPresentation.RenderPlan plan = plan(settings(true, "CURRENT", true, 0, 0), 7, 10);
        // The bar spans x 223 to 304, with segmentLefts[9] plus SEGMENT_WIDTH giving its right
        // edge. The text starts 3 to the right at 307, and both sit at top 191 on a 240-high
        // screen.
        assertEquals(223, plan.barLeft);
        assertEquals(304, plan.segmentLefts[9] + HudPresentation.SEGMENT_WIDTH);
        assertEquals(191, plan.barTop);
        assertEquals(307, plan.textLeft);
        assertEquals(191, plan.textTop);

        final HudPresentation.RenderPlan moved = plan(settings(true, "CURRENT", true, 5, 5), 7, 10);
        // A +5 x offset moves bar and text right (223 to 228, 307 to 312), while a +5 y offset
        // moves them up (191 to 186).
        assertEquals(228, moved.barLeft);
        assertEquals(186, moved.barTop);
        assertEquals(312, moved.textLeft);
    }

    @Test
    public void segmentsFillFromTheRightInFlooredHalves() {
        final HudSettings settings = settings(true, "CURRENT", false, 0, 0);
        // Segments fill from index 9 leftward. At 6.9 of 10, 13.8 halves floor to 13, giving six
        // full segments and one half at index 3. Current above maximum fills all ten.
        assertArrayEquals(new int[] {E, E, E, F, F, F, F, F, F, F}, plan(settings, 7, 10).segmentStates);
        assertArrayEquals(new int[] {E, E, E, H, F, F, F, F, F, F}, plan(settings, 6.9, 10).segmentStates);
        assertArrayEquals(new int[] {F, F, F, F, F, F, F, F, F, F}, plan(settings, 15, 10).segmentStates);
        // new int[10] holds zeros, so these two lines expect every segment EMPTY for a NaN current
        // and for a maximum of 0.
        assertArrayEquals(new int[10], plan(settings, Double.NaN, 10).segmentStates);
        assertArrayEquals(new int[10], plan(settings, 5, 0).segmentStates);
    }

    @Test
    public void nothingIsDrawnInCreativeWhenFullOrWithNothingToShow() {
        // The creative flag hides everything, and isCreative is true only when creative mode is
        // both known and on.
        assertFalse(HudPresentation.plan(settings(true, "CURRENT", false, 0, 0), 7, 10, true, 427, 240).drawable);
        assertTrue(JawmsHudEventSubscriber.isCreative(new ClientHudContext(427, 240, true, true)));
        assertFalse(JawmsHudEventSubscriber.isCreative(new ClientHudContext(427, 240, false, true)));

        // With hide-when-full set, exactly full (10/10) and over-full (12/10) are both hidden;
        // with it off, 10/10 is still drawn.
        assertFalse(plan(settings(true, "CURRENT", true, 0, 0), 10, 10).drawable);
        assertFalse(plan(settings(true, "CURRENT", true, 0, 0), 12, 10).drawable);
        assertTrue(plan(settings(true, "CURRENT", false, 0, 0), 10, 10).drawable);

        // The plan is drawable if the bar or the label has something to show. Text alone yields
        // drawBar false and the floored label "7".
        assertFalse(plan(settings(false, "NONE", false, 0, 0), 7, 10).drawable);
        assertTrue(plan(settings(true, "NONE", false, 0, 0), 7, 10).drawable);
        final HudPresentation.RenderPlan textAlone = plan(settings(false, "CURRENT", false, 0, 0), 7, 10);
        assertTrue(textAlone.drawable);
        assertFalse(textAlone.drawBar);
        assertEquals("7", textAlone.text);
    }

    @Test
    public void theLabelIsFloored() {
        // Both numeric modes floor 9.9 to 9, and NONE gives an empty label.
        assertEquals("9 / 10", HudPresentation.format(HudSettings.NumericMode.CURRENT_AND_MAXIMUM, 9.9, 10));
        assertEquals("9", HudPresentation.format(HudSettings.NumericMode.CURRENT, 9.9, 10));
        assertEquals("", HudPresentation.format(HudSettings.NumericMode.NONE, 9.9, 10));
    }
}
