package com.sk89q.worldedit.regions;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.bukkit.BukkitWorld;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for WorldEdit's cuboid region: every block between two corners.
 */
public record CuboidRegion(BukkitWorld world, Vector pos1, Vector pos2)
    implements Iterable<Vector> {

  /**
   * Lists every block up front, unlike WorldEdit's lazily walking iterator.
   */
  @Override
  public Iterator<Vector> iterator() {
    List<Vector> all = new ArrayList<>();
    for (int x = Math.min(pos1.x(), pos2.x()); x <= Math.max(pos1.x(), pos2.x()); x++) {
      for (int y = Math.min(pos1.y(), pos2.y()); y <= Math.max(pos1.y(), pos2.y()); y++) {
        for (int z = Math.min(pos1.z(), pos2.z()); z <= Math.max(pos1.z(), pos2.z()); z++) {
          all.add(new Vector(x, y, z));
        }
      }
    }
    return all.iterator();
  }
}
