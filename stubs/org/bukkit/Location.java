// Bukkit API stand-in.
package org.bukkit;

public record Location(Block getBlock) {
    public record Block(int getLightLevel) {}
}
