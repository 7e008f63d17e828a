// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerPickupArrowEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's arrow and item.
     */
    public PlayerPickupArrowEvent(org.bukkit.entity.Player p) { super(p); }
}
