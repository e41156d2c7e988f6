// Stand-in for a thrown potion.
package org.bukkit.entity;

public class ThrownPotion {
    private final Object shooter;

    public ThrownPotion(Object shooter) {
        this.shooter = shooter;
    }

    public Object getShooter() {
        return shooter;
    }
}
