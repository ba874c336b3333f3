// Stand-in for Brigadier's CommandSyntaxException: a checked exception, as in the real library.
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {
}
