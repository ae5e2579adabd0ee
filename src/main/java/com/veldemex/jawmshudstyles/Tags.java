package com.veldemex.jawmshudstyles;

/** Immutable identity constants of the mod. */
public class Tags {
    /**
     * Must match the modid in the Mod and Config annotations and the ResourceLocation namespace;
     * they are separate literals.
     */
    public static final String MOD_ID = "jawmshudstyles";
    public static final String MOD_NAME = "JAWMS Hud Styles";
    public static final String VERSION = "1.0.0";

    private Tags() { }
}
