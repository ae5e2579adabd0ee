/*
 * Decides for each JAWMS mana HUD event whether this addon takes over; if so it cancels the event
 * and draws a plan built from the event's mana snapshot and screen context. The settings snapshot
 * is fixed when the subscriber is built.
 */
package com.veldemex.jawmshudstyles.client;

import com.veldemex.jawms.api.client.ClientHudContext;
import com.veldemex.jawms.api.client.ClientManaSnapshot;
import com.veldemex.jawms.api.client.ManaHudRenderEvent;

import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * Bus event bridge. It cancels the JAWMS mana HUD event when this addon presents the frame.
 *
 * <p>Cancellation prevents JAWMS from drawing its built-in default HUD.</p>
 */
public final class JawmsHudEventSubscriber {
    private final HudSettings settings;
    private final JawmsHudRenderer renderer;

    public JawmsHudEventSubscriber(final HudSettings settings) {
        this.settings = settings;
        this.renderer = new JawmsHudRenderer();
    }

    /**
     * Runs at LOWEST priority and is skipped for events already cancelled. When enabled and the
     * snapshot is available the event is cancelled even if the plan is empty, so creative mode or
     * a hidden full bar shows no mana HUD at all.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST, receiveCanceled = false)
    public void onManaHudRender(final ManaHudRenderEvent event) {
        final ClientManaSnapshot snapshot = event.getSnapshot();
        if (!shouldCancel(settings, snapshot.isAvailable())) {
            return;
        }

        event.setCanceled(true);
        final ClientHudContext context = event.getContext();
        final boolean creativeMode = isCreative(context);
        final HudPresentation.RenderPlan plan = HudPresentation.plan(settings,
                snapshot.getCurrentMana(), snapshot.getMaximumMana(), creativeMode,
                context.getScaledWidth(), context.getScaledHeight());
        renderer.render(plan);
    }

    static boolean shouldCancel(final HudSettings settings, final boolean snapshotAvailable) {
        return settings.enabled && snapshotAvailable;
    }

    static boolean isCreative(final ClientHudContext context) {
        // An unknown game mode counts as not creative, so the HUD still draws.
        return context.isCreativeModeKnown() && context.isCreativeMode();
    }
}
