// Stand-in for the config library net.valnoren.thighfigured, which no registry serves: only what this mod calls. Its config screen, drawn inside the Minecraft client, is not rebuilt.
package net.valnoren.thighfigured.config.schema;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** One option; min and max are null when it has no range. */
public record SchemaOption(String id, String translationKey, String fallbackName, String tooltipKey,
                           Supplier<Object> getter, Consumer<Object> setter, Supplier<Object> defaultGetter,
                           Double min, Double max, RestartType restartType) implements SchemaNode {
}
