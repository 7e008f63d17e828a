// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerPickupItemEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's item and remaining.
     */
    public PlayerPickupItemEvent(org.bukkit.entity.Player p) { super(p); }
}
