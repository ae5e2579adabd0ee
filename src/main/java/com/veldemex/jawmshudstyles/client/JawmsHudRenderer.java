package com.veldemex.jawmshudstyles.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.Gui;
import net.minecraft.util.ResourceLocation;

/**
 * Draws only the replacement artwork and numeric label.
 *
 * <p>Each frame selects one atlas; its empty/full/half frames are regions side by side within
 * that atlas. Segments therefore never switch texture files, and the HUD cannot mix Arcane and
 * Crystal artwork.</p>
 */
final class JawmsHudRenderer {
    private static final ResourceLocation ARCANE_BAR =
            new ResourceLocation("jawmshudstyles", "textures/gui/arcane_bar_mana.png");
    private static final ResourceLocation CRYSTAL_BAR =
            new ResourceLocation("jawmshudstyles", "textures/gui/crystal_bar_mana.png");
    private static final int TEXTURE_WIDTH = 27;
    private static final int TEXTURE_HEIGHT = 9;
    private static final int EMPTY_U = 0;
    private static final int FULL_U = 9;
    private static final int HALF_U = 18;

    void render(final HudPresentation.RenderPlan plan) {
        if (!plan.drawable) {
            return;
        }

        // try-with-resources restores GL state even if drawing throws.
        try (HudRenderStateGuard state = HudRenderStateGuard.capture()) {
            state.enterGuiState();
            if (plan.drawBar) {
                drawBar(plan);
            }
            drawNumber(plan);
        }
    }

    private static void drawBar(final HudPresentation.RenderPlan plan) {
        final Minecraft minecraft = Minecraft.func_71410_x();
        // Any style other than CRYSTAL uses the Arcane atlas.
        final ResourceLocation texture = plan.style == HudSettings.HudStyle.CRYSTAL
                ? CRYSTAL_BAR
                : ARCANE_BAR;
        minecraft.func_110434_K().func_110577_a(texture);

        // Segments overlap by one pixel; drawing from right to left lets each segment
        // cover the edge of the one to its right.
        for (int segment = HudPresentation.SEGMENT_COUNT - 1; segment >= 0; segment--) {
            final int segmentLeft = plan.segmentLefts[segment];
            // The empty base is always drawn; a fill frame is then layered on top of it.
            drawAtlasRegion(segmentLeft, plan.barTop, EMPTY_U);

            final int state = plan.segmentStates[segment];
            if (state == HudPresentation.FULL) {
                drawAtlasRegion(segmentLeft, plan.barTop, FULL_U);
            } else if (state == HudPresentation.HALF) {
                drawAtlasRegion(segmentLeft, plan.barTop, HALF_U);
            }
        }
    }

    private static void drawAtlasRegion(final int left, final int top, final int textureU) {
        Gui.func_152125_a(left, top, textureU, 0, HudPresentation.SEGMENT_WIDTH,
                HudPresentation.SEGMENT_HEIGHT, HudPresentation.SEGMENT_WIDTH,
                HudPresentation.SEGMENT_HEIGHT, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    private static void drawNumber(final HudPresentation.RenderPlan plan) {
        if (plan.text.isEmpty()) {
            return;
        }

        final FontRenderer font = Minecraft.func_71410_x().field_71466_p;
        // Drawn with a shadow; the color is 0xRRGGBB without an alpha byte.
        font.func_175063_a(plan.text, plan.textLeft, plan.textTop, 0x907FB8);
    }
}
