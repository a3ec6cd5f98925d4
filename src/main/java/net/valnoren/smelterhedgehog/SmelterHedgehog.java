/*
 * Mod entry point: on initialisation it logs a startup line and registers the chat commands. Those
 * commands read and change the single shared Config held here.
 */
package net.valnoren.smelterhedgehog;

import net.valnoren.smelterhedgehog.commands.SmelterHedgehogCommands;
import net.valnoren.smelterhedgehog.config.SmelterHedgehogConfig;
import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SmelterHedgehog implements ModInitializer {
    public static final String ModId = "smelterhedgehog";
    public static final String ModName = "Smelter The Hedgehog";
    /**
     * The logger is named after the display name rather than ModId, so log lines carry "Smelter
     * The Hedgehog" as their source.
     */
    private static final Logger Logger = LoggerFactory.getLogger(ModName);
    /**
     * Created once when the class loads, and reached by other classes through a static import, so
     * every command reads and writes this one instance.
     */
    public static final SmelterHedgehogConfig Config = new SmelterHedgehogConfig();
    
    @Override
    public void onInitialize() {
        onLog("Burning through Items faster than gacha games through wallets");
        
        // Only hooks a registration callback here; the commands appear when the server fires the
        // command registration event.
        SmelterHedgehogCommands.registerCommands();
    }
    
    public static void onLog(String info) {
        Logger.info(info);
    }
    
    /**
     * The varargs overload passes args to SLF4J, which fills them into "{}" placeholders in info
     * in order.
     */
    public static void onLog(String info, Object... args) {
        Logger.info(info, args);
    }
}
