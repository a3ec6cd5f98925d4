// Stand-in for the config library net.valnoren.thighfigured, which no registry serves: only what this mod calls. Its config screen, drawn inside the Minecraft client, is not rebuilt.
package net.valnoren.thighfigured.config.schema;

/** One entry of a config screen: an option or a group of them. */
public interface SchemaNode {
}
