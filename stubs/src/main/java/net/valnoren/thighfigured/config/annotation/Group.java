// Stand-in for the config library net.valnoren.thighfigured, which no registry serves: only what this mod calls. Its config screen, drawn inside the Minecraft client, is not rebuilt.
package net.valnoren.thighfigured.config.annotation;

/** Marks a field whose own fields form one group of options. */
public @interface Group {
}
