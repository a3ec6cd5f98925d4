// Stand-in for the config library net.valnoren.thighfigured, which no registry serves: only what this mod calls. Its config screen, drawn inside the Minecraft client, is not rebuilt.
package net.valnoren.thighfigured.config.annotation;

/** Gives the settings class a config screen. */
public @interface ConfigScreen {
    String modId();

    String accentColor();
}
