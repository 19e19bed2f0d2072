package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.WorldEdit;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for the WorldEdit plug-in, which the server stand-in registers as "WorldEdit".
 */
public class WorldEditPlugin extends JavaPlugin {

  private final WorldEdit worldEdit = new WorldEdit();

  public WorldEdit getWorldEdit() {
    return worldEdit;
  }
}
