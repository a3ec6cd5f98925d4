// Stand-in for Brigadier, the command parser, which no registry here serves: only what this mod and the stand-in server call.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
