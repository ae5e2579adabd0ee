// Stand-in for the game's ResourceLocation: names the asset at assets/<namespace>/<path>.
package net.minecraft.util;

public class ResourceLocation {
    private final String namespace;
    private final String path;

    public ResourceLocation(final String namespace, final String path) {
        // The game's lowercases both parts; this stub keeps their case.
        this.namespace = namespace;
        this.path = path;
    }

    public String getNamespace() {
        return namespace;
    }

    public String getPath() {
        return path;
    }
}
