/*
 * Drives the lead-up to the OX game: a countdown, then a WorldEdit edit that clears the doorway
 * blocks so players can walk in, then an undo that closes the doorway and hands over to
 * AnswerTimer.start. startingTimer, removePlatform and placePlatform are chained through Bukkit
 * scheduler delays, so one call to startingTimer runs the whole sequence. EventCommand and
 * OxRunTimer read the static time and starting to allow teleports and to block a second start.
 * Each instance holds its own edit session, so the undo reverts exactly the blocks that instance
 * removed.
 */
package com.weltemex.twodevsox.tasks;

import com.weltemex.twodevsox.TwoDevsOX;
import com.weltemex.twodevsox.utils.File;
import com.sk89q.worldedit.EditSession;
import com.sk89q.worldedit.MaxChangedBlocksException;
import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.blocks.BaseBlock;
import com.sk89q.worldedit.bukkit.BukkitUtil;
import com.sk89q.worldedit.bukkit.BukkitWorld;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.regions.CuboidRegion;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.FileConfiguration;

public class StartOxEvent {

  private WorldEditPlugin we = TwoDevsOX.getWorldEditApi();
  /**
   * Seconds left in the countdown; it counts down to 0 and stays there until placePlatform sets it
   * back to 10.
   */
  public static int time = 10;
  /**
   * True from startingTimer until the doorway closes, so that no second countdown starts.
   */
  public static boolean starting;
  /**
   * Id of the countdown task, kept so the task can cancel itself when the count reaches zero.
   */
  private static int taskID;
  /**
   * Read once, when the class is first loaded; every instance takes its world, doorway and block
   * from this object.
   */
  private static FileConfiguration conf = TwoDevsOX.getInst().getConfig();
  /**
   * 255 is the session's limit on changed blocks, so the doorway may hold at most that many. Past
   * that limit, replaceBlocks throws MaxChangedBlocksException, which is only printed, and the
   * session is still committed.
   */
  private EditSession es =
      we
          .getWorldEdit()
          .getEditSessionFactory()
          .getEditSession(new BukkitWorld(Bukkit.getWorld(conf.getString("OX.location.world"))), 255);
  /**
   * The two configured corners bound the doorway cuboid.
   */
  private CuboidRegion cr =
      new CuboidRegion(
          BukkitUtil.getLocalWorld(Bukkit.getWorld(conf.getString("OX.location.world"))),
          new Vector(
              conf.getInt("OX.OxDoorway.1.x"),
              conf.getInt("OX.OxDoorway.1.y"),
              conf.getInt("OX.OxDoorway.1.z")),
          new Vector(
              conf.getInt("OX.OxDoorway.2.x"),
              conf.getInt("OX.OxDoorway.2.y"),
              conf.getInt("OX.OxDoorway.2.z")));
  /**
   * Block id and data value of the doorway; within the region, only this block is replaced.
   */
  private BaseBlock bb = new BaseBlock(conf.getInt("OX.OxDoorway.MaterialID"), conf.getInt("OX.OxDoorway.MaterialData"));
  // Doorway blocks that get replaced with air while joining is open.
  private Set<BaseBlock> set = new HashSet<BaseBlock>();

  public void startingTimer() {
    starting = true;
    // Puts the doorway block into the set that replaceBlocks matches against.
    set.add(bb);
    Bukkit.getServer()
        .broadcastMessage(
            ChatColor.translateAlternateColorCodes(
                '&',
                File.getMsg().getString("prefix")
                    + File.getMsg().getString("startdelay")
                    + "30 sec"));
    // The first run comes after 400 ticks (20 s) and then repeats every second, showing 10, 9 … 1.
    // The count reaches 0 about 29 s after the call, close to the announced 30 sec.
    taskID =
        Bukkit.getScheduler()
            .scheduleSyncRepeatingTask(
                TwoDevsOX.getInst(),
                new Runnable() {
                  public void run() {
                    Bukkit.getServer()
                        .broadcastMessage(
                            ChatColor.translateAlternateColorCodes(
                                '&',
                                File.getMsg().getString("prefix")
                                    + File.getMsg().getString("startdelay")
                                    + time));
                    time -= 1;
                    if (time == 0) {
                      Bukkit.getServer()
                          .broadcastMessage(
                              ChatColor.translateAlternateColorCodes(
                                  '&',
                                  File.getMsg().getString("prefix")
                                      + File.getMsg().getString("start")));
                      Bukkit.getScheduler().cancelTask(taskID);
                      removePlatform();
                    }
                  }
                },
                400,
                20);
  }

  /**
   * Opens the doorway 600 ticks (30 s) after the count hits 0, by replacing each matching doorway
   * block in the region with air (id 0).
   */
  private void removePlatform() {
    Bukkit.getScheduler()
        .runTaskLater(
            TwoDevsOX.getInst(),
            new Runnable() {
              public void run() {
                Bukkit.getServer()
                    .broadcastMessage(
                        ChatColor.translateAlternateColorCodes(
                            '&',
                            File.getMsg().getString("prefix")
                                + File.getMsg().getString("started")
                                + "2 min!"));
                try {
                  es.replaceBlocks(cr, set, new BaseBlock(0));
                } catch (MaxChangedBlocksException e) {
                  e.printStackTrace();
                }
                // The commit writes the queued changes to the world, and the session keeps its
                // change history for the later undo.
                es.commit();
                placePlatform();
              }
            },
            600);
  }

  /**
   * Closes joining 2400 ticks (two minutes) after the doorway opens, matching the "2 min!"
   * broadcast.
   */
  private void placePlatform() {
    Bukkit.getScheduler()
        .runTaskLater(
            TwoDevsOX.getInst(),
            new Runnable() {
              public void run() {
                // Resets the shared state first, so teleports stop and a new start is allowed
                // again.
                time = 10;
                starting = false;
                // The undo writes the recorded changes back in reverse, through a fresh session
                // sized to the change count, and so restores the doorway blocks.
                es.undo(
                    we.getWorldEdit()
                        .getEditSessionFactory()
                        .getEditSession(es.getWorld(), es.getBlockChangeCount()));
                Bukkit.getServer()
                    .broadcastMessage(
                        ChatColor.translateAlternateColorCodes(
                            '&',
                            File.getMsg().getString("prefix")
                                + File.getMsg().getString("joinclosed")));
                // start Question
                AnswerTimer.start();
              }
            },
            2400);
  }
}
