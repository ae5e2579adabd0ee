/*
 * Runs the addon in a real LWJGL window, started as the game starts it. The CRYSTAL style and the
 * current-and-maximum label are set in HudConfig, ExampleHost opens the window and starts the
 * addon through its proxy, and the tests then post mana HUD events and read pixels back from the
 * framebuffer. All tests share one window and GL context, and the addon's subscriber stays
 * registered on Forge's main bus from the first test to the last. The last test uses private
 * buses, so its extra listener never reaches the main bus.
 */
package com.veldemex.jawmshudstyles.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.veldemex.jawms.api.client.ClientHudContext;
import com.veldemex.jawms.api.client.ClientManaSnapshot;
import com.veldemex.jawms.api.client.ManaHudRenderEvent;
import com.veldemex.jawmshudstyles.example.ExampleHost;

import java.nio.FloatBuffer;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL13;
import org.lwjgl.opengl.GL14;

/**
 * The jobs, through the addon as the game starts it, in a real GL window. The GL state test runs
 * first, on the fresh context's defaults, so that no earlier frame hides a restore it dropped.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HudJobsTest {
    /** Colours of crystal_bar_mana.png's empty and full frames, and the window's clear colour. */
    private static final int CRYSTAL_EMPTY = 0x1E3C46;
    private static final int CRYSTAL_FULL = 0x3CD2E6;
    /**
     * The window clears to 0.25 grey, and 0.25 × 255 = 63.75 rounds to 0x40 per channel, giving
     * 0x404040.
     */
    private static final int CLEAR = 0x404040;

    @BeforeClass
    public static void startAsTheGameDoes() throws Exception {
        // HudConfig must be set before startAddon, because the client proxy builds its settings
        // only once, in preInit.
        HudConfig.style = "CRYSTAL";
        HudConfig.numericMode = "CURRENT_AND_MAXIMUM";
        ExampleHost.openWindow();
        ExampleHost.startAddon();
    }

    @AfterClass
    public static void closeWindow() {
        // Releases the window and GL context only after every test has run, since all of them draw
        // into it.
        Display.destroy();
    }

    /**
     * Seven of ten mana on a 427x240 screen, with creative mode known and off so the creative
     * check never hides the HUD; available=false reaches the unavailable path.
     */
    private static ManaHudRenderEvent sevenOfTen(final boolean available) {
        return new ManaHudRenderEvent(new ClientManaSnapshot(available, 7, 10),
                new ClientHudContext(427, 240, true, false));
    }

    /**
     * Maps a GUI coordinate to a window pixel by SCALE and adds 1 so the sample lands inside the
     * 2x2 block. For example, (300, 195) reads window pixel (601, 391). The alpha byte is masked
     * off so colours compare as plain RGB.
     */
    private static int pixelAt(final int guiX, final int guiY) {
        return ExampleHost.readFrame().getRGB(guiX * ExampleHost.SCALE + 1, guiY * ExampleHost.SCALE + 1)
                & 0xFFFFFF;
    }

    @Test
    public void startReplacesTheManaHudAndDrawsTheBar() {
        // Clears earlier frames so the pixels below come only from this post.
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        // A true result means the event was cancelled, so the addon took the HUD from the mana
        // mod.
        assertTrue(MinecraftForge.EVENT_BUS.post(sevenOfTen(true)));
        // The plan puts the bar at x 223 to 304 with top 191. At 7 of 10 the right-hand seven
        // segments are full, so x 300 (segment 9) is full, x 227 (segment 0) is empty, and x 220
        // lies left of the bar and shows the clear colour.
        assertEquals(CRYSTAL_FULL, pixelAt(300, 195));
        assertEquals(CRYSTAL_EMPTY, pixelAt(227, 195));
        assertEquals(CLEAR, pixelAt(220, 195));
    }

    @Test
    public void aFrameLeavesTheGlStateAsItFoundIt() {
        // Moves several values away from the context defaults, selecting unit 1, enabling depth
        // test and lighting and setting an odd colour. A guard that merely reset defaults would
        // then fail the comparison.
        GL13.glActiveTexture(GL13.GL_TEXTURE1);
        GL11.glEnable(GL11.GL_DEPTH_TEST);
        GL11.glEnable(GL11.GL_LIGHTING);
        GL11.glColor4f(0.5F, 0.25F, 0.75F, 1.0F);
        final List<Object> before = glState();
        assertTrue(MinecraftForge.EVENT_BUS.post(sevenOfTen(true)));
        // Compares the boxed values element by element, so any value that differs after the frame
        // fails the test.
        assertEquals(before, glState());
    }

    private static List<Object> glState() {
        final FloatBuffer color = BufferUtils.createFloatBuffer(16);
        GL11.glGetFloat(GL11.GL_CURRENT_COLOR, color);
        final int active = GL11.glGetInteger(GL13.GL_ACTIVE_TEXTURE);
        GL13.glActiveTexture(GL13.GL_TEXTURE0);
        final List<Object> state = Arrays.asList(active, GL11.glIsEnabled(GL11.GL_TEXTURE_2D),
                GL11.glGetInteger(GL11.GL_TEXTURE_BINDING_2D), GL11.glIsEnabled(GL11.GL_BLEND),
                GL11.glGetInteger(GL14.GL_BLEND_SRC_RGB), GL11.glGetInteger(GL14.GL_BLEND_DST_RGB),
                GL11.glGetInteger(GL14.GL_BLEND_SRC_ALPHA), GL11.glGetInteger(GL14.GL_BLEND_DST_ALPHA),
                GL11.glIsEnabled(GL11.GL_ALPHA_TEST), GL11.glGetInteger(GL11.GL_ALPHA_TEST_FUNC),
                GL11.glGetFloat(GL11.GL_ALPHA_TEST_REF), GL11.glIsEnabled(GL11.GL_DEPTH_TEST),
                GL11.glIsEnabled(GL11.GL_LIGHTING), color.get(0), color.get(1), color.get(2), color.get(3));
        GL13.glActiveTexture(active);
        return state;
    }

    @Test
    public void theManaHudStaysWhenUnavailableDisabledOrCancelledFirst() {
        // Uses private buses so these subscribers and the extra listener never join
        // MinecraftForge.EVENT_BUS, which the other tests use.
        final EventBus bus = new EventBus();
        bus.register(new JawmsHudEventSubscriber(HudSettings.fromRaw(true, "CRYSTAL", true, "CURRENT",
                true, 0, 0, message -> { })));
        // An unavailable snapshot leaves the event uncancelled, so the mana mod keeps its own HUD.
        assertFalse(bus.post(sevenOfTen(false)));

        final EventBus disabledBus = new EventBus();
        // A first argument of false is the disabled case, and the event stays uncancelled even
        // though mana is available.
        disabledBus.register(new JawmsHudEventSubscriber(HudSettings.fromRaw(false, "CRYSTAL", true,
                "CURRENT", true, 0, 0, message -> { })));
        assertFalse(disabledBus.post(sevenOfTen(true)));

        // Adds a HIGHEST-priority canceller to the bus that already holds the enabled subscriber.
        // The post still reports cancelled, but the clear pixel at x 300 shows the addon drew
        // nothing once another listener had taken the HUD.
        bus.register(new CancelsFirst());
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
        assertTrue(bus.post(sevenOfTen(true)));
        assertEquals(CLEAR, pixelAt(300, 195));
    }

    /** Another listener that takes the mana HUD before this addon. */
    public static final class CancelsFirst {
        @SubscribeEvent(priority = EventPriority.HIGHEST)
        public void cancel(final ManaHudRenderEvent event) {
            event.setCanceled(true);
        }
    }
}
