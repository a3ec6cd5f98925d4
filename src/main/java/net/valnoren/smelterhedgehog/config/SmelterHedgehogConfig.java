/*
 * Keeps the mod's settings in one mutable settings object and mirrors it to a pretty-printed JSON
 * file in the Fabric config directory. Construction first loads the file, or writes one from
 * defaults if it is absent, and then registers with ConfigRegistry, so registration happens after
 * values are read. schema() exposes each setting to the config framework as getter, setter and
 * default lambdas bound to that same object, while save() and load() translate it to and from
 * nested JSON groups. Ranged integers are forced into 1..200 on read and again before every write,
 * and a successful load rewrites the file in normalized form.
 */
package net.valnoren.smelterhedgehog.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.valnoren.thighfigured.config.ConfigRegistry;
import net.valnoren.thighfigured.config.GeneratedConfig;
import net.valnoren.thighfigured.config.schema.RestartType;
import net.valnoren.thighfigured.config.schema.SchemaGroup;
import net.valnoren.thighfigured.config.schema.SchemaNode;
import net.valnoren.thighfigured.config.schema.SchemaOption;
import net.fabricmc.loader.api.FabricLoader;

public class SmelterHedgehogConfig implements GeneratedConfig {

    /**
     * One pretty-printing Gson instance is shared by the parse in load() and the write in save(),
     * so the file is written with indentation and line breaks.
     */
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * The single live settings object. load() overwrites its fields in place rather than replacing
     * it, so the lambdas built in schema() and the objects returned by the group accessors keep
     * pointing at current values.
     */
    private final SmelterHedgehogModConfig data = new SmelterHedgehogModConfig();

    /**
     * Order matters: load() runs first, so a missing file is created from defaults and an existing
     * one is read and rewritten before the instance is handed to ConfigRegistry.
     */
    public SmelterHedgehogConfig() {
        load();
        ConfigRegistry.register(this);
    }

    @Override public String modId()               { return "smelterhedgehog"; }
    @Override public String registryModId()       { return "smelterhedgehog"; }
    /**
     * Base name for the file. save() and load() append ".json" and resolve it against the Fabric
     * config directory, giving smelterhedgehog.json there, and it also labels the error messages.
     */
    @Override public String fileName()            { return "smelterhedgehog"; }
    @Override public String titleTranslationKey() { return "text.config.smelterhedgehog.title"; }
    @Override public String titleFallback()       { return "Smelterhedgehog"; }
    @Override public int    accentColor()         { return 0xf04116; }

