package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

/**
 * Stand-in for a Bukkit boss bar: its title, its progress from 1 down to 0, and the players it is
 * shown to. The console shows a bar when it is added for a player and when it is removed.
 */
public class BossBar {

  private final String title;
  private final List<Player> players = new ArrayList<>();
  private double progress = 1;

  public BossBar(String title) {
    this.title = title;
  }

  public void addPlayer(Player player) {
    players.add(player);
    player.print("boss bar: " + title);
  }

  public void removeAll() {
    for (Player p : players) {
      p.print("boss bar gone: " + title);
    }
    players.clear();
  }

  public void setVisible(boolean visible) {
  }

  public double getProgress() {
    return progress;
  }

  public void setProgress(double progress) {
    this.progress = progress;
  }
}
