// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerItemHeldEvent extends PlayerEvent {
    public PlayerItemHeldEvent(org.bukkit.entity.Player p) { super(p); }
}
