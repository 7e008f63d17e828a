// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerInteractEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's action, block, item.
     */
    public PlayerInteractEvent(org.bukkit.entity.Player p) { super(p); }
}
