// Stand-in for the game's font renderer: it has no glyphs and prints each label to standard output.
package net.minecraft.client.gui;

import java.util.Locale;

public class FontRenderer {
    /** drawStringWithShadow; returns the x the text starts at, as no glyph advances it. */
    public int func_175063_a(final String text, final float x, final float y, final int color) {
        System.out.println(String.format(Locale.ROOT, "text \"%s\" at (%.0f, %.0f) colour #%06X",
                text, x, y, color));
        // The game's returns the x where the text ends.
        return (int) x;
    }
}
