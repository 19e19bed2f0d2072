package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldedit.Vector;

/**
 * Stand-in for a WorldGuard region: a cuboid between two corners, both inside it.
 */
public record ProtectedRegion(String id, Vector pos1, Vector pos2) {

  public boolean contains(int x, int y, int z) {
    return between(x, pos1.x(), pos2.x())
        && between(y, pos1.y(), pos2.y())
        && between(z, pos1.z(), pos2.z());
  }

  private static boolean between(int value, int a, int b) {
    return value >= Math.min(a, b) && value <= Math.max(a, b);
  }
}
