/*
 * Builds a Brigadier command tree under "smelterhedgehog" and replies with text from
 * getCommandText. The bare command reports cook times and needs no permission. The ModEnabled
 * branch and four settings groups (Furnace, BlastFurnace, Smoker, Other) require permission level
 * 2. Each group takes a CookTime or FuelUsage integer, clamps it to 1..200, writes it into the
 * shared Config section and calls Config.save(). It then echoes the group's settings back. The
 * reply is built after the write, so it shows the value actually stored rather than the raw
 * argument.
 */
package net.valnoren.smelterhedgehog.commands;

import com.mojang.brigadier.arguments.BoolArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import static net.valnoren.smelterhedgehog.SmelterHedgehog.Config;

public class SmelterHedgehogCommands {
    /**
     * Must be called once during mod initialisation, before the server's command registration
     * event fires, or the tree is never added.
     */
    public static void registerCommands() {
        // Of the callback's three arguments only dispatcher is used, so the same tree is
        // registered whatever the environment is.
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(
                Commands.literal("smelterhedgehog")
                        .executes(context -> { // when no subcommand is given
                            // sendSuccess takes a supplier, so the text is built only when sent;
                            // false keeps this read-only report to the sender instead of
                            // broadcasting it to operators.
                            context.getSource().sendSuccess(() -> Component.nullToEmpty(getCommandText("info")), false);
                            
                            // Returning 1 reports one successful execution to Brigadier.
                            return 1;
                        })
                        .then(Commands.literal("ModEnabled")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .then(Commands.argument("modEnabled", BoolArgumentType.bool())
                                        .executes(context -> {
                                            // Brigadier has already parsed the argument as a
                                            // boolean, so only true or false reach this line;
                                            // anything else fails parsing and this code never
                                            // runs.
                                            Config.ModEnabled(BoolArgumentType.getBool(context, "modEnabled"));
                                            // Called only after the field changes, so the value
                                            // persisted is the new one; the same set-then-save
                                            // order is used in every branch below.
                                            Config.save();
                                            
                                            // true allows this change notice to be broadcast to
                                            // other operators and logged, unlike the info reply.
                                            context.getSource().sendSuccess(() -> Component.nullToEmpty(getCommandText("status")), true);
                                            return 1;
                                        })
                                )
                        )
                        
                        .then(Commands.literal("FurnaceSettings")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .then(Commands.literal("CookTime")
                                        .then(Commands.argument("cookTime", IntegerArgumentType.integer())
                                                .executes(context -> {
                                                    // IntegerArgumentType.integer() sets no bounds, so
                                                    // any int the parser accepts arrives here and the
                                                    // two checks below are the only range limit.
                                                    int newCookTime = IntegerArgumentType.getInteger(context, "cookTime");
                                                    // Clamps into 1..200: for example 500 becomes 200,
                                                    // -5 and 0 become 1, and 150 is stored as 150.
                                                    if (newCookTime > 200)  newCookTime = 200;
                                                    // The lower bound keeps the stored cook time at
                                                    // least 1 tick per item, so zero or negative values
                                                    // are never saved.
                                                    if (newCookTime < 1)  newCookTime = 1;
                                                    
                                                    // Writes straight into the field of the object
                                                    // returned by Furnace(), so the change lives in the
                                                    // shared Config and not in a copy held here.
                                                    Config.Furnace().CookTime = newCookTime;
                                                    Config.save();
                                                    
                                                    // The "furnace" reply reads both Furnace fields, so
                                                    // it also shows the FuelUsage value that this
                                                    // command left untouched.
                                                    context.getSource().sendSuccess(() -> Component.nullToEmpty(getCommandText("furnace")), true);
                                                    return 1;
                                                })
                                        )
                                )
                                .then(Commands.literal("FuelUsage")
                                        .then(Commands.argument("fuelUsage", IntegerArgumentType.integer())
                                                .executes(context -> {
                                                    // Same 1..200 clamp as CookTime: 250 becomes 200 and
                                                    // -1 becomes 1.
                                                    int newFuelUsage = IntegerArgumentType.getInteger(context, "fuelUsage");
                                                    if (newFuelUsage > 200)  newFuelUsage = 200;
                                                    if (newFuelUsage < 1)  newFuelUsage = 1;
                                                    
                                                    // The FuelUsage argument is stored in the
                                                    // FuelEfficiency field, which the replies report as
                                                    // "fuel per Item".
                                                    Config.Furnace().FuelEfficiency = newFuelUsage;
                                                    Config.save();
                                                    
                                                    context.getSource().sendSuccess(() -> Component.nullToEmpty(getCommandText("furnace")), true);
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        .then(Commands.literal("BlastFurnaceSettings")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .then(Commands.literal("CookTime")
                                        .then(Commands.argument("cookTime", IntegerArgumentType.integer())
                                                .executes(context -> {
                                                    // Blast furnace branch: same clamp and
                                                    // write-save-reply steps as the furnace branch,
                                                    // aimed at Config.BlastFurnace() and the "blast"
                                                    // reply.
                                                    int newCookTime = IntegerArgumentType.getInteger(context, "cookTime");
                                                    if (newCookTime > 200)  newCookTime = 200;
                                                    if (newCookTime < 1)  newCookTime = 1;
                                                    
                                                    // Only the BlastFurnace section changes; the
                                                    // furnace, smoker and other sections keep their
                                                    // values.
                                                    Config.BlastFurnace().CookTime = newCookTime;
                                                    Config.save();
                                                    
                                                    context.getSource().sendSuccess(() -> Component.nullToEmpty(getCommandText("blast")), true);
                                                    return 1;
                                                })
                                        )
                                )
                                .then(Commands.literal("FuelUsage")
                                        .then(Commands.argument("fuelUsage", IntegerArgumentType.integer())
                                                .executes(context -> {
                                                    // Clamped to 1..200 before storage, so 1000 is saved
                                                    // as 200.
                                                    int newFuelUsage = IntegerArgumentType.getInteger(context, "fuelUsage");
                                                    if (newFuelUsage > 200)  newFuelUsage = 200;
                                                    if (newFuelUsage < 1)  newFuelUsage = 1;
                                                    
                                                    Config.BlastFurnace().FuelEfficiency = newFuelUsage;
                                                    Config.save();
                                                    
                                                    context.getSource().sendSuccess(() -> Component.nullToEmpty(getCommandText("blast")), true);
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        .then(Commands.literal("SmokerSettings")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .then(Commands.literal("CookTime")
                                        .then(Commands.argument("cookTime", IntegerArgumentType.integer())
                                                .executes(context -> {
                                                    // Smoker branch: same steps again, writing
                                                    // Config.Smoker() and answering with the "smoker"
                                                    // reply.
                                                    int newCookTime = IntegerArgumentType.getInteger(context, "cookTime");
                                                    if (newCookTime > 200)  newCookTime = 200;
                                                    if (newCookTime < 1)  newCookTime = 1;
                                                    
                                                    Config.Smoker().CookTime = newCookTime;
                                                    Config.save();
                                                    
                                                    context.getSource().sendSuccess(() -> Component.nullToEmpty(getCommandText("smoker")), true);
                                                    return 1;
                                                })
                                        )
                                )
                                .then(Commands.literal("FuelUsage")
                                        .then(Commands.argument("fuelUsage", IntegerArgumentType.integer())
                                                .executes(context -> {
                                                    // An argument of 0 is clamped up to 1 before it is
                                                    // stored in Smoker().FuelEfficiency.
                                                    int newFuelUsage = IntegerArgumentType.getInteger(context, "fuelUsage");
                                                    if (newFuelUsage > 200)  newFuelUsage = 200;
                                                    if (newFuelUsage < 1)  newFuelUsage = 1;
                                                    
                                                    Config.Smoker().FuelEfficiency = newFuelUsage;
                                                    Config.save();
                                                    
                                                    context.getSource().sendSuccess(() -> Component.nullToEmpty(getCommandText("smoker")), true);
                                                    return 1;
                                                })
                                        )
                                )
                        )
                        .then(Commands.literal("OtherSettings")
                                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS))
                                .then(Commands.literal("CookTime")
                                        .then(Commands.argument("cookTime", IntegerArgumentType.integer())
                                                .executes(context -> {
                                                    // The Other group is changed here and reported in
                                                    // its own reply, but the "info" summary does not
                                                    // list it.
                                                    int newCookTime = IntegerArgumentType.getInteger(context, "cookTime");
                                                    if (newCookTime > 200)  newCookTime = 200;
                                                    if (newCookTime < 1)  newCookTime = 1;
                                                    
                                                    Config.Other().CookTime = newCookTime;
                                                    Config.save();
                                                    
                                                    context.getSource().sendSuccess(() -> Component.nullToEmpty(getCommandText("other")), true);
                                                    return 1;
                                                })
                                        )
                                )
                                .then(Commands.literal("FuelUsage")
                                        .then(Commands.argument("fuelUsage", IntegerArgumentType.integer())
                                                .executes(context -> {
                                                    // Same 1..200 clamp for the Other group's fuel
                                                    // value.
                                                    int newFuelUsage = IntegerArgumentType.getInteger(context, "fuelUsage");
                                                    if (newFuelUsage > 200)  newFuelUsage = 200;
                                                    if (newFuelUsage < 1)  newFuelUsage = 1;
                                                    
                                                    // Written into the Other section, then saved before
                                                    // the reply reads it back.
                                                    Config.Other().FuelEfficiency = newFuelUsage;
                                                    Config.save();
                                                    
                                                    context.getSource().sendSuccess(() -> Component.nullToEmpty(getCommandText("other")), true);
                                                    return 1;
                                                })
                                        )
                                )
                        )
                )
        );
    }
    
    /**
     * Maps a fixed key to a reply string, reading current Config values when it is called; every
     * command above passes a literal key that has a case here.
     */
    private static String getCommandText(String input) {
        return switch (input) {
            // The summary lists cook times for three groups only; fuel values and the Other group
            // appear only in the change replies.
            case "info" -> "Current Settings:\n" +
                           "Furnace - 1 Item per " + Config.Furnace().CookTime + " ticks\n" +
                           "Blast Furnace - 1 Item per " + Config.BlastFurnace().CookTime + " ticks\n" +
                           "Smoker - 1 Item per " + Config.Smoker().CookTime + " ticks";
            
            // The "§7" prefix is Minecraft's formatting code for gray text; the message states the
            // level-2 requirement that the requires checks enforce.
            case "op" -> "§7You must have a permission level of 2 or greater (Server Operator)";
            // Config.ModEnabled() is read here after the setter above has run, so the reply shows
            // the stored boolean.
            case "status" -> "Smelter The Hedgehog has been set to " + Config.ModEnabled();
            // The bracketed defaults are fixed text and are not read from any config value.
            case "furnace" -> "Furnace Settings changed to 1 Item per " + Config.Furnace().CookTime + " ticks & " + Config.Furnace().FuelEfficiency + " fuel per Item [Minecraft Default: 200/200]";
            case "blast" -> "Blast Furnace Settings changed to 1 Item per " + Config.BlastFurnace().CookTime + " ticks & " + Config.BlastFurnace().FuelEfficiency + " fuel per Item [Minecraft Default: 100/100]";
            case "smoker" -> "Smoker Settings changed to 1 Item per " + Config.Smoker().CookTime + " ticks & " + Config.Smoker().FuelEfficiency + " fuel per Item [Minecraft Default: 100/100]";
            // Unlike the other three change replies, this one gives no default values.
            case "other" -> "Other Furnace Settings changed to 1 Item per " + Config.Other().CookTime + " ticks & " + Config.Other().FuelEfficiency + " fuel per Item";
            
            // Any key without a case throws, so a new reply key needs a matching case added here.
            default -> throw new IllegalStateException("Unexpected value: " + input);
        };
    }
}
