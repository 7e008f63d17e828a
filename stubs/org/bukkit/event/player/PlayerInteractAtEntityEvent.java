// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerInteractAtEntityEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's entity, position, hand.
     */
    public PlayerInteractAtEntityEvent(org.bukkit.entity.Player p) { super(p); }
}
