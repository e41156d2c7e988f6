// Stand-in for Bukkit's plug-in base class.
package org.bukkit.plugin.java;

import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.PluginDescriptionFile;

public class JavaPlugin {
    public PluginDescriptionFile description;
    public YamlConfiguration config;
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public YamlConfiguration getConfig() {
        return config;
    }

    /**
     * A failed write throws here; Bukkit's saveConfig logs it.
     */
    public void saveConfig() {
        getConfig().save();
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
