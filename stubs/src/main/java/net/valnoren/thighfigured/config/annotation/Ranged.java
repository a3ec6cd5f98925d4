// Stand-in for the config library net.valnoren.thighfigured, which no registry serves: only what this mod calls. Its config screen, drawn inside the Minecraft client, is not rebuilt.
package net.valnoren.thighfigured.config.annotation;

/** The inclusive bounds of a number option. */
public @interface Ranged {
    double min();

    double max();
}
