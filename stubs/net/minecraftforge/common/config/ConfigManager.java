// Stand-in for Forge's ConfigManager. Forge parses config/<name>.cfg into the @Config fields here;
// this stand-in has no file and leaves the fields as the host set them.
package net.minecraftforge.common.config;

public final class ConfigManager {
    private ConfigManager() { }

    public static void sync(final String modid, final Config.Type type) {
    }
}
