/*
 * Runs the question rounds of the OX game. start opens the first round and ask opens each later
 * one. Both draw a Question from Lottery, log it and its answer to the console, and show it on a
 * shared boss bar to the players from CheckOxPlayers. count drains the bar once a second; when the
 * bar is empty, it teleports the players on the wrong side back to the OX location and schedules
 * ask after OX.AnswerDelay seconds.
 */
package com.weltemex.twodevsox.tasks;

import com.weltemex.twodevsox.TwoDevsOX;
import com.weltemex.twodevsox.events.CheckAlivePlayersEvent;
import com.weltemex.twodevsox.utils.File;
import com.weltemex.twodevsox.utils.Lottery;
import com.weltemex.twodevsox.utils.Question;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarFlag;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class AnswerTimer {

  /**
   * Shared by the round in progress and set to null when a round ends, so each round starts from a
   * fresh bar.
   */
  private static BossBar bar;
  /**
   * Id of the repeating task from count, kept so the task can cancel itself when the bar runs out.
   */
  private static int taskID;

  public static void start() {
    if (!Lottery.isStarted()) {
      Question q = Lottery.shuffle();
      File.sendConsole("&6" + q.getQuestion() + " &c" + q.getAnswer());
      bar =
          Bukkit.createBossBar(
              q.getQuestion(), BarColor.BLUE, BarStyle.SOLID, BarFlag.CREATE_FOG);
      for (Player p : CheckAlivePlayersEvent.CheckOxPlayers()) {
        bar.addPlayer(p);
      }

      bar.setVisible(true);
      count(q.getAnswer());
    }
  }

  public static void ask() {
    if (Lottery.isStarted()) {
      Question q = Lottery.shuffle();
      File.sendConsole("&6" + q.getQuestion() + " &c" + q.getAnswer());
      // Clears any bar left from an earlier round before the new one replaces it.
      if (bar != null) {
        bar.setVisible(false);
        bar.removeAll();
        bar = null;
      }
      bar =
          Bukkit.createBossBar(
              q.getQuestion(), BarColor.BLUE, BarStyle.SOLID, BarFlag.CREATE_FOG);
      for (Player p : CheckAlivePlayersEvent.CheckOxPlayers()) {
        bar.addPlayer(p);
      }

      bar.setVisible(true);
      count(q.getAnswer());
    } else {
      // Once Lottery no longer reports a started game, the chain of rounds stops here and no
      // further round is scheduled.
      Lottery.end();
    }
  }

  /**
   * answer is the correct side of the question: false sends the players from CheckTruePlayers
   * back, and true sends those from CheckFalsePlayers back.
   */
  private static void count(Boolean answer) {
    taskID =
        Bukkit.getScheduler()
            .scheduleSyncRepeatingTask(
                TwoDevsOX.getInst(),
                new Runnable() {
                  public void run() {
                    // The bar starts full and loses 1/OX.AnswerTime each second, so a round lasts
                    // about OX.AnswerTime seconds; with 10, progress goes 1.0, 0.9, 0.8 and so on.
                    // An AnswerTime of 0 gives an infinite step, so the first tick ends the round.
                    double step =
                        1 / TwoDevsOX.getInst().getConfig().getDouble("OX.AnswerTime");
                    // The step is taken only while progress stays above zero, since a boss bar
                    // accepts progress only from 0 to 1.
                    if (bar.getProgress() - step > 0D) {
                      bar.setProgress(bar.getProgress() - step);
                      File.sendConsole(
                          "&6"
                              + "Progress new: "
                              + bar.getProgress());
                      bar.setVisible(true);
                    } else {
                      // Ends the round.
                      Bukkit.getScheduler().cancelTask(taskID);
                      bar.setVisible(false);
                      bar.removeAll();
                      bar = null;
                      FileConfiguration conf = TwoDevsOX.getInst().getConfig();
                      if (answer == false) {
                        for (Player p : CheckAlivePlayersEvent.CheckTruePlayers()) {
                          p.teleport(new Location(
                              Bukkit.getWorld(conf.getString("OX.location.world")),
                              conf.getDouble("OX.location.x"),
                              conf.getDouble("OX.location.y"),
                              conf.getDouble("OX.location.z")));
                          p.sendMessage(
                              ChatColor.translateAlternateColorCodes('&', File.getMsg().getString("failed")));
                        }
                      } else {
                        for (Player p : CheckAlivePlayersEvent.CheckFalsePlayers()) {
                          p.teleport(new Location(
                              Bukkit.getWorld(conf.getString("OX.location.world")),
                              conf.getDouble("OX.location.x"),
                              conf.getDouble("OX.location.y"),
                              conf.getDouble("OX.location.z")));
                          p.sendMessage(
                              ChatColor.translateAlternateColorCodes('&', File.getMsg().getString("failed")));
                        }
                      }
                      // AnswerDelay is in seconds, and multiplying by 20 gives server ticks; for
                      // example, 5 waits 100 ticks before the next question.
                      Bukkit.getScheduler()
                          .runTaskLater(
                              TwoDevsOX.getInst(), AnswerTimer::ask, conf.getInt("OX.AnswerDelay") * 20);
                    }
                  }
                },
                20,
                20);
  }
}
