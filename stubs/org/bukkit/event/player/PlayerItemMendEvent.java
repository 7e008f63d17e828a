// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerItemMendEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's item, orb, amount.
     */
    public PlayerItemMendEvent(org.bukkit.entity.Player p) { super(p); }
}
