// Stand-in for the config library net.valnoren.thighfigured, which no registry serves: only what this mod calls. Its config screen, drawn inside the Minecraft client, is not rebuilt.
package net.valnoren.thighfigured.config;

import java.util.HashMap;
import java.util.Map;

/** Every registered config, by its registry mod id. */
public final class ConfigRegistry {
    private static final Map<String, GeneratedConfig> CONFIGS = new HashMap<>();

    public static void register(GeneratedConfig config) {
        CONFIGS.put(config.registryModId(), config);
    }
}
