// Stand-in for the mana mod's client-side view of the player's mana.
package com.veldemex.jawms.api.client;

public final class ClientManaSnapshot {
    private final boolean available;
    private final double currentMana;
    private final double maximumMana;

    public ClientManaSnapshot(final boolean available, final double currentMana, final double maximumMana) {
        this.available = available;
        this.currentMana = currentMana;
        this.maximumMana = maximumMana;
    }

    public boolean isAvailable() {
        return available;
    }

    public double getCurrentMana() {
        return currentMana;
    }

    public double getMaximumMana() {
        return maximumMana;
    }
}
