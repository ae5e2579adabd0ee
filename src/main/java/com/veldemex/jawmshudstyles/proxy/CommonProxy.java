package com.veldemex.jawmshudstyles.proxy;

/**
 * Dedicated-server side. The addon is client-only, so it registers nothing here.
 */
public class CommonProxy {
    /**
     * Does nothing; ClientProxy runs it before registering its subscriber.
     */
    public void preInit() {
    }
}
