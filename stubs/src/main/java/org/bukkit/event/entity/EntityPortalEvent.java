// Stand-in for org.bukkit.event.entity.EntityPortalEvent so that SkyCrime builds and runs here; not the real Bukkit class.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;

public class EntityPortalEvent extends EntityEvent implements Cancellable {
    private boolean cancel;

    public EntityPortalEvent(Entity entity) {
        super(entity);
    }

    public boolean isCancelled() {
        return cancel;
    }

    public void setCancelled(boolean cancel) {
        this.cancel = cancel;
    }
}
