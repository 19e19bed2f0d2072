package org.bukkit;

/**
 * Stand-in for Bukkit's item types: those that prize.yml names.
 */
public enum Material {
  DIAMOND,
  EMERALD,
  GOLDEN_APPLE;

  /** The type of that exact name, or null. */
  public static Material getMaterial(String name) {
    for (Material m : values()) {
      if (m.name().equals(name)) {
        return m;
      }
    }
    return null;
  }
}
