// Stand-in for Bukkit's event base.
package org.bukkit.event;

public class Event {
    private final Object entity;
    /**
     * Every event can be cancelled here; in Bukkit only Cancellable ones can.
     */
    private boolean cancelled;

    public Event(Object entity) {
        this.entity = entity;
    }

    public Object getEntity() {
        return entity;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
