/*
 * Records the GL state that HUD drawing changes, switches to a fixed 2D GUI state, and writes the
 * recorded state back when closed. capture() reads alpha test, separate blend factors, depth,
 * lighting, the active texture unit, the texture flag and binding on the default unit, and the
 * current colour; enterGuiState() then pushes the matrix and applies the GUI state; close() pops
 * and restores. The calls must come in that order, each at most once, and every GL call goes
 * through GlAccess, so any implementation of it can be supplied to capture.
 */
package com.veldemex.jawmshudstyles.client;

import java.nio.FloatBuffer;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.OpenGlHelper;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;

/**
 * Snapshot and restore the complete GL state touched by the replacement HUD.
 *
 * <p>The guard is explicit rather than using GL attribute stacks: capability checks,
 * raw OpenGL enums, texture-unit selection, and blend functions are all snapshotted and restored.
 * {@link #capture(GlAccess)} accepts any GL facade; production code receives a guard through
 * {@link #capture()}.</p>
 */
final class HudRenderStateGuard implements AutoCloseable {
    /** Narrow GL facade. The live implementation delegates to LWJGL and GlStateManager. */
    interface GlAccess {
        boolean isEnabled(int capability);
        int getInteger(int property);
        float getFloat(int property);
        /** Minecraft 1.12.2 stores the default texture unit in field_77478_a. */
        int defaultTextureUnit();
        /**
         * Writes red, green, blue and alpha into output at indices 0 to 3, so the array needs at
         * least four elements.
         */
        void readCurrentColor(float[] output);

        void setActiveTexture(int textureUnit);
        void setTextureEnabled(boolean enabled);
        void bindTexture(int textureId);

        void setAlphaEnabled(boolean enabled);
        void setAlphaFunction(int function, float reference);

        void setBlendEnabled(boolean enabled);
        void setBlendFunction(int sourceRgb, int destinationRgb, int sourceAlpha,
                int destinationAlpha);

        void setDepthEnabled(boolean enabled);
        void setLightingEnabled(boolean enabled);
        void setColor(float red, float green, float blue, float alpha);

        void pushMatrix();
        void popMatrix();
    }

    /**
     * The final fields below hold values read at capture time, which close() writes back.
     */
    private final GlAccess gl;
    private final boolean alphaEnabled;
    private final int alphaFunction;
    private final float alphaReference;
    private final boolean blendEnabled;
    private final int blendSourceRgb;
    private final int blendDestinationRgb;
    private final int blendSourceAlpha;
    private final int blendDestinationAlpha;
    private final boolean depthEnabled;
    private final boolean lightingEnabled;
    private final int activeTexture;
    private final int defaultTexture;
    private final boolean textureEnabled;
    private final int boundTexture;
    private final float[] color = new float[4];
    /**
     * matrixPushed tells close() whether a pop is owed; entered and closed enforce single use of
     * enterGuiState and close.
     */
    private boolean matrixPushed;
    private boolean entered;
    private boolean closed;

    private HudRenderStateGuard(final GlAccess gl) {
        this.gl = gl;
        this.alphaEnabled = gl.isEnabled(GL11.GL_ALPHA_TEST);
        this.alphaFunction = gl.getInteger(GL11.GL_ALPHA_TEST_FUNC);
        this.alphaReference = gl.getFloat(GL11.GL_ALPHA_TEST_REF);
        this.blendEnabled = gl.isEnabled(GL11.GL_BLEND);
        this.blendSourceRgb = gl.getInteger(GL14.GL_BLEND_SRC_RGB);
        this.blendDestinationRgb = gl.getInteger(GL14.GL_BLEND_DST_RGB);
        this.blendSourceAlpha = gl.getInteger(GL14.GL_BLEND_SRC_ALPHA);
        this.blendDestinationAlpha = gl.getInteger(GL14.GL_BLEND_DST_ALPHA);
        this.depthEnabled = gl.isEnabled(GL11.GL_DEPTH_TEST);
        this.lightingEnabled = gl.isEnabled(GL11.GL_LIGHTING);
        this.activeTexture = gl.getInteger(GL13.GL_ACTIVE_TEXTURE);
        this.defaultTexture = gl.defaultTextureUnit();

        // Texture enable and 2D binding are per texture unit, so they are read on the default
        // unit, the same unit enterGuiState and close work on. The finally puts the caller's unit
        // back even if a read throws.
        gl.setActiveTexture(defaultTexture);
        try {
            this.textureEnabled = gl.isEnabled(GL11.GL_TEXTURE_2D);
            this.boundTexture = gl.getInteger(GL11.GL_TEXTURE_BINDING_2D);
        } finally {
            gl.setActiveTexture(activeTexture);
        }

        gl.readCurrentColor(color);
    }

    /**
     * Uses the shared LWJGL-backed GlAccess, created on first use when the holder class is
     * initialised.
     */
    static HudRenderStateGuard capture() {
        return capture(LiveGlHolder.INSTANCE);
    }

    static HudRenderStateGuard capture(final GlAccess gl) {
        if (gl == null) {
            throw new NullPointerException("gl");
        }
        return new HudRenderStateGuard(gl);
    }

