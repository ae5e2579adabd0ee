// Stand-in for Forge's pre-initialization event; the addon reads nothing from it.
package net.minecraftforge.fml.common.event;

public class FMLPreInitializationEvent { }
