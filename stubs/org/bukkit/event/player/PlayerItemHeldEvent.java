// Stand-in for Bukkit.
package org.bukkit.event.player;

public class PlayerItemHeldEvent extends PlayerEvent {
    final int slot;
    /**
     * No previous slot, unlike Bukkit.
     */
    public PlayerItemHeldEvent(org.bukkit.entity.Player p, int slot) { super(p); this.slot = slot; }
    public int getNewSlot() { return slot; }
}
