package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Stand-in for Bukkit's plug-in base class: its data folder, config.yml, the resources of its own
 * class path copied out, and its commands. The server stand-in sets the folder and the commands.
 */
public class JavaPlugin {

  public java.io.File dataFolder;
  public final Map<String, Command> commands = new HashMap<>();
  private FileConfiguration config;

  public void onEnable() {
  }

  public void onDisable() {
  }

  public java.io.File getDataFolder() {
    return dataFolder;
  }

  public Command getCommand(String name) {
    return commands.get(name);
  }

  /** config.yml of the data folder, read on the first call. */
  public FileConfiguration getConfig() {
    if (config == null) {
      config = YamlConfiguration.loadConfiguration(new java.io.File(dataFolder, "config.yml"));
    }
    return config;
  }

  public void saveDefaultConfig() {
    saveResource("config.yml", false);
  }

  /** Copies a resource of the plug-in into its data folder, over an old copy only with replace. */
  public void saveResource(String name, boolean replace) {
    java.io.File file = new java.io.File(dataFolder, name);
    if (file.exists() && !replace) {
      return;
    }
    try (InputStream in = getClass().getClassLoader().getResourceAsStream(name)) {
      Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }
}
