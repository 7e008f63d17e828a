// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerShearEntityEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's sheared entity.
     */
    public PlayerShearEntityEvent(org.bukkit.entity.Player p) { super(p); }
}
