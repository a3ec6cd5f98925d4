// Stand-in for the config library net.valnoren.thighfigured, which no registry serves: only what this mod calls. Its config screen, drawn inside the Minecraft client, is not rebuilt.
package net.valnoren.thighfigured.config.annotation;

/** Marks a settings class from which the library's wrapper class is generated. */
public @interface Config {
    String fileName();

    String modId();

    String wrapperName();
}
