/*
 * Tests the mod's settings command and its JSON file from end to end. A server is built once from
 * the main entrypoints in fabric.mod.json and gives a shared dispatcher; run sends each command
 * through it for a source with a chosen permission level; savedFile reads back what Config last
 * wrote. JUnit makes a new instance for each test, so replies and broadcasts start empty every
 * time. Config and the file outlast each test, which is why a test sets the values it later
 * checks.
 */
package net.valnoren.smelterhedgehog;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.valnoren.smelterhedgehog.config.SmelterHedgehogModConfig.SmelterSettings;
import net.valnoren.thighfigured.config.schema.SchemaGroup;
import net.valnoren.thighfigured.config.schema.SchemaNode;
import net.valnoren.thighfigured.config.schema.SchemaOption;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import standin.StandInServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import static net.valnoren.smelterhedgehog.SmelterHedgehog.Config;
import static org.junit.jupiter.api.Assertions.*;

/** Runs in target/test-run (see pom.xml); Config is shared, so each test sets what it checks. */
class SmelterHedgehogTest {
    /**
     * Relative to the working directory, the same folder getConfigDir resolves against.
     */
    private static final Path FILE = Path.of("config", "smelterhedgehog.json");
    private static CommandDispatcher<CommandSourceStack> dispatcher;
    private final List<String> replies = new ArrayList<>();
    private final List<String> broadcasts = new ArrayList<>();

    @BeforeAll
    static void startServer() throws Exception {
        // Started once for all tests, so the entrypoints initialize a single time and every test
        // shares one dispatcher.
        dispatcher = StandInServer.start();
    }

    private int run(int permissionLevel, String command) throws CommandSyntaxException {
        // A syntax error or a node hidden by its permission requirement throws before the command
        // runs, so neither list changes then.
        return dispatcher.execute(command, new CommandSourceStack(permissionLevel, replies::add, broadcasts::add));
    }

    private static JsonObject savedFile() throws IOException {
        // Parsed fresh on each call, so assertions see what is on disk rather than the live
        // Config.
        return JsonParser.parseString(Files.readString(FILE)).getAsJsonObject();
    }

    @Test
    void entrypointFromModJsonRegistersTheCommand() throws Exception {
        // Level 0 is enough for the bare command, and the file exists once the server has started
        // and the command has run.
        assertEquals(1, run(0, "smelterhedgehog"));
        assertTrue(Files.exists(FILE));
    }

    @Test
    void bareCommandShowsCookTimesToTheCallerOnly() throws Exception {
        Config.Furnace().CookTime = 7;
        Config.BlastFurnace().CookTime = 8;
        Config.Smoker().CookTime = 9;
        run(0, "smelterhedgehog");
        assertEquals(List.of("Current Settings:\nFurnace - 1 Item per 7 ticks\nBlast Furnace - 1 Item per 8 ticks\nSmoker - 1 Item per 9 ticks"), replies);
        // An empty broadcasts list means the reply was sent without the broadcast flag, so only
        // the caller sees it.
        assertEquals(List.of(), broadcasts);
    }

    @Test
    void modEnabledIsSavedAndBroadcastAndOnlyTakesABool() throws Exception {
        Config.ModEnabled(true);
        run(2, "smelterhedgehog ModEnabled false");
        assertFalse(Config.ModEnabled());
        assertFalse(savedFile().get("ModEnabled").getAsBoolean());
        assertEquals(List.of("Smelter The Hedgehog has been set to false"), replies);
        assertEquals(1, broadcasts.size());

        // "maybe" fails the bool parse, and the dispatcher rethrows that error because no other
        // child took the word, so the value stays false.
        assertThrows(CommandSyntaxException.class, () -> run(4, "smelterhedgehog ModEnabled maybe"));
        assertFalse(Config.ModEnabled());
    }

    @Test
    void eachSettingsBranchClampsSavesAndRepliesForItsOwnGroup() throws Exception {
        // Ties a command literal to its JSON group name, the live settings it should change and
        // the expected reply to the FuelUsage command.
        record Branch(String command, String group, Supplier<SmelterSettings> settings, String reply) {}
        List<Branch> branches = List.of(
                new Branch("FurnaceSettings", "Furnace", Config::Furnace, "Furnace Settings changed to 1 Item per 200 ticks & 1 fuel per Item [Minecraft Default: 200/200]"),
                new Branch("BlastFurnaceSettings", "BlastFurnace", Config::BlastFurnace, "Blast Furnace Settings changed to 1 Item per 200 ticks & 1 fuel per Item [Minecraft Default: 100/100]"),
                new Branch("SmokerSettings", "Smoker", Config::Smoker, "Smoker Settings changed to 1 Item per 200 ticks & 1 fuel per Item [Minecraft Default: 100/100]"),
                new Branch("OtherSettings", "Other", Config::Other, "Other Furnace Settings changed to 1 Item per 200 ticks & 1 fuel per Item"));
        for (Branch branch : branches) {
            // Setting every group to 50 first lets the next loop catch a command that writes into
            // another group, since a stray write would leave a later group at 200 or 1.
            branch.settings().get().CookTime = 50;
            branch.settings().get().FuelEfficiency = 50;
        }
        for (Branch branch : branches) {
            assertEquals(50, branch.settings().get().CookTime, branch.group() + " was changed by another branch");
            replies.clear();
            broadcasts.clear();
            run(2, "smelterhedgehog " + branch.command() + " CookTime 500");
            run(2, "smelterhedgehog " + branch.command() + " FuelUsage 0");
            // 500 is lowered to 200 and 0 is raised to 1, the same bounds the schema reports as
            // min 1.0 and max 200.0 for BlastFurnace.FuelEfficiency.
            assertEquals(200, branch.settings().get().CookTime, branch.group());
            assertEquals(1, branch.settings().get().FuelEfficiency, branch.group());
            JsonObject saved = savedFile().getAsJsonObject(branch.group());
            assertEquals(200, saved.get("CookTime").getAsInt(), branch.group());
            assertEquals(1, saved.get("FuelEfficiency").getAsInt(), branch.group());
            // Index 1 is the FuelUsage reply, and it shows the clamped values rather than the 500
            // and 0 that were typed.
            assertEquals(branch.reply(), replies.get(1));
            // Two broadcasts, one per command, because both lists were cleared at the start of
            // this branch.
            assertEquals(2, broadcasts.size(), branch.group());
        }
    }

