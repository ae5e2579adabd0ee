// Stand-in for the game client: only the texture manager and font renderer the addon draws with.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.renderer.texture.TextureManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public FontRenderer field_71466_p = new FontRenderer();
    private final TextureManager textureManager = new TextureManager();

    /** getMinecraft */
    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    /** getTextureManager */
    public TextureManager func_110434_K() {
        return textureManager;
    }
}
