package com.veldemex.jawmshudstyles;

import com.veldemex.jawmshudstyles.proxy.CommonProxy;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Client-side HUD style replacement for JAWMS.
 *
 * <p>The addon observes JAWMS' ManaHudRenderEvent, cancels it at the lowest priority, and renders
 * its own HUD in place of the built-in one.</p>
 */
@Mod(
        modid = "jawmshudstyles",
        name = "JAWMS Hud Styles",
        version = "1.0.0",
        dependencies = "required-after:jawms@[0.2.0,)",
        acceptedMinecraftVersions = "[1.12.2]",
        acceptableRemoteVersions = "*",
        clientSideOnly = true
)
public final class JawmsHudStylesMod {
    /** Shared addon logger. */
    public static final Logger LOGGER = LogManager.getLogger("JAWMS Hud Styles");

    /**
     * Forge injects ClientProxy on the physical client and CommonProxy on a dedicated server, so
     * proxy is assigned before preInit runs.
     */
    @SidedProxy(
            clientSide = "com.veldemex.jawmshudstyles.proxy.ClientProxy",
            serverSide = "com.veldemex.jawmshudstyles.proxy.CommonProxy"
    )
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(final FMLPreInitializationEvent event) {
        // Dispatches to the side-specific proxy; client-only registration must stay behind this
        // call so a server never loads client classes.
        proxy.preInit();
    }
}
