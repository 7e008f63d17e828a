// Stand-in for Bukkit.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    final List<Listener> listeners = new ArrayList<>();

    public void registerEvents(Listener l, JavaPlugin p) { listeners.add(l); }

    /** Calls each registered handler whose parameter type takes the event; a handler's failure is printed. */
    public void callEvent(Event e) {
        for (Listener l : listeners)
            for (Method m : l.getClass().getMethods())
                if (m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(e))
                    try {
                        m.invoke(l, e);
                    } catch (ReflectiveOperationException x) {
                        x.printStackTrace();
                    }
    }
}
