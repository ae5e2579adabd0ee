// The README's example: the host's part that the game, Forge and the mana mod play for this addon,
// and no more. It sets HudConfig from key=value arguments as Forge would from
// config/jawmshudstyles.cfg, opens the game's window, starts the addon through its @SidedProxy,
// posts the mana mod's HUD event once and saves the frame as a PNG.
package com.veldemex.jawmshudstyles.example;

import com.veldemex.jawms.api.client.ClientHudContext;
import com.veldemex.jawms.api.client.ClientManaSnapshot;
import com.veldemex.jawms.api.client.ManaHudRenderEvent;
import com.veldemex.jawmshudstyles.JawmsHudStylesMod;
import com.veldemex.jawmshudstyles.client.HudConfig;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

public final class ExampleHost {
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;
    /** The window is twice the GUI size, as the game's GUI scale 2. */
    public static final int SCALE = 2;

    private ExampleHost() { }

    /**
     * Keys naming a public HudConfig field set that field; the rest become event options, checked
     * against a fixed list before the window opens.
     */
    public static void main(final String[] args) throws Exception {
        final Map<String, String> options = new HashMap<>();
        for (final String arg : args) {
            // The first '=' splits, so a value may hold more: "out=a=b.png" gives key "out" and
            // value "a=b.png".
            final int equals = arg.indexOf('=');
            if (equals < 0) {
                throw new IllegalArgumentException("Expected key=value: " + arg);
            }
            final String key = arg.substring(0, equals);
            final String value = arg.substring(equals + 1);
            // HudConfig wins a name clash, so a field named like an option would take that
            // argument.
            if (!configure(key, value)) {
                options.put(key, value);
            }
        }
        for (final String key : options.keySet()) {
            if (!Arrays.asList("current", "maximum", "available", "creative", "out").contains(key)) {
                throw new IllegalArgumentException("Unknown argument: " + key);
            }
        }

        openWindow();
        try {
            startAddon();
            // Missing options give an available snapshot holding 0 of 0 mana.
            final ClientManaSnapshot snapshot = new ClientManaSnapshot(
                    Boolean.parseBoolean(options.getOrDefault("available", "true")),
                    Double.parseDouble(options.getOrDefault("current", "0")),
                    Double.parseDouble(options.getOrDefault("maximum", "0")));
            // Creative mode is always known; an absent creative option, or any value but "true",
            // means not creative.
            final ClientHudContext context = new ClientHudContext(GUI_WIDTH, GUI_HEIGHT, true,
                    Boolean.parseBoolean(options.get("creative")));
            // post returns true only when a listener cancelled the event.
            System.out.println(MinecraftForge.EVENT_BUS.post(new ManaHudRenderEvent(snapshot, context))
                    ? "ManaHudRenderEvent cancelled: the addon's HUD replaced the mana mod's."
                    : "ManaHudRenderEvent not cancelled: the mana mod draws its own HUD.");
            if (options.containsKey("out")) {
                // Read before the finally block destroys the window, which takes the framebuffer
                // with it.
                ImageIO.write(readFrame(), "png", new File(options.get("out")));
            }
        } finally {
            // Runs even when the addon or a listener throws, so the window never stays open.
            Display.destroy();
        }
    }

    /** Sets the HudConfig field named key, as Forge does from the config file. */
    private static boolean configure(final String key, final String value) throws IllegalAccessException {
        final Field field;
        try {
            // getField finds only public fields, inherited ones included; any other key is left as
            // an option.
            field = HudConfig.class.getField(key);
        } catch (NoSuchFieldException exception) {
            return false;
        }
        // Only boolean and int are parsed; any other field takes the raw string, and Field.set
        // throws IllegalArgumentException if it cannot hold one.
        if (field.getType() == boolean.class) {
            // The null receiver needs a static field; an instance field throws
            // NullPointerException.
            field.setBoolean(null, Boolean.parseBoolean(value));
        } else if (field.getType() == int.class) {
            field.setInt(null, Integer.parseInt(value));
        } else {
            field.set(null, value);
        }
        return true;
    }

    /** The game's window: a GUI_WIDTH x GUI_HEIGHT projection with its origin at the top left. */
    public static void openWindow() throws LWJGLException {
        // 854 x 480 pixels, two per GUI unit.
        Display.setDisplayMode(new DisplayMode(GUI_WIDTH * SCALE, GUI_HEIGHT * SCALE));
        Display.setTitle("JAWMS Hud Styles example");
        Display.create();
        GL11.glViewport(0, 0, GUI_WIDTH * SCALE, GUI_HEIGHT * SCALE);
        GL11.glMatrixMode(GL11.GL_PROJECTION);
        GL11.glLoadIdentity();
        // Bottom and top are swapped so y grows downward, as in the game's GUI.
        GL11.glOrtho(0, GUI_WIDTH, GUI_HEIGHT, 0, -1, 1);
        GL11.glMatrixMode(GL11.GL_MODELVIEW);
        GL11.glLoadIdentity();
        // 0.25 reads back as 0x404040, the CLEAR colour HudJobsTest expects.
        GL11.glClearColor(0.25F, 0.25F, 0.25F, 1.0F);
        GL11.glClear(GL11.GL_COLOR_BUFFER_BIT | GL11.GL_DEPTH_BUFFER_BIT);
    }

    /** Forge's part: creates the @SidedProxy's client class, assigns it and runs preInit. */
    public static void startAddon() throws ReflectiveOperationException {
        final Field field = JawmsHudStylesMod.class.getField("proxy");
        // The client class comes from the annotation, so this starts whatever class the addon
        // names there; it needs an accessible no-argument constructor.
        final String clientSide = field.getAnnotation(SidedProxy.class).clientSide();
        field.set(null, Class.forName(clientSide).getDeclaredConstructor().newInstance());
        // The proxy is assigned first, as Forge injects @SidedProxy fields before preInit.
        new JawmsHudStylesMod().preInit(new FMLPreInitializationEvent());
    }

    /** The frame as the game's screenshot key saves it, top row first. */
    public static BufferedImage readFrame() {
        final int width = GUI_WIDTH * SCALE;
        final int height = GUI_HEIGHT * SCALE;
        // Four bytes per pixel, RGBA; the alpha byte is dropped below.
        final ByteBuffer pixels = BufferUtils.createByteBuffer(width * height * 4);
        GL11.glReadPixels(0, 0, width, height, GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, pixels);
        final BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // GL row 0 is the bottom, so rows are flipped: image row 0 reads GL row 479.
                final int i = ((height - 1 - y) * width + x) * 4;
                image.setRGB(x, y, (pixels.get(i) & 0xFF) << 16 | (pixels.get(i + 1) & 0xFF) << 8
                        | (pixels.get(i + 2) & 0xFF));
            }
        }
        return image;
    }
}
