/*
 * Enables the plugin in a temp folder, checks that it writes the bundled config.yml, then
 * re-enables it with a zero interval and the message Dark and runs 140 ticks with no sleep. Steve
 * stays at light 4 except for 40 middle ticks at 5, and must end at 14 health with two messages.
 * The four players holding a torch or lantern, or in creative or spectator, must keep 20.
 */
package org.example;

import static org.junit.Assert.assertEquals;

import java.nio.file.*;
import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class MainTest {

    @Test
    public void darknessHurtsAsConfiguredUntilLight() throws Exception {
        Path plugins = Files.createTempDirectory(null);
        Path config = plugins.resolve("DarknessDamage/config.yml");
        JavaPlugin.enable(plugins);
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(config));
        Files.writeString(config, "{damage-interval: 0, damage-message: Dark}");
        JavaPlugin plugin = JavaPlugin.enable(plugins);
        // The spec is name:light:gameMode:mainHand:offHand, and the constructor also adds the
        // player to the stub's online list.
        Player steve = new Player("Steve:4:SURVIVAL:AIR:AIR");
        List<Player> spared = List.of(new Player("A:0:SURVIVAL:TORCH:AIR"),
                new Player("B:0:SURVIVAL:AIR:LANTERN"), new Player("C:0:CREATIVE:AIR:AIR"),
                new Player("D:0:SPECTATOR:AIR:AIR"));
        plugin.tick(60, 0);
        steve.lightLevel = 5;
        plugin.tick(40, 0);
        steve.lightLevel = 4;
        plugin.tick(40, 0);
        assertEquals(14, steve.health, 0);
        assertEquals(List.of("Dark", "Dark"), steve.messages);
        spared.forEach(player -> assertEquals(20, player.health, 0));
    }
}
