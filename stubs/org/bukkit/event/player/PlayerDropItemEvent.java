// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerDropItemEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's dropped item.
     */
    public PlayerDropItemEvent(org.bukkit.entity.Player p) { super(p); }
}
