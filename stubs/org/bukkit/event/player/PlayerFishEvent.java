// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerFishEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's hook, catch, state.
     */
    public PlayerFishEvent(org.bukkit.entity.Player p) { super(p); }
}
