// Bukkit API and Minecraft server stand-in.
package org.bukkit.plugin.java;

import java.nio.file.*;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin {
    private final List<Runnable> timers = new ArrayList<>();
    private Path config;

    public abstract void onEnable();

    public abstract void onDisable();

    public static JavaPlugin enable(Path pluginsFolder) throws Exception {
        Map<String, String> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.get("main")).getConstructor().newInstance();
        plugin.config = Files.createDirectories(pluginsFolder.resolve(description.get("name")))
                .resolve("config.yml");
        plugin.onEnable();
        return plugin;
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = enable(Path.of("plugins"));
        Arrays.stream(args).skip(1).forEach(Player::new);
        plugin.tick(Integer.parseInt(args[0]) * 20, 50);
        plugin.onDisable();
    }

    public void schedule(Runnable task, long delay, long period) {
        long[] wait = {delay};
        timers.add(() -> {
            if (wait[0]-- == 0) {
                wait[0] = period - 1;
                task.run();
            }
        });
    }

    public void tick(int count, long tickMillis) throws Exception {
        while (count-- > 0) {
            timers.forEach(Runnable::run);
            Thread.sleep(tickMillis);
        }
    }

    public void saveDefaultConfig() {
        try {
            if (Files.notExists(config)) {
                Files.copy(getClass().getResourceAsStream("/config.yml"), config);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unlike Bukkit, this rereads the file on each call, applies no jar defaults and throws if the
     * file is missing.
     */
    public FileConfiguration getConfig() {
        try {
            return Objects.requireNonNullElseGet(
                    new Yaml().loadAs(Files.readString(config), FileConfiguration.class), FileConfiguration::new);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Bukkit gives a logger prefixed with the plugin name, but this one is global.
     */
    public Logger getLogger() { return Logger.getGlobal(); }
}
