// Stand-in for Bukkit.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;

public class InventoryOpenEvent extends Event {
    final HumanEntity p;
    /**
     * Only the player; Bukkit adds the view.
     */
    public InventoryOpenEvent(HumanEntity p) { this.p = p; }
    public HumanEntity getPlayer() { return p; }
}
