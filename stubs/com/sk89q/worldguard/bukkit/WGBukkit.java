package com.sk89q.worldguard.bukkit;

import org.bukkit.Bukkit;

/**
 * Stand-in for WorldGuard's entry point (no registry serves WorldGuard).
 */
public class WGBukkit {

  public static WorldGuardPlugin getPlugin() {
    return (WorldGuardPlugin) Bukkit.getPluginManager().getPlugin("WorldGuard");
  }
}
