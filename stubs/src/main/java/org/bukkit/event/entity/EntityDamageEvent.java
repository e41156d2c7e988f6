// Stand-in for Bukkit's damage event.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    public EntityDamageEvent(Object entity) {
        super(entity);
    }
}