    @Test
    void settingsNeedLevelTwoAndAnInt() throws Exception {
        Config.Furnace().CookTime = 50;
        // At level 1 the FurnaceSettings node is hidden, so the word is unknown; at level 4 "abc"
        // fails integer parsing, and neither case reaches the command.
        assertThrows(CommandSyntaxException.class, () -> run(1, "smelterhedgehog FurnaceSettings CookTime 5"));
        assertThrows(CommandSyntaxException.class, () -> run(4, "smelterhedgehog FurnaceSettings CookTime abc"));
        assertEquals(50, Config.Furnace().CookTime);
        assertEquals(List.of(), replies);
    }

    @Test
    void loadReadsAHandEditedFileByItsRules() throws Exception {
        Config.Furnace().FuelEfficiency = 70;
        Config.Smoker().CookTime = 30;
        // The hand-edited file has a fractional CookTime, a negative FuelEfficiency, a group that
        // is a number instead of an object, and leaves out every other key.
        Files.writeString(FILE, "{\"Furnace\": {\"CookTime\": 12.6}, \"BlastFurnace\": {\"FuelEfficiency\": -5}, \"Smoker\": 3}");
        Config.load();
        // Traced: 12.6 rounds to 13, the missing Furnace FuelEfficiency keeps 70, -5 is raised to
        // 1, and the non-object Smoker keeps CookTime 30.
        assertEquals(13, Config.Furnace().CookTime);
        assertEquals(70, Config.Furnace().FuelEfficiency);
        assertEquals(1, Config.BlastFurnace().FuelEfficiency);
        assertEquals(30, Config.Smoker().CookTime);
        JsonObject rewritten = savedFile();
        // The text "13" shows the rewritten file holds an integer, not 13.0.
        assertEquals("13", rewritten.getAsJsonObject("Furnace").get("CookTime").toString());
        assertEquals(30, rewritten.getAsJsonObject("Smoker").get("CookTime").getAsInt());

        Files.delete(FILE);
        // With the file gone, load writes a new one from the current values.
        Config.load();
        assertEquals(13, savedFile().getAsJsonObject("Furnace").get("CookTime").getAsInt());

        Files.delete(FILE);
        // A directory in the file's place makes the read fail, and load keeps the live values;
        // finally removes it and saves so later tests find a real file.
        Files.createDirectory(FILE);
        try {
            Config.load();
            assertEquals(13, Config.Furnace().CookTime);
        } finally {
            Files.delete(FILE);
            Config.save();
        }

        // An empty file and a non-numeric CookTime both leave Config as it was and the file byte
        // for byte as written.
        for (String broken : new String[] {"", "{\"Furnace\": {\"CookTime\": \"abc\"}}"}) {
            Files.writeString(FILE, broken);
            Config.load();
            assertEquals(13, Config.Furnace().CookTime);
            assertEquals(broken, Files.readString(FILE));
        }
        // Writes a valid file again, since the loop left a broken one behind.
        Config.save();
    }

    @Test
    void schemaOptionsChangeTheLiveConfigAndDefaultToAFreshInstance() throws Exception {
        SchemaOption furnaceCookTime = option("Furnace", "Furnace.CookTime");
        // The setter changes the live Furnace settings, and save is called separately to persist
        // the change.
        furnaceCookTime.setter().accept(50);
        Config.save();
        assertEquals(50, Config.Furnace().CookTime);
        assertEquals(50, savedFile().getAsJsonObject("Furnace").get("CookTime").getAsInt());

        Config.BlastFurnace().FuelEfficiency = 5;
        SchemaOption blastFuel = option("BlastFurnace", "BlastFurnace.FuelEfficiency");
        // defaultGetter gives 100 while getter gives the live 5, so defaults do not follow the
        // live value.
        assertEquals(100, blastFuel.defaultGetter().get());
        assertEquals(5, blastFuel.getter().get());
        assertEquals(1.0, blastFuel.min());
        assertEquals(200.0, blastFuel.max());
    }

    private static SchemaOption option(String group, String id) {
        // Searches only top-level groups and their direct children, so an option inside a nested
        // group is not found.
        for (SchemaNode node : Config.schema()) {
            if (node instanceof SchemaGroup schemaGroup && schemaGroup.id().equals(group)) {
                for (SchemaNode child : schemaGroup.children()) {
                    if (child instanceof SchemaOption option && option.id().equals(id)) return option;
                }
            }
        }
        throw new AssertionError("no option " + id);
    }
}
