// Stand-in for Forge's @Mod annotation: only the attributes this addon sets.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {
    String modid();
    /**
     * Unlike Forge, these have no defaults.
     */
    String name();
    String version();
    String dependencies();
    String acceptedMinecraftVersions();
    String acceptableRemoteVersions();
    boolean clientSideOnly();

    /** Marks a lifecycle event handler of the mod class. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface EventHandler { }
}
