package org.bukkit.configuration.file;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Bukkit's configuration: a YAML tree looked up by paths of keys joined by dots.
 */
public class FileConfiguration {

  private final Map<?, ?> root;

  protected FileConfiguration(Map<?, ?> root) {
    this.root = root;
  }

  /** The top-level keys, in a new set each call. */
  public Set<String> getKeys(boolean deep) {
    Set<String> keys = new LinkedHashSet<>();
    for (Object key : root.keySet()) {
      keys.add(String.valueOf(key));
    }
    return keys;
  }

  /** The value at path, or null; YAML keys such as 1 are matched as text. */
  public Object get(String path) {
    Object value = root;
    for (String key : path.split("\\.")) {
      Object next = null;
      if (value instanceof Map<?, ?> map) {
        for (Map.Entry<?, ?> e : map.entrySet()) {
          if (String.valueOf(e.getKey()).equals(key)) {
            next = e.getValue();
          }
        }
      }
      value = next;
    }
    return value;
  }

  public String getString(String path) {
    Object value = get(path);
    return value == null ? null : value.toString();
  }

  public int getInt(String path) {
    return get(path) instanceof Number n ? n.intValue() : 0;
  }

  public double getDouble(String path) {
    return get(path) instanceof Number n ? n.doubleValue() : 0;
  }

  public boolean getBoolean(String path) {
    return Boolean.TRUE.equals(get(path));
  }
}
