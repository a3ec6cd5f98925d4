// Stand-in for the config library net.valnoren.thighfigured, which no registry serves: only what this mod calls. Its config screen, drawn inside the Minecraft client, is not rebuilt.
package net.valnoren.thighfigured.config.schema;

/** What a change of the option needs before it applies. */
public enum RestartType {
    NONE
}
