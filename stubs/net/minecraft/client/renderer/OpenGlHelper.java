// Stand-in for the game's OpenGlHelper: the default texture unit.
package net.minecraft.client.renderer;

import org.lwjgl.opengl.GL13;

public class OpenGlHelper {
    /** defaultTexUnit */
    public static int field_77478_a = GL13.GL_TEXTURE0;
}
