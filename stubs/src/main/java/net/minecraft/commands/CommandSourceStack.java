// Stand-in for Minecraft, which is not rebuilt here: only what this mod and the stand-in server call.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

import java.util.function.Consumer;
import java.util.function.Supplier;

/** Whoever runs a command: a permission level, where its replies go, and the server log for broadcasts. */
public class CommandSourceStack {
    private final int permissionLevel;
    private final Consumer<String> output;
    private final Consumer<String> serverLog;

    public CommandSourceStack(int permissionLevel, Consumer<String> output, Consumer<String> serverLog) {
        this.permissionLevel = permissionLevel;
        this.output = output;
        this.serverLog = serverLog;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    /** The reply goes to this source; with broadcastToAdmins it is also written to the server log. */
    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        String text = message.get().getString();
        output.accept(text);
        if (broadcastToAdmins) {
            serverLog.accept("[Broadcast to operators] " + text);
        }
    }
}
