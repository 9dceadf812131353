// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.*;

import org.bukkit.*;
import org.bukkit.inventory.*;
import org.bukkit.metadata.FixedMetadataValue;

public class Player {
    public int lightLevel;
    public GameMode gameMode;
    public PlayerInventory inventory;
    public double health = 20;
    public final List<String> messages = new ArrayList<>();
    private final String name;
    private final Map<String, FixedMetadataValue> metadata = new HashMap<>();

    public Player(String spec) {
        String[] parts = spec.split(":");
        name = parts[0];
        lightLevel = Integer.parseInt(parts[1]);
        gameMode = GameMode.valueOf(parts[2]);
        inventory = new PlayerInventory(new ItemStack(Material.valueOf(parts[3])),
                new ItemStack(Material.valueOf(parts[4])));
        Bukkit.getOnlinePlayers().add(this);
    }

    public GameMode getGameMode() { return gameMode; }
    public Location getLocation() { return new Location(new Location.Block(lightLevel)); }
    public PlayerInventory getInventory() { return inventory; }
    public boolean hasMetadata(String key) { return metadata.containsKey(key); }
    /**
     * A missing key throws here, since List.of rejects null, where Bukkit returns an empty list.
     */
    public List<FixedMetadataValue> getMetadata(String key) { return List.of(metadata.get(key)); }
    public void setMetadata(String key, FixedMetadataValue value) { metadata.put(key, value); }
    public void removeMetadata(String key, Object plugin) { metadata.remove(key); }

    public void sendMessage(String message) {
        messages.add(message);
        System.out.println(name + " is told: " + message);
    }

    /**
     * Unlike Bukkit, health is not clamped at zero and no death follows.
     */
    public void damage(double amount) {
        health -= amount;
        System.out.println(name + " is hurt, health " + health);
    }
}
