// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerItemConsumeEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's consumed item.
     */
    public PlayerItemConsumeEvent(org.bukkit.entity.Player p) { super(p); }
}
