// Stand-in for Minecraft, which is not rebuilt here: only what this mod and the stand-in server call.
package net.minecraft.commands;

/** The game's registries that commands may look up; this mod looks up none, so it holds nothing. */
public class CommandBuildContext {
}
