// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerEditBookEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's book meta.
     */
    public PlayerEditBookEvent(org.bukkit.entity.Player p) { super(p); }
}
