// Stand-in for Bukkit.
package org.bukkit.event.player;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerMoveEvent extends PlayerEvent {
    /**
     * Final; Bukkit lets handlers call setTo.
     */
    final Location from, to;
    public PlayerMoveEvent(Player p, Location from, Location to) { super(p); this.from = from; this.to = to; }
    public Location getFrom() { return from; }
    public Location getTo() { return to; }
}
