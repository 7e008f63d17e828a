// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerHarvestBlockEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's block and drops.
     */
    public PlayerHarvestBlockEvent(org.bukkit.entity.Player p) { super(p); }
}
