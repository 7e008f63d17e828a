// Stand-in for Bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    final Entity e;
    final double damage;
    public EntityDamageEvent(Entity e, double damage) { this.e = e; this.damage = damage; }
    public Entity getEntity() { return e; }
    /**
     * Raw damage; Bukkit applies modifiers.
     */
    public double getFinalDamage() { return damage; }
}
