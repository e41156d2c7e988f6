// Stand-in for Bukkit's projectile launch event.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class ProjectileLaunchEvent extends Event {
    public ProjectileLaunchEvent(Object projectile) {
        super(projectile);
    }
}
