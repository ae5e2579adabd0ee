/*
 * Checks how HudSettings.fromRaw parses the style and numeric-mode strings, counting each fallback
 * through the warnings sink it receives.
 */
package com.veldemex.jawmshudstyles.client;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class HudSettingsTest {
    private final List<String> warnings = new ArrayList<>();

    private HudSettings parse(final String style, final String numericMode) {
        // Fixes every other argument, so warnings can come only from the style or the numeric
        // mode.
        return HudSettings.fromRaw(true, style, true, numericMode, true, 0, 0, warnings::add);
    }

    @Test
    public void theStyleIgnoresCaseAndSpacesAndFallsBackToCrystal() {
        // " arcane " parses as ARCANE with no warning, while null and "bogus" each fall back to
        // CRYSTAL and add exactly one warning.
        assertEquals(HudSettings.HudStyle.ARCANE, parse(" arcane ", "CURRENT").style);
        assertEquals(0, warnings.size());
        assertEquals(HudSettings.HudStyle.CRYSTAL, parse(null, "CURRENT").style);
        assertEquals(1, warnings.size());
        assertEquals(HudSettings.HudStyle.CRYSTAL, parse("bogus", "CURRENT").style);
        assertEquals(2, warnings.size());
    }

    @Test
    public void anUnknownNumericModeFallsBackToCurrent() {
        // The style here is valid, so the single warning comes from the unknown mode falling back
        // to CURRENT.
        assertEquals(HudSettings.NumericMode.CURRENT, parse("ARCANE", "bogus").numericMode);
        assertEquals(1, warnings.size());
    }
}
