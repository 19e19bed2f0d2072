package com.weltemex.twodevsox.events;

import com.weltemex.twodevsox.TwoDevsOX;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Finds the online players inside the WorldGuard regions whose ids config.yml names under
 * OX.Regions: Ox is the event area, O and X are the true and false sides of the arena.
 */
public class CheckAlivePlayersEvent {

  public static List<Player> CheckOxPlayers() {
    return inRegions("Ox");
  }

  public static List<Player> CheckTruePlayers() {
    return inRegions("O");
  }

  public static List<Player> CheckFalsePlayers() {
    return inRegions("X");
  }

  /**
   * Players still on the field, on either side.
   */
  public static List<Player> CheckAlivePlayers() {
    return inRegions("O", "X");
  }

  private static List<Player> inRegions(String... names) {
    List<Player> players = new ArrayList<>();
    for (Player p : Bukkit.getOnlinePlayers()) {
      Location l = p.getLocation();
      for (String name : names) {
        ProtectedRegion region =
            TwoDevsOX.getWorldGuardApi()
                .getRegionManager(l.getWorld())
                .getRegion(TwoDevsOX.getInst().getConfig().getString("OX.Regions." + name));
        if (region != null && region.contains(l.getBlockX(), l.getBlockY(), l.getBlockZ())) {
          players.add(p);
          break;
        }
      }
    }
    return players;
  }
}
