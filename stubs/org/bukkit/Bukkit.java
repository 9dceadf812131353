// Bukkit API stand-in.
package org.bukkit;

import java.util.*;

import org.bukkit.entity.Player;

public class Bukkit {
    private static final List<Player> onlinePlayers = new ArrayList<>();

    /**
     * Bukkit gives a read-only view, but this list is mutable.
     */
    public static List<Player> getOnlinePlayers() { return onlinePlayers; }
}
