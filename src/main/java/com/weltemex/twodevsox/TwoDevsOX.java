package com.weltemex.twodevsox;

import com.weltemex.twodevsox.commands.EventCommand;
import com.weltemex.twodevsox.tasks.OxRunTimer;
import com.weltemex.twodevsox.utils.File;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldguard.bukkit.WGBukkit;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Main plugin class. It keeps static handles to itself and to the WorldEdit and WorldGuard plugins
 * for the rest of the plugin.
 */
public final class TwoDevsOX extends JavaPlugin {

  private static TwoDevsOX inst;
  private static WorldEditPlugin worldEdit;
  private static WorldGuardPlugin worldGuard;
  private OxRunTimer oxRunTimer;

  @Override
  public void onEnable() {
    // This must be set first, because the OxRunTimer constructor and every later task read the
    // config through getInst().
    inst = this;
    File.checkFiles();
    saveDefaultConfig();

    // worldEdit stays null without WorldEdit. StartOxEvent reads it while its fields are built, so
    // the event needs WorldEdit loaded.
    if (Bukkit.getPluginManager().getPlugin("WorldEdit") != null) {
      worldEdit = (WorldEditPlugin) Bukkit.getPluginManager().getPlugin("WorldEdit");
      System.out.print("[2DevsStudioOX] Connected WorldEdit api");
    }

    if (Bukkit.getPluginManager().getPlugin("WorldGuard") != null) {
      worldGuard = WGBukkit.getPlugin();
      System.out.print("[2DevsStudioOX]  Connected WorldGuard api");
    }

    this.getCommand("event").setExecutor(new EventCommand());
    // The constructor schedules the timed start by itself; the instance is kept to cancel it.
    oxRunTimer = new OxRunTimer();
  }

  @Override
  public void onDisable() {
    oxRunTimer.cancel();
  }

  public static TwoDevsOX getInst() {
    return inst;
  }

  public static WorldEditPlugin getWorldEditApi() {
    return worldEdit;
  }

  public static WorldGuardPlugin getWorldGuardApi() {
    return worldGuard;
  }
}
