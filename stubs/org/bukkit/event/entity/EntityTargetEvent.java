// Stand-in for Bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityTargetEvent extends Event {
    Entity t;
    /**
     * No targeting entity or reason, unlike Bukkit.
     */
    public EntityTargetEvent(Entity target) { t = target; }
    public Entity getTarget() { return t; }
    public void setTarget(Entity target) { t = target; }
}
