package org.bukkit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

/**
 * Stand-in for a Bukkit world: its name and its blocks, each a numeric id and data, air (0:0)
 * where none was set.
 */
public class World {

  private final String name;
  private final Map<List<Integer>, int[]> blocks = new HashMap<>();

  public World(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /** The id and data of the block at x, y, z. */
  public int[] getBlock(int x, int y, int z) {
    return blocks.getOrDefault(List.of(x, y, z), new int[2]);
  }

  public void dropItem(Location at, ItemStack item) {
    Bukkit.getServer().out.println(
        "dropped " + item + " at " + at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ());
  }

  public void setBlock(int x, int y, int z, int id, int data) {
    blocks.put(List.of(x, y, z), new int[] {id, data});
  }
}
