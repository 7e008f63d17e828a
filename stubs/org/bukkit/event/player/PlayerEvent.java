// Stand-in for Bukkit.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Concrete here; Bukkit's is abstract.
 */
public class PlayerEvent extends Event {
    final Player p;
    public PlayerEvent(Player p) { this.p = p; }
    public Player getPlayer() { return p; }
}
