/*
 * Every second, checks each online player not in creative or spectator mode and, while they stand
 * in light at or below a configured level without a light-giving item in either hand, damages them
 * once per configured interval. Player metadata carries the state between checks: "darknessTime"
 * holds when the current timing window began and "messageSent" ensures the warning is sent only
 * once per dark spell. Any check that finds the player lit, holding a light source, or in
 * creative/spectator removes both keys, so the timer and warning start over. Settings are read
 * once during enable.
 */
package org.example;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Main extends JavaPlugin {

    /**
     * Kept in milliseconds: the configured seconds times 1000, so the default 5 becomes 5000.
     */
    private int damageInterval;
    private double damageAmount;
    private String damageMessage;
    /**
     * Inclusive bound: with the default 4, light level 4 counts as dark.
     */
    private int lightThreshold;
    private Set<Material> lightSources;

    @Override
    public void onEnable() {
        saveDefaultConfig();
        loadConfig();

        getLogger().info("DarknessDamage plugin enabled!");

        // Runs on the server thread every 20 ticks, with the first run right away.
        new BukkitRunnable() {
            @Override
            public void run() {
                checkDarkness();
            }
        }.runTaskTimer(this, 0L, 20L);
    }

    @Override
    public void onDisable() {
        getLogger().info("DarknessDamage plugin disabled!");
    }

    private void loadConfig() {
        FileConfiguration config = getConfig();

        damageInterval = config.getInt("damage-interval", 5) * 1000;
        damageAmount = config.getDouble("damage-amount", 2.0);
        damageMessage = config.getString("damage-message", "Вы получаете урон от темноты!");
        lightThreshold = config.getInt("light-threshold", 4);
        // The list of light-giving items is fixed here, not read from the config.
        lightSources = Set.of(
                Material.TORCH, Material.SOUL_TORCH, Material.LANTERN, Material.SOUL_LANTERN,
                Material.GLOWSTONE, Material.SEA_LANTERN, Material.SHROOMLIGHT, Material.END_ROD,
                Material.CAMPFIRE, Material.SOUL_CAMPFIRE, Material.JACK_O_LANTERN, Material.BEACON,
                Material.CONDUIT
        );
    }

    private void checkDarkness() {
        for (Player player : Bukkit.getOnlinePlayers()) {
            if (player.getGameMode() != GameMode.CREATIVE && player.getGameMode() != GameMode.SPECTATOR) {
                Location loc = player.getLocation();
                // The light level of the block the player's feet occupy, combining sky and block
                // light.
                int lightLevel = loc.getBlock().getLightLevel();

                if (lightLevel <= lightThreshold && !isHoldingLightSource(player)) {
                    handleDarkness(player);
                } else {
                    // Clearing here means even one check in light restarts the full interval.
                    player.removeMetadata("darknessTime", this);
                    player.removeMetadata("messageSent", this);
                }
            } else {
                player.removeMetadata("darknessTime", this);
                player.removeMetadata("messageSent", this);
            }
        }
    }

    private boolean isHoldingLightSource(Player player) {
        ItemStack mainHand = player.getInventory().getItemInMainHand();
        ItemStack offHand = player.getInventory().getItemInOffHand();
        return (mainHand != null && lightSources.contains(mainHand.getType())) ||
                (offHand != null && lightSources.contains(offHand.getType()));
    }

    /**
     * The first dark check only records the start time. Damage comes on a later check, once the
     * stored time is at least the interval old.
     */
    private void handleDarkness(Player player) {
        long currentTime = System.currentTimeMillis();

        // First tick in darkness only starts the timer
        if (!player.hasMetadata("darknessTime")) {
            player.setMetadata("darknessTime", new FixedMetadataValue(this, currentTime));
            return;
        }

        long darknessStartTime = player.getMetadata("darknessTime").get(0).asLong();

        // Example with defaults: the timer is set at 0 ms, the check at 5000 ms deals 2.0 damage,
        // and the timer restarts from that moment. Damage then repeats about every 5 seconds while
        // the player stays dark.
        if (currentTime - darknessStartTime >= damageInterval) {
            if (!player.hasMetadata("messageSent")) {
                player.sendMessage(damageMessage);
                player.setMetadata("messageSent", new FixedMetadataValue(this, true));
            }
            player.damage(damageAmount);
            // Restarts from the current time rather than adding the interval, so lateness in the
            // checks carries into the next period.
            player.setMetadata("darknessTime", new FixedMetadataValue(this, currentTime));
        }
    }
}
