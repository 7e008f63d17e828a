// Stand-in for Bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
    final Entity e;
    public FoodLevelChangeEvent(Entity e) { this.e = e; }
    public Entity getEntity() { return e; }
}
