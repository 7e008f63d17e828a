// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerItemDamageEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's item and damage.
     */
    public PlayerItemDamageEvent(org.bukkit.entity.Player p) { super(p); }
}
