// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerBedEnterEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's bed and result.
     */
    public PlayerBedEnterEvent(org.bukkit.entity.Player p) { super(p); }
}
