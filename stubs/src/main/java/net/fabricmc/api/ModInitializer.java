// Stand-in for the Fabric loader, which is not rebuilt here: only what this mod and the stand-in server call.
package net.fabricmc.api;

/** A mod's main entrypoint, named in its fabric.mod.json. */
public interface ModInitializer {
    void onInitialize();
}
