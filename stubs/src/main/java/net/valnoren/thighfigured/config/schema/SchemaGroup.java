// Stand-in for the config library net.valnoren.thighfigured, which no registry serves: only what this mod calls. Its config screen, drawn inside the Minecraft client, is not rebuilt.
package net.valnoren.thighfigured.config.schema;

import java.util.List;

/** A titled group of options, shown collapsed or open. */
public record SchemaGroup(String id, String translationKey, String fallbackName, String tooltipKey,
                          boolean collapsed, List<SchemaNode> children) implements SchemaNode {
}
