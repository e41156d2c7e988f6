// Stand-in for Bukkit's bow shot event.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityShootBowEvent extends Event {
    public EntityShootBowEvent(Object entity) {
        super(entity);
    }
}
