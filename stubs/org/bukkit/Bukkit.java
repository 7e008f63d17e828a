// Stand-in for Bukkit.
package org.bukkit;

import java.util.UUID;
import org.bukkit.entity.Player;

public final class Bukkit {
    static Server server;
    public static Server getServer() { return server; }
    public static Player getPlayer(UUID u) { return server.players.get(u); }
    /**
     * Exact names only; Bukkit also matches a name prefix.
     */
    public static Player getPlayer(String name) {
        for (Player p : server.players.values())
            if (p.getName().equalsIgnoreCase(name))
                return p;
        return null;
    }
}
