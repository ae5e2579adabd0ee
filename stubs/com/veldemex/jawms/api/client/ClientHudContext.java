// Stand-in for the mana mod's HUD context: the scaled screen size and the player's game mode.
package com.veldemex.jawms.api.client;

public final class ClientHudContext {
    private final int scaledWidth;
    private final int scaledHeight;
    private final boolean creativeModeKnown;
    private final boolean creativeMode;

    public ClientHudContext(final int scaledWidth, final int scaledHeight,
            final boolean creativeModeKnown, final boolean creativeMode) {
        this.scaledWidth = scaledWidth;
        this.scaledHeight = scaledHeight;
        this.creativeModeKnown = creativeModeKnown;
        this.creativeMode = creativeMode;
    }

    public int getScaledWidth() {
        return scaledWidth;
    }

    public int getScaledHeight() {
        return scaledHeight;
    }

    public boolean isCreativeModeKnown() {
        return creativeModeKnown;
    }

    public boolean isCreativeMode() {
        return creativeMode;
    }
}
