// Stand-in for Bukkit.
package org.bukkit.scheduler;

import java.util.*;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    record Task(Runnable run, long start, long period) {}
    final List<Task> tasks = new ArrayList<>();
    long now;

    /** The task runs first on the tick after the delay (the next one for 0), then every period ticks. */
    public int scheduleSyncRepeatingTask(JavaPlugin p, Runnable r, long delay, long period) {
        tasks.add(new Task(r, now + Math.max(delay, 1), period));
        return tasks.size();
    }

    public void tick(long n) {
        for (; n > 0; n--) {
            now++;
            for (Task t : tasks)
                if (now >= t.start && (now - t.start) % t.period == 0)
                    t.run.run();
        }
    }
}
