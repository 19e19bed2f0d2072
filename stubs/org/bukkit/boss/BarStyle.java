package org.bukkit.boss;

/**
 * Stand-in for Bukkit's BarStyle: the value the plug-in uses.
 */
public enum BarStyle {
  SOLID
}
