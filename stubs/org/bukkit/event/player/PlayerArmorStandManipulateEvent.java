// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerArmorStandManipulateEvent extends PlayerEvent {
    /**
     * Lacks Bukkit's armour stand and items.
     */
    public PlayerArmorStandManipulateEvent(org.bukkit.entity.Player p) { super(p); }
}
