// Stand-in for Brigadier, the command parser, which no registry here serves: only what this mod and the stand-in server call.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) {
        roots.add(command);
    }

    /**
     * Runs one line of space-separated words: each word must match a child of the node before it,
     * children whose requirement the source fails being absent, and the last node must execute.
     */
    public int execute(String line, S source) throws CommandSyntaxException {
        Map<String, Object> arguments = new HashMap<>();
        List<ArgumentBuilder<S, ?>> children = roots;
        ArgumentBuilder<S, ?> node = null;
        for (String word : line.trim().split("\\s+")) {
            node = null;
            CommandSyntaxException badArgument = null;
            for (ArgumentBuilder<S, ?> child : children) {
                if (!child.getRequirement().test(source)) continue;
                try {
                    if (child.parse(word, arguments)) {
                        node = child;
                        break;
                    }
                } catch (CommandSyntaxException e) {
                    badArgument = e;
                }
            }
            if (node == null) {
                throw badArgument != null ? badArgument : new CommandSyntaxException("Unknown or incomplete command at '" + word + "'");
            }
            children = node.getChildren();
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: '" + line.trim() + "'");
        }
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
