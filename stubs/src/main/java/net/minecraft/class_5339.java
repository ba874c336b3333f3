// Stand-in for Minecraft's LootFunctionType.
package net.minecraft;

public class class_5339 {
}
