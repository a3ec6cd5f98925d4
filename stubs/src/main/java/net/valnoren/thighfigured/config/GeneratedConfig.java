// Stand-in for the config library net.valnoren.thighfigured, which no registry serves: only what this mod calls. Its config screen, drawn inside the Minecraft client, is not rebuilt.
package net.valnoren.thighfigured.config;

import net.valnoren.thighfigured.config.schema.SchemaNode;

import java.util.List;

/** A mod's settings as the library sees them: names, the options of its screen, and its file. */
public interface GeneratedConfig {
    String modId();

    String registryModId();

    String fileName();

    String titleTranslationKey();

    String titleFallback();

    int accentColor();

    List<SchemaNode> schema();

    void save();

    void load();
}
