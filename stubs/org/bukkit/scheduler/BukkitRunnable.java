// Bukkit API stand-in.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

public abstract class BukkitRunnable implements Runnable {
    /**
     * Unlike Bukkit, this returns no task and allows scheduling twice.
     */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        plugin.schedule(this, delay, period);
    }
}
