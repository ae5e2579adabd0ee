// Stand-in for the game's Gui helper: draws one textured quad in immediate mode.
package net.minecraft.client.gui;

import org.lwjgl.opengl.GL11;

public class Gui {
    /**
     * drawScaledCustomSizeModalRect: a width x height quad at (x, y) showing the region
     * (u, v, uWidth, vHeight) of a tileWidth x tileHeight texture.
     */
    public static void func_152125_a(final int x, final int y, final float u, final float v,
            final int uWidth, final int vHeight, final int width, final int height,
            final float tileWidth, final float tileHeight) {
        final float left = u / tileWidth;
        final float right = (u + uWidth) / tileWidth;
        final float top = v / tileHeight;
        final float bottom = (v + vHeight) / tileHeight;
        GL11.glBegin(GL11.GL_QUADS);
        GL11.glTexCoord2f(left, bottom);
        GL11.glVertex2f(x, y + height);
        GL11.glTexCoord2f(right, bottom);
        GL11.glVertex2f(x + width, y + height);
        GL11.glTexCoord2f(right, top);
        GL11.glVertex2f(x + width, y);
        GL11.glTexCoord2f(left, top);
        GL11.glVertex2f(x, y);
        GL11.glEnd();
    }
}
