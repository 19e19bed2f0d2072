package org.bukkit;

import java.util.Collection;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for Bukkit's static entry point (no registry serves Bukkit): hands on to the running
 * server stand-in, which also keeps the plug-ins.
 */
public final class Bukkit {

  static Server server;

  public static Server getServer() {
    return server;
  }

  public static Server getPluginManager() {
    return server;
  }

  public static World getWorld(String name) {
    return server.world.getName().equals(name) ? server.world : null;
  }

  public static CommandSender getConsoleSender() {
    return server.console;
  }

  /** The server's thread is the one that started it and runs its ticks. */
  public static boolean isPrimaryThread() {
    return Thread.currentThread() == server.thread;
  }

  public static BukkitScheduler getScheduler() {
    return server.scheduler;
  }

  public static void broadcastMessage(String message) {
    server.broadcastMessage(message);
  }

  public static BossBar createBossBar(
      String title, BarColor color, BarStyle style, BarFlag... flags) {
    return new BossBar(title);
  }

  public static Collection<Player> getOnlinePlayers() {
    return server.players.values();
  }
}
