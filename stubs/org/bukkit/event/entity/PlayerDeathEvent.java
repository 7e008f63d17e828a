// Stand-in for Bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/**
 * Lacks Bukkit's drops and death message.
 */
public class PlayerDeathEvent extends Event {
    final Player p;
    public PlayerDeathEvent(Player p) { this.p = p; }
    public Player getEntity() { return p; }
}
