package org.bukkit.boss;

/**
 * Stand-in for Bukkit's BarFlag: the value the plug-in uses.
 */
public enum BarFlag {
  CREATE_FOG
}
