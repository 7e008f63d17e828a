// Stand-in for Bukkit.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
    final Entity d;
    /**
     * Takes no damage cause, unlike Bukkit.
     */
    public EntityDamageByEntityEvent(Entity d, Entity e, double damage) { super(e, damage); this.d = d; }
    public Entity getDamager() { return d; }
}
