// Stand-in for the game's TextureManager: loads a PNG from the classpath into a GL texture on its
// first use, then binds it.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;

public class TextureManager {
    private final Map<String, Integer> textures = new HashMap<>();

    /** bindTexture */
    public void func_110577_a(final ResourceLocation location) {
        final String asset = "assets/" + location.getNamespace() + "/" + location.getPath();
        Integer texture = textures.get(asset);
        if (texture == null) {
            texture = load(asset);
            textures.put(asset, texture);
        }
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
    }

    private static int load(final String asset) {
        final BufferedImage image;
        try (InputStream input = TextureManager.class.getClassLoader().getResourceAsStream(asset)) {
            if (input == null) {
                // A missing asset throws here, unlike the game's TextureManager, which logs a
                // warning and binds its missing-texture placeholder instead.
                throw new IllegalStateException("Missing texture " + asset);
            }
            image = ImageIO.read(input);
        } catch (IOException exception) {
            throw new IllegalStateException("Unreadable texture " + asset, exception);
        }
        final int width = image.getWidth();
        final int height = image.getHeight();
        final ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                final int argb = image.getRGB(x, y);
                pixels.put((byte) (argb >> 16)).put((byte) (argb >> 8)).put((byte) argb)
                        .put((byte) (argb >>> 24));
            }
        }
        pixels.flip();
        final int texture = GL11.glGenTextures();
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, texture);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0, GL11.GL_RGBA,
                GL11.GL_UNSIGNED_BYTE, pixels);
        return texture;
    }
}
