// Bukkit API stand-in.
package org.bukkit.configuration.file;

public class FileConfiguration extends java.util.HashMap<String, Object> {
    /**
     * Bukkit converts any Number, but this stub takes only Integer.
     */
    public int getInt(String path, int def) { return get(path) instanceof Integer value ? value : def; }

    public double getDouble(String path, double def) {
        return get(path) instanceof Number value ? value.doubleValue() : def;
    }

    public String getString(String path, String def) {
        return get(path) instanceof String value ? value : def;
    }
}
