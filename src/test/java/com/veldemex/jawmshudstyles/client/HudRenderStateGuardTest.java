/*
 * Tests HudRenderStateGuard against a dynamic proxy of its GlAccess interface instead of real GL.
 * Reads answer from fixed values, and every other call is logged as its name plus arguments. JUnit
 * makes a new instance per test, so the log, the integer table and failingRead start fresh each
 * time. The tests follow capture, enterGuiState and close, and check that the guard is single use
 * and that the active unit is restored even when a read throws.
 */
package com.veldemex.jawmshudstyles.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;

public class HudRenderStateGuardTest {
    private final List<String> log = new ArrayList<>();
    /**
     * Answers getInteger by GL name; capture reads these values and close is expected to write
     * them back.
     */
    private final Map<Object, Object> integers = new HashMap<>();
    /**
     * Set to a GL name to make getInteger throw for that name only.
     */
    private int failingRead;

    /**
     * Formats a call the way the proxy logs it, for example setActiveTexture[…] via
     * Arrays.toString, so expected and logged entries compare as equal strings.
     */
    private static String call(final String method, final Object... args) {
        return method + Arrays.toString(args);
    }

    /** Records every change; reads answer with state that differs from the HUD's own. */
    private HudRenderStateGuard.GlAccess recordingGl() {
        integers.put(GL11.GL_ALPHA_TEST_FUNC, GL11.GL_LESS);
        integers.put(GL14.GL_BLEND_SRC_RGB, GL11.GL_ONE);
        integers.put(GL14.GL_BLEND_DST_RGB, GL11.GL_DST_COLOR);
        integers.put(GL14.GL_BLEND_SRC_ALPHA, GL11.GL_ZERO);
        integers.put(GL14.GL_BLEND_DST_ALPHA, GL11.GL_SRC_COLOR);
        // The captured active unit is unit 1, not the default unit 0, so the guard must switch
        // units to read unit 0's texture state and switch back.
        integers.put(GL13.GL_ACTIVE_TEXTURE, GL13.GL_TEXTURE1);
        integers.put(GL11.GL_TEXTURE_BINDING_2D, 7);
        return (HudRenderStateGuard.GlAccess) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {HudRenderStateGuard.GlAccess.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isEnabled":
                            // Only depth test and lighting read as enabled, so close must
                            // re-enable those two and disable alpha test, blend and texture-2D.
                            return args[0].equals(GL11.GL_DEPTH_TEST) || args[0].equals(GL11.GL_LIGHTING);
                        case "getInteger":
                            if (args[0].equals(failingRead)) {
                                throw new IllegalStateException("read failed");
                            }
                            // A name missing from the table returns null, which throws
                            // NullPointerException where the interface method returns a primitive
                            // int.
                            return integers.get(args[0]);
                        case "getFloat":
                            // Every float read answers 0.5, which is why the restored alpha
                            // reference is 0.5.
                            return 0.5F;
                        case "defaultTextureUnit":
                            return GL13.GL_TEXTURE0;
                        case "readCurrentColor":
                            // Fills the caller's array in place with RGBA 0.1 to 0.4, and close is
                            // expected to hand these back to setColor.
                            System.arraycopy(new float[] {0.1F, 0.2F, 0.3F, 0.4F}, 0, args[0], 0, 4);
                            return null;
                        default:
                            // Proxy passes null arguments for no-argument methods such as
                            // popMatrix, so those are logged with an empty list.
                            log.add(call(method.getName(), args == null ? new Object[0] : args));
                            return null;
                    }
                });
    }

    @Test
    public void closeRestoresEachCapturedValueAndReselectsTheActiveUnitLast() {
        final HudRenderStateGuard guard = HudRenderStateGuard.capture(recordingGl());
        guard.enterGuiState();
        // Clearing the log here keeps only the calls made by close.
        log.clear();
        guard.close();
        // containsAll ignores order for the restores. The last entry must still be reselecting
        // unit 1, so the per-unit binding and texture-enable restores happen on unit 0 first.
        assertTrue(log.containsAll(Arrays.asList(call("popMatrix"),
                call("setAlphaFunction", GL11.GL_LESS, 0.5F), call("setAlphaEnabled", false),
                call("setBlendFunction", GL11.GL_ONE, GL11.GL_DST_COLOR, GL11.GL_ZERO, GL11.GL_SRC_COLOR),
                call("setBlendEnabled", false), call("setDepthEnabled", true), call("setLightingEnabled", true),
                call("bindTexture", 7), call("setTextureEnabled", false), call("setColor", 0.1F, 0.2F, 0.3F, 0.4F))));
        assertEquals(call("setActiveTexture", GL13.GL_TEXTURE1), log.get(log.size() - 1));
    }

    @Test
    public void theGuardIsSingleUse() {
        final HudRenderStateGuard guard = HudRenderStateGuard.capture(recordingGl());
        guard.enterGuiState();
        try {
            // A second enterGuiState throws IllegalStateException.
            guard.enterGuiState();
            fail("entered twice");
        } catch (IllegalStateException expected) {
            // single use
        }
        guard.close();
        log.clear();
        // A second close makes no GL calls.
        guard.close();
        assertEquals(0, log.size());
    }

    @Test
    public void aFailedReadStillReselectsTheActiveUnit() {
        // The binding read fails after capture has switched to unit 0. The exception still leaves
        // capture, yet the log holds only the switch to unit 0 and the switch back to unit 1.
        failingRead = GL11.GL_TEXTURE_BINDING_2D;
        try {
            HudRenderStateGuard.capture(recordingGl());
            fail("the read failed");
        } catch (IllegalStateException expected) {
            assertEquals(Arrays.asList(call("setActiveTexture", GL13.GL_TEXTURE0),
                    call("setActiveTexture", GL13.GL_TEXTURE1)), log);
        }
    }
}
