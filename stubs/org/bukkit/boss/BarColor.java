package org.bukkit.boss;

/**
 * Stand-in for Bukkit's BarColor: the value the plug-in uses.
 */
public enum BarColor {
  BLUE
}
