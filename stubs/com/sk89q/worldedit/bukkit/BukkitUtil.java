package com.sk89q.worldedit.bukkit;

import org.bukkit.World;

/**
 * Stand-in for WorldEdit's Bukkit helpers.
 */
public class BukkitUtil {

  public static BukkitWorld getLocalWorld(World world) {
    return new BukkitWorld(world);
  }
}
