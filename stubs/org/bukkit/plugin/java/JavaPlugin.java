// Stand-in for Bukkit.
package org.bukkit.plugin.java;

import org.bukkit.command.*;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin {
    /** Handed in by the server that loads the plug-in. */
    public PluginDescriptionFile description;

    public PluginDescriptionFile getDescription() { return description; }
    public void onEnable() {}
    public void onDisable() {}
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) { return false; }
}
