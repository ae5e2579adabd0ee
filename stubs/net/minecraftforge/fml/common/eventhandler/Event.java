// Stand-in for Forge's event base class, with its cancellation flag.
package net.minecraftforge.fml.common.eventhandler;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    /**
     * Skips Forge's cancelable check.
     */
    public void setCanceled(final boolean cancel) {
        canceled = cancel;
    }
}
