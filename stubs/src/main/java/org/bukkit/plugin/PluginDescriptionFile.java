// Stand-in for a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.util.Map;

public class PluginDescriptionFile {
    private final Map<String, Object> yaml;

    /**
     * Nothing is checked; Bukkit rejects a plugin.yml without name or main.
     */
    public PluginDescriptionFile(Map<String, Object> yaml) {
        this.yaml = yaml;
    }

    public String getName() {
        return (String) yaml.get("name");
    }

    public String getMain() {
        return (String) yaml.get("main");
    }

    public Map<?, ?> getCommands() {
        return (Map<?, ?>) yaml.getOrDefault("commands", Map.of());
    }
}
