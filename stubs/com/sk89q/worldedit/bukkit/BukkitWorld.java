package com.sk89q.worldedit.bukkit;

import org.bukkit.World;

/**
 * Stand-in for WorldEdit's view of a Bukkit world.
 */
public record BukkitWorld(World world) {
}