    /**
     * A second call, or a call after close, throws IllegalStateException. matrixPushed is set
     * right after the push so close pops only a matrix this guard pushed.
     */
    void enterGuiState() {
        if (closed || entered) {
            throw new IllegalStateException("Render state guard may be entered only once.");
        }
        entered = true;

        gl.pushMatrix();
        matrixPushed = true;

        gl.setActiveTexture(defaultTexture);
        gl.setTextureEnabled(true);
        // Standard alpha blending for RGB; the alpha factors ONE and ZERO keep the source alpha as
        // drawn. The alpha test GREATER 0 then discards fully transparent texels.
        gl.setBlendEnabled(true);
        gl.setBlendFunction(GL11.GL_SRC_ALPHA, GL11.GL_ONE_MINUS_SRC_ALPHA,
                GL11.GL_ONE, GL11.GL_ZERO);
        gl.setAlphaEnabled(true);
        gl.setAlphaFunction(GL11.GL_GREATER, 0.0F);
        // Depth test and lighting are turned off so the flat HUD quads draw over the scene
        // unshaded, and the colour is reset to opaque white so textures show untinted.
        gl.setDepthEnabled(false);
        gl.setLightingEnabled(false);
        gl.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public void close() {
        // Later calls return at once. It also works when enterGuiState was never called: the pop
        // is skipped and the recorded values are simply written back.
        if (closed) {
            return;
        }
        closed = true;

        // Restoring on the default unit puts the texture binding and enable flag back on the unit
        // they were read from; the finally reinstates the caller's active unit even if a restore
        // call throws.
        gl.setActiveTexture(defaultTexture);
        try {
            if (matrixPushed) {
                gl.popMatrix();
                matrixPushed = false;
            }
            gl.setAlphaFunction(alphaFunction, alphaReference);
            gl.setAlphaEnabled(alphaEnabled);
            gl.setBlendFunction(blendSourceRgb, blendDestinationRgb, blendSourceAlpha,
                    blendDestinationAlpha);
            gl.setBlendEnabled(blendEnabled);
            gl.setDepthEnabled(depthEnabled);
            gl.setLightingEnabled(lightingEnabled);
            gl.bindTexture(boundTexture);
            gl.setTextureEnabled(textureEnabled);
            gl.setColor(color[0], color[1], color[2], color[3]);
        } finally {
            gl.setActiveTexture(activeTexture);
        }
    }

    private static final class LiveGlHolder {
        /**
         * The LWJGL facade is built when capture() first touches INSTANCE and is then reused, so
         * its colour buffer is shared by every guard.
         */
        private static final GlAccess INSTANCE = new LwjglGlAccess();

        private LiveGlHolder() { }
    }

    private static final class LwjglGlAccess implements GlAccess {
        private final FloatBuffer colorBuffer = BufferUtils.createFloatBuffer(16);

        @Override
        public boolean isEnabled(final int capability) {
            return GL11.glIsEnabled(capability);
        }

        @Override
        public int getInteger(final int property) {
            return GL11.glGetInteger(property);
        }

        @Override
        public float getFloat(final int property) {
            return GL11.glGetFloat(property);
        }

        @Override
        public int defaultTextureUnit() {
            return OpenGlHelper.field_77478_a;
        }

        @Override
        public void readCurrentColor(final float[] output) {
            // clear() resets the position so glGetFloat writes from index 0; only the first four
            // floats, the RGBA colour, are copied out.
            colorBuffer.clear();
            GL11.glGetFloat(GL11.GL_CURRENT_COLOR, colorBuffer);
            output[0] = colorBuffer.get(0);
            output[1] = colorBuffer.get(1);
            output[2] = colorBuffer.get(2);
            output[3] = colorBuffer.get(3);
        }

        @Override
        public void setActiveTexture(final int textureUnit) {
            GlStateManager.func_179138_g(textureUnit);
        }

        @Override
        public void setTextureEnabled(final boolean enabled) {
            if (enabled) {
                GlStateManager.func_179098_w();
            } else {
                GlStateManager.func_179090_x();
            }
        }

        @Override
        public void bindTexture(final int textureId) {
            GlStateManager.func_179144_i(textureId);
        }

        @Override
        public void setAlphaEnabled(final boolean enabled) {
            if (enabled) {
                GlStateManager.func_179141_d();
            } else {
                GlStateManager.func_179118_c();
            }
        }

        @Override
        public void setAlphaFunction(final int function, final float reference) {
            GlStateManager.func_179092_a(function, reference);
        }

        @Override
        public void setBlendEnabled(final boolean enabled) {
            if (enabled) {
                GlStateManager.func_179147_l();
            } else {
                GlStateManager.func_179084_k();
            }
        }

        @Override
        public void setBlendFunction(final int sourceRgb, final int destinationRgb,
                final int sourceAlpha, final int destinationAlpha) {
            GlStateManager.func_179120_a(sourceRgb, destinationRgb, sourceAlpha, destinationAlpha);
        }

        @Override
        public void setDepthEnabled(final boolean enabled) {
            if (enabled) {
                GlStateManager.func_179126_j();
            } else {
                GlStateManager.func_179097_i();
            }
        }

        @Override
        public void setLightingEnabled(final boolean enabled) {
            if (enabled) {
                GlStateManager.func_179145_e();
            } else {
                GlStateManager.func_179140_f();
            }
        }

        @Override
        public void setColor(final float red, final float green, final float blue,
                final float alpha) {
            GlStateManager.func_179131_c(red, green, blue, alpha);
        }

        @Override
        public void pushMatrix() {
            GlStateManager.func_179094_E();
        }

        @Override
        public void popMatrix() {
            GlStateManager.func_179121_F();
        }
    }
}
