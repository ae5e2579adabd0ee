// Stand-in for the mana mod's HUD render event: posted each frame before it draws its own mana HUD,
// which it skips when a listener cancels the event.
package com.veldemex.jawms.api.client;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ManaHudRenderEvent extends Event {
    private final ClientManaSnapshot snapshot;
    private final ClientHudContext context;

    public ManaHudRenderEvent(final ClientManaSnapshot snapshot, final ClientHudContext context) {
        this.snapshot = snapshot;
        this.context = context;
    }

    public ClientManaSnapshot getSnapshot() {
        return snapshot;
    }

    public ClientHudContext getContext() {
        return context;
    }
}
