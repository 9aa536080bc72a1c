// Stand-in for org.bukkit.event.entity.EntityRegainHealthEvent so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityRegainHealthEvent extends EntityEvent implements Cancellable {
    private boolean cancel;
    private final double amount;

    public EntityRegainHealthEvent(Entity entity, double amount, RegainReason regainReason) {
        super(entity);
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }

    public enum RegainReason {
        CUSTOM
    }
}
