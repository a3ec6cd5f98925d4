// Stand-in for the Minecraft dedicated server and its Fabric loader, which are not rebuilt here: it does only
// the host's part for this mod, then runs each line of standard input as a command.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

public class StandInServer {
    private static final Logger LOGGER = LoggerFactory.getLogger("Server");

    /** Usage: StandInServer [permission level of the one command source, default 4 (the console)] */
    public static void main(String[] args) throws Exception {
        int permissionLevel = args.length > 0 ? Integer.parseInt(args[0]) : 4;
        CommandDispatcher<CommandSourceStack> dispatcher = start();
        CommandSourceStack source = new CommandSourceStack(permissionLevel, System.out::println, LOGGER::info);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            String command = line.strip();
            if (command.startsWith("/")) command = command.substring(1);
            if (command.isEmpty()) continue;
            try {
                dispatcher.execute(command, source);
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    /** Creates and initializes the main entrypoints of fabric.mod.json, then builds the command dispatcher. */
    public static CommandDispatcher<CommandSourceStack> start() throws Exception {
        JsonObject mod;
        try (Reader reader = new InputStreamReader(StandInServer.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            mod = JsonParser.parseReader(reader).getAsJsonObject();
        }
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, new CommandBuildContext(), Commands.CommandSelection.DEDICATED);
        return dispatcher;
    }
}
