// Stand-in for Minecraft's LootNumberProviderType.
package net.minecraft;

public class class_5657 {
}
