// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerTakeLecternBookEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's lectern and book.
     */
    public PlayerTakeLecternBookEvent(org.bukkit.entity.Player p) { super(p); }
}
