package com.sk89q.worldedit;

import com.sk89q.worldedit.bukkit.BukkitWorld;

/**
 * Stand-in for WorldEdit's maker of edit sessions on a world with a limit of changed blocks.
 */
public interface EditSessionFactory {

  EditSession getEditSession(BukkitWorld world, int maxBlocks);
}