    /**
     * Builds a fresh node list on each call: one top-level boolean option followed by four groups
     * of two integer options. Getters and setters act on data, while defaults come from a new
     * settings object created per call. A default is therefore the field initializer, e.g.
     * FuelEfficiency 100 for BlastFurnace and Smoker but 200 for Furnace and Other. Setters cast
     * without checking, so the caller must pass a Boolean or Integer, and they do not clamp,
     * leaving that to save().
     */
    @Override
    public List<SchemaNode> schema() {
        SmelterHedgehogModConfig defaults = new SmelterHedgehogModConfig();
        List<SchemaNode> nodes = new ArrayList<>();
        // The boolean option passes null in the two positions where every integer option passes
        // 1.0 and 200.0, the same limits that clampValues() and load() enforce.
        nodes.add(new SchemaOption("ModEnabled", "text.config.smelterhedgehog.ModEnabled", "Mod Enabled", "text.config.smelterhedgehog.ModEnabled.tooltip",
                () -> data.ModEnabled,
                v -> data.ModEnabled = (Boolean) v,
                () -> defaults.ModEnabled,
                null, null, RestartType.NONE));
        // Each option id inside a group is the group name plus a dot plus the field name, matching
        // the nested JSON object of the same name that save() writes.
        nodes.add(new SchemaGroup("Furnace", "text.config.smelterhedgehog.Furnace", "Furnace", "text.config.smelterhedgehog.Furnace.tooltip", false, List.of(
                new SchemaOption("Furnace.CookTime", "text.config.smelterhedgehog.Furnace.CookTime", "Cook Time", "text.config.smelterhedgehog.Furnace.CookTime.tooltip",
                        () -> data.Furnace.CookTime,
                        v -> data.Furnace.CookTime = (Integer) v,
                        () -> defaults.Furnace.CookTime,
                        1.0, 200.0, RestartType.NONE),
                new SchemaOption("Furnace.FuelEfficiency", "text.config.smelterhedgehog.Furnace.FuelEfficiency", "Fuel Efficiency", "text.config.smelterhedgehog.Furnace.FuelEfficiency.tooltip",
                        () -> data.Furnace.FuelEfficiency,
                        v -> data.Furnace.FuelEfficiency = (Integer) v,
                        () -> defaults.Furnace.FuelEfficiency,
                        1.0, 200.0, RestartType.NONE)
                )));
        nodes.add(new SchemaGroup("BlastFurnace", "text.config.smelterhedgehog.BlastFurnace", "Blast Furnace", "text.config.smelterhedgehog.BlastFurnace.tooltip", false, List.of(
                new SchemaOption("BlastFurnace.CookTime", "text.config.smelterhedgehog.BlastFurnace.CookTime", "Cook Time", "text.config.smelterhedgehog.BlastFurnace.CookTime.tooltip",
                        () -> data.BlastFurnace.CookTime,
                        v -> data.BlastFurnace.CookTime = (Integer) v,
                        () -> defaults.BlastFurnace.CookTime,
                        1.0, 200.0, RestartType.NONE),
                new SchemaOption("BlastFurnace.FuelEfficiency", "text.config.smelterhedgehog.BlastFurnace.FuelEfficiency", "Fuel Efficiency", "text.config.smelterhedgehog.BlastFurnace.FuelEfficiency.tooltip",
                        () -> data.BlastFurnace.FuelEfficiency,
                        v -> data.BlastFurnace.FuelEfficiency = (Integer) v,
                        () -> defaults.BlastFurnace.FuelEfficiency,
                        1.0, 200.0, RestartType.NONE)
                )));
        nodes.add(new SchemaGroup("Smoker", "text.config.smelterhedgehog.Smoker", "Smoker", "text.config.smelterhedgehog.Smoker.tooltip", false, List.of(
                new SchemaOption("Smoker.CookTime", "text.config.smelterhedgehog.Smoker.CookTime", "Cook Time", "text.config.smelterhedgehog.Smoker.CookTime.tooltip",
                        () -> data.Smoker.CookTime,
                        v -> data.Smoker.CookTime = (Integer) v,
                        () -> defaults.Smoker.CookTime,
                        1.0, 200.0, RestartType.NONE),
                new SchemaOption("Smoker.FuelEfficiency", "text.config.smelterhedgehog.Smoker.FuelEfficiency", "Fuel Efficiency", "text.config.smelterhedgehog.Smoker.FuelEfficiency.tooltip",
                        () -> data.Smoker.FuelEfficiency,
                        v -> data.Smoker.FuelEfficiency = (Integer) v,
                        () -> defaults.Smoker.FuelEfficiency,
                        1.0, 200.0, RestartType.NONE)
                )));
        nodes.add(new SchemaGroup("Other", "text.config.smelterhedgehog.Other", "Other", "text.config.smelterhedgehog.Other.tooltip", false, List.of(
                new SchemaOption("Other.CookTime", "text.config.smelterhedgehog.Other.CookTime", "Cook Time", "text.config.smelterhedgehog.Other.CookTime.tooltip",
                        () -> data.Other.CookTime,
                        v -> data.Other.CookTime = (Integer) v,
                        () -> defaults.Other.CookTime,
                        1.0, 200.0, RestartType.NONE),
                new SchemaOption("Other.FuelEfficiency", "text.config.smelterhedgehog.Other.FuelEfficiency", "Fuel Efficiency", "text.config.smelterhedgehog.Other.FuelEfficiency.tooltip",
                        () -> data.Other.FuelEfficiency,
                        v -> data.Other.FuelEfficiency = (Integer) v,
                        () -> defaults.Other.FuelEfficiency,
                        1.0, 200.0, RestartType.NONE)
                )));
        return nodes;
    }

    /**
     * Only out-of-range values move: 0 becomes 1 and 350 becomes 200.
     */
    private void clampValues() {
        // Keep every ranged value inside its bounds
        if (data.Furnace.CookTime < 1) { data.Furnace.CookTime = 1; } else if (data.Furnace.CookTime > 200) { data.Furnace.CookTime = 200; }
        if (data.Furnace.FuelEfficiency < 1) { data.Furnace.FuelEfficiency = 1; } else if (data.Furnace.FuelEfficiency > 200) { data.Furnace.FuelEfficiency = 200; }
        if (data.BlastFurnace.CookTime < 1) { data.BlastFurnace.CookTime = 1; } else if (data.BlastFurnace.CookTime > 200) { data.BlastFurnace.CookTime = 200; }
        if (data.BlastFurnace.FuelEfficiency < 1) { data.BlastFurnace.FuelEfficiency = 1; } else if (data.BlastFurnace.FuelEfficiency > 200) { data.BlastFurnace.FuelEfficiency = 200; }
        if (data.Smoker.CookTime < 1) { data.Smoker.CookTime = 1; } else if (data.Smoker.CookTime > 200) { data.Smoker.CookTime = 200; }
        if (data.Smoker.FuelEfficiency < 1) { data.Smoker.FuelEfficiency = 1; } else if (data.Smoker.FuelEfficiency > 200) { data.Smoker.FuelEfficiency = 200; }
        // The group fields are public ints on objects handed out by Furnace() and the other
        // accessors, so out-of-range values can sit in memory until the next save() or load() runs
        // this method.
        if (data.Other.CookTime < 1) { data.Other.CookTime = 1; } else if (data.Other.CookTime > 200) { data.Other.CookTime = 200; }
        if (data.Other.FuelEfficiency < 1) { data.Other.FuelEfficiency = 1; } else if (data.Other.FuelEfficiency > 200) { data.Other.FuelEfficiency = 200; }
    }

