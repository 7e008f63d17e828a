// Stand-in for Bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event {
    final Entity e;
    /**
     * Final; Bukkit also offers setFoodLevel.
     */
    final int level;
    public FoodLevelChangeEvent(Entity e, int level) { this.e = e; this.level = level; }
    public Entity getEntity() { return e; }
    public int getFoodLevel() { return level; }
}
