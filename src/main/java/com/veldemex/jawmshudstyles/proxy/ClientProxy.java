package com.veldemex.jawmshudstyles.proxy;

import com.veldemex.jawmshudstyles.client.HudSettings;
import com.veldemex.jawmshudstyles.client.JawmsHudEventSubscriber;

import net.minecraftforge.common.MinecraftForge;

/**
 * Physical client. The settings are read once, at start, so config edits apply after a restart.
 */
public class ClientProxy extends CommonProxy {
    @Override
    public void preInit() {
        super.preInit();
        // A new subscriber is registered on each call, so preInit must run only once.
        MinecraftForge.EVENT_BUS.register(new JawmsHudEventSubscriber(HudSettings.load()));
    }
}
