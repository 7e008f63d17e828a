// Stand-in for Bukkit.
package org.bukkit.event;

/**
 * Every event is cancellable here, unlike Bukkit's.
 */
public class Event {
    boolean cancelled;
    public boolean isCancelled() { return cancelled; }
    public void setCancelled(boolean c) { cancelled = c; }
}
