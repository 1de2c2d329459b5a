// Stand-in for the Bukkit 1.8 API: the base of a plug-in's main class, loaded from its jar by the
// stand-in server.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin implements CommandExecutor {
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private URLClassLoader loader;
    private String name;
    private String version;
    private File dataFolder;
    private FileConfiguration config;
    private Logger logger;

    /** Creates the main class that the jar's plugin.yml names, with the commands it declares. */
    public static JavaPlugin load(File jar, File pluginsFolder) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, JavaPlugin.class.getClassLoader());
        Map<String, Object> description = FileConfiguration.load(loader.findResource("plugin.yml").openStream());
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor()
                .newInstance();
        plugin.loader = loader;
        plugin.name = (String) description.get("name");
        plugin.version = String.valueOf(description.get("version"));
        plugin.dataFolder = new File(pluginsFolder, plugin.name);
        Object commands = description.get("commands");
        if (commands instanceof Map) {
            for (Object command : ((Map<?, ?>) commands).keySet()) {
                plugin.commands.put((String) command, new PluginCommand((String) command, plugin));
            }
        }
        return plugin;
    }

    public static <T extends JavaPlugin> T getPlugin(Class<T> type) {
        for (JavaPlugin plugin : Bukkit.getServer().getPlugins()) {
            if (type.isInstance(plugin)) {
                return type.cast(plugin);
            }
        }
        throw new IllegalArgumentException(type.getName() + " is not loaded");
    }

    /**
     * Unlike Bukkit, this stub keeps no enabled state, so every call runs onEnable or onDisable
     * even when nothing changes, and it catches and prints any RuntimeException the hook throws.
     */
    public final void setEnabled(boolean enabled) {
        System.out.println("[" + name + "] " + (enabled ? "Enabling " : "Disabling ") + name + " v" + version);
        try {
            if (enabled) {
                onEnable();
            } else {
                onDisable();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return Bukkit.getServer();
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public Logger getLogger() {
        if (logger == null) {
            logger = Logger.getAnonymousLogger();
            logger.setUseParentHandlers(false);
            logger.addHandler(new Handler() {
                @Override
                public void publish(LogRecord record) {
                    System.out.println("[" + name + "] " + record.getMessage());
                }

                @Override
                public void flush() {
                }

                @Override
                public void close() {
                }
            });
        }
        return logger;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            URL defaults = loader.findResource("config.yml");
            try {
                config = new FileConfiguration(FileConfiguration.load(file.exists() ? new FileInputStream(file) : null),
                        FileConfiguration.load(defaults == null ? null : defaults.openStream()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (!file.exists()) {
            dataFolder.mkdirs();
            // A jar without config.yml gives a NullPointerException here, while Bukkit throws
            // IllegalArgumentException for a missing embedded resource.
            try (InputStream in = loader.findResource("config.yml").openStream()) {
                Files.copy(in, file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
