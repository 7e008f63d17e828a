// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerInteractEntityEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's clicked entity, hand.
     */
    public PlayerInteractEntityEvent(org.bukkit.entity.Player p) { super(p); }
}
