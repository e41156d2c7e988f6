// Stand-in for the Bukkit server: loads plug-ins and plays typed lines.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;

import org.bukkit.command.*;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.*;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
    public final PrintStream out;
    final PluginManager pluginManager = new PluginManager();
    private final File folder;
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();

    public Server(File folder, PrintStream out) {
        this.folder = folder;
        this.out = out;
        // Each new Server replaces the static one, whereas Bukkit refuses to set its server twice.
        Bukkit.server = this;
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), new PrintStream(System.out, true, StandardCharsets.UTF_8));
        for (String plugin : args) {
            server.load(new File(plugin));
        }
        new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)).lines().forEach(server::handle);
        server.shutdown();
    }

    public void load(File file) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        PluginDescriptionFile description = new PluginDescriptionFile(YamlConfiguration.read(loader.getResourceAsStream("plugin.yml")));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getConstructor().newInstance();
        plugin.description = description;
        plugin.config = new YamlConfiguration(new File(folder, "plugins/" + description.getName() + "/config.yml"), loader.getResourceAsStream("config.yml"));
        plugins.add(plugin);
        plugin.enabled = true;
        // onEnable runs as soon as each plug-in loads; Bukkit loads every plug-in before enabling
        // any.
        plugin.onEnable();
    }

    public void shutdown() {
        // enabled stays true after onDisable, while Bukkit's isEnabled() turns false.
        plugins.forEach(JavaPlugin::onDisable);
    }

    public Player getPlayer(String name) {
        return players.get(name);
    }

    public void handle(String line) {
        Runnable action;
        try {
            action = parse(line.trim().split(" +"));
        } catch (RuntimeException e) {
            action = () -> out.println("Unknown line");
        }
        action.run();
    }

    private Runnable parse(String[] words) {
        Player player = words[0].equals("console") ? null : players.computeIfAbsent(words[0], name -> new Player(this, name));
        String what = words[1];
        String arg = words.length > 2 ? words[2].toUpperCase() : null;
        if (what.startsWith("/")) {
            CommandSender sender = player != null ? player : message -> out.println("[to console] " + message);
            String name = what.substring(1).toLowerCase();
            return () -> plugins.stream().filter(plugin -> plugin.getDescription().getCommands().containsKey(name)).findFirst().ifPresentOrElse(
                    plugin -> plugin.onCommand(sender, new Command(name), what.substring(1), Arrays.copyOfRange(words, 2, words.length)),
                    () -> out.println("Unknown command"));
        }
        Objects.requireNonNull(player);
        Object result = switch (what) {
            case "op" -> player.op = true;
            case "perm" -> player.permissions.add(arg.toLowerCase());
            case "gamemode" -> player.gameMode = GameMode.valueOf(arg);
            case "hold" -> player.itemInHand = new ItemStack(Material.valueOf(arg));
            case "click" -> new PlayerInteractEvent(player, Action.valueOf(arg));
            case "hit" -> new EntityDamageByEntityEvent(player, Objects.requireNonNull(getPlayer(words[2])));
            case "hurt" -> new EntityDamageEvent(player);
            case "shoot" -> new EntityShootBowEvent(player);
            case "throw" -> new ProjectileLaunchEvent(new ThrownPotion(player));
            default -> throw new IllegalArgumentException(what);
        };
        return () -> {
            if (result instanceof Event event) {
                pluginManager.callEvent(event);
                out.println(event.getClass().getSimpleName() + (event.isCancelled() ? " cancelled" : " allowed"));
            }
        };
    }
}
