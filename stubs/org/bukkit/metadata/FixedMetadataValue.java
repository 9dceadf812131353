// Bukkit API stand-in.
package org.bukkit.metadata;

public record FixedMetadataValue(Object plugin, Object value) {
    /**
     * Bukkit converts any Number, but this cast needs a Long.
     */
    public long asLong() { return (Long) value; }
}
