package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for WorldGuard's regions of one world, by id.
 */
public class RegionManager {

  private final Map<String, ProtectedRegion> regions = new HashMap<>();

  public void addRegion(ProtectedRegion region) {
    regions.put(region.id(), region);
  }

  /**
   * Ids are case-sensitive here, unlike WorldGuard.
   */
  public ProtectedRegion getRegion(String id) {
    return regions.get(id);
  }
}
