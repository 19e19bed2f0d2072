package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YAML configuration: SnakeYAML reads the file.
 */
public class YamlConfiguration extends FileConfiguration {

  private YamlConfiguration(Map<?, ?> root) {
    super(root);
  }

  public static YamlConfiguration loadConfiguration(java.io.File file) {
    try (Reader in = Files.newBufferedReader(file.toPath())) {
      return new YamlConfiguration(new Yaml().load(in));
    } catch (IOException e) {
      // Throws here, unlike Bukkit, which logs and returns an empty configuration.
      throw new UncheckedIOException(e);
    }
  }
}
