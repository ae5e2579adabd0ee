// Stand-in for Forge's physical side.
package net.minecraftforge.fml.relauncher;

public enum Side {
    /**
     * Forge also has SERVER.
     */
    CLIENT
}
