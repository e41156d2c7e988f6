// Stand-in for Bukkit's entity-hits-entity event.
package org.bukkit.event.entity;

public class EntityDamageByEntityEvent extends EntityDamageEvent {
    private final Object damager;

    /**
     * No damage amount or cause is kept, unlike Bukkit's event.
     */
    public EntityDamageByEntityEvent(Object damager, Object entity) {
        super(entity);
        this.damager = damager;
    }

    public Object getDamager() {
        return damager;
    }
}