    /**
     * Clamps first so what this writes stays within 1..200, then rebuilds the JSON from scratch:
     * ModEnabled at the top level and one nested object per group with CookTime and
     * FuelEfficiency. Because the object is built anew, any key not written here is dropped from
     * the file.
     */
    @Override
    public void save() {
        clampValues();
        try {
            JsonObject json = new JsonObject();
            json.addProperty("ModEnabled", data.ModEnabled);
            JsonObject json_Furnace = new JsonObject();
            json_Furnace.addProperty("CookTime", data.Furnace.CookTime);
            json_Furnace.addProperty("FuelEfficiency", data.Furnace.FuelEfficiency);
            json.add("Furnace", json_Furnace);
            JsonObject json_BlastFurnace = new JsonObject();
            json_BlastFurnace.addProperty("CookTime", data.BlastFurnace.CookTime);
            json_BlastFurnace.addProperty("FuelEfficiency", data.BlastFurnace.FuelEfficiency);
            json.add("BlastFurnace", json_BlastFurnace);
            JsonObject json_Smoker = new JsonObject();
            json_Smoker.addProperty("CookTime", data.Smoker.CookTime);
            json_Smoker.addProperty("FuelEfficiency", data.Smoker.FuelEfficiency);
            json.add("Smoker", json_Smoker);
            JsonObject json_Other = new JsonObject();
            json_Other.addProperty("CookTime", data.Other.CookTime);
            json_Other.addProperty("FuelEfficiency", data.Other.FuelEfficiency);
            json.add("Other", json_Other);
            Path configPath = FabricLoader.getInstance().getConfigDir().resolve(fileName() + ".json");
            // Creates the config directory and any missing parents, doing nothing when they exist,
            // so the write does not fail on a fresh install. writeString with no options creates
            // the file or truncates an existing one.
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, GSON.toJson(json));
        } catch (IOException e) {
            System.err.println("Failed to save config " + fileName() + ": " + e.getMessage());
        }
    }

    /**
     * Reads each known key if present, leaving a field at its current value when its key or group
     * is absent, then clamps and rewrites the file. Example: {"Furnace":{"CookTime":250.7}} sets
     * Furnace.CookTime to 200, keeps everything else, and save() then writes the full structure
     * with all nine values.
     */
    @Override
    public void load() {
        Path configPath = FabricLoader.getInstance().getConfigDir().resolve(fileName() + ".json");
        // With no file yet, the current values are written out so that a complete file exists, and
        // nothing is read. On first construction these are the field initializers.
        if (!Files.exists(configPath)) {
            save();
            return;
        }
        try {
            String content = Files.readString(configPath);
            JsonObject json = GSON.fromJson(content, JsonObject.class);
            if (json.has("ModEnabled")) {
                data.ModEnabled = json.get("ModEnabled").getAsBoolean();
            }
            // A group key that is present but not a JSON object, such as a number, is skipped like
            // a missing group, leaving both of its fields unchanged.
            if (json.has("Furnace") && json.get("Furnace").isJsonObject()) {
                JsonObject json_Furnace = json.getAsJsonObject("Furnace");
                if (json_Furnace.has("CookTime")) {
                    // Reading as a double accepts fractional numbers. The value is clamped to
                    // 1.0..200.0 before rounding, so 0.3 becomes 1, 57.5 becomes 58 through
                    // Math.round, and 999 becomes 200. The long from Math.round therefore always
                    // fits the int cast.
                    double CookTimeRaw = json_Furnace.get("CookTime").getAsDouble();
                    if (CookTimeRaw < 1.0) { CookTimeRaw = 1.0; } else if (CookTimeRaw > 200.0) { CookTimeRaw = 200.0; }
                    data.Furnace.CookTime = (int) Math.round(CookTimeRaw);
                }
                if (json_Furnace.has("FuelEfficiency")) {
                    double FuelEfficiencyRaw = json_Furnace.get("FuelEfficiency").getAsDouble();
                    if (FuelEfficiencyRaw < 1.0) { FuelEfficiencyRaw = 1.0; } else if (FuelEfficiencyRaw > 200.0) { FuelEfficiencyRaw = 200.0; }
                    data.Furnace.FuelEfficiency = (int) Math.round(FuelEfficiencyRaw);
                }
            }
            if (json.has("BlastFurnace") && json.get("BlastFurnace").isJsonObject()) {
                JsonObject json_BlastFurnace = json.getAsJsonObject("BlastFurnace");
                if (json_BlastFurnace.has("CookTime")) {
                    double CookTimeRaw = json_BlastFurnace.get("CookTime").getAsDouble();
                    if (CookTimeRaw < 1.0) { CookTimeRaw = 1.0; } else if (CookTimeRaw > 200.0) { CookTimeRaw = 200.0; }
                    data.BlastFurnace.CookTime = (int) Math.round(CookTimeRaw);
                }
                if (json_BlastFurnace.has("FuelEfficiency")) {
                    double FuelEfficiencyRaw = json_BlastFurnace.get("FuelEfficiency").getAsDouble();
                    if (FuelEfficiencyRaw < 1.0) { FuelEfficiencyRaw = 1.0; } else if (FuelEfficiencyRaw > 200.0) { FuelEfficiencyRaw = 200.0; }
                    data.BlastFurnace.FuelEfficiency = (int) Math.round(FuelEfficiencyRaw);
                }
            }
            if (json.has("Smoker") && json.get("Smoker").isJsonObject()) {
                JsonObject json_Smoker = json.getAsJsonObject("Smoker");
                if (json_Smoker.has("CookTime")) {
                    double CookTimeRaw = json_Smoker.get("CookTime").getAsDouble();
                    if (CookTimeRaw < 1.0) { CookTimeRaw = 1.0; } else if (CookTimeRaw > 200.0) { CookTimeRaw = 200.0; }
                    data.Smoker.CookTime = (int) Math.round(CookTimeRaw);
                }
                if (json_Smoker.has("FuelEfficiency")) {
                    double FuelEfficiencyRaw = json_Smoker.get("FuelEfficiency").getAsDouble();
                    if (FuelEfficiencyRaw < 1.0) { FuelEfficiencyRaw = 1.0; } else if (FuelEfficiencyRaw > 200.0) { FuelEfficiencyRaw = 200.0; }
                    data.Smoker.FuelEfficiency = (int) Math.round(FuelEfficiencyRaw);
                }
            }
            if (json.has("Other") && json.get("Other").isJsonObject()) {
                JsonObject json_Other = json.getAsJsonObject("Other");
                if (json_Other.has("CookTime")) {
                    double CookTimeRaw = json_Other.get("CookTime").getAsDouble();
                    if (CookTimeRaw < 1.0) { CookTimeRaw = 1.0; } else if (CookTimeRaw > 200.0) { CookTimeRaw = 200.0; }
                    data.Other.CookTime = (int) Math.round(CookTimeRaw);
                }
                if (json_Other.has("FuelEfficiency")) {
                    double FuelEfficiencyRaw = json_Other.get("FuelEfficiency").getAsDouble();
                    if (FuelEfficiencyRaw < 1.0) { FuelEfficiencyRaw = 1.0; } else if (FuelEfficiencyRaw > 200.0) { FuelEfficiencyRaw = 200.0; }
                    data.Other.FuelEfficiency = (int) Math.round(FuelEfficiencyRaw);
                }
            }
            clampValues();
            // Writing back right after a successful read normalizes the file: clamped, rounded
            // values replace what was there, missing keys are filled with current values and
            // unrecognized keys disappear.
            save();
        } catch (IOException | RuntimeException e) {
            // A read failure, or an empty, malformed or mistyped file, is only logged. The fields
            // keep the values they held or had already read, and the file is not rewritten.
            System.err.println("Failed to load config " + fileName() + ": " + e.getMessage());
        }
    }

    /**
     * The setter writes straight into data without saving, so the change reaches disk only on the
     * next save().
     */
    public boolean ModEnabled() { return data.ModEnabled; }
    public void ModEnabled(boolean v) { data.ModEnabled = v; }
    /**
     * Returns the live nested object, not a copy. Changes to its public fields act on the config
     * at once but stay unclamped and unsaved until save() runs.
     */
    public SmelterHedgehogModConfig.SmelterSettings Furnace() { return data.Furnace; }
    public SmelterHedgehogModConfig.SmelterSettings BlastFurnace() { return data.BlastFurnace; }
    public SmelterHedgehogModConfig.SmelterSettings Smoker() { return data.Smoker; }
    public SmelterHedgehogModConfig.SmelterSettings Other() { return data.Other; }
}
