package com.weltemex.twodevsox.tasks;

import com.weltemex.twodevsox.TwoDevsOX;
import com.weltemex.twodevsox.utils.File;
import com.weltemex.twodevsox.utils.Lottery;

import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;

public class OxRunTimer {

  private Timer timer;

  /**
   * One-shot. It fires at the configured day and time within the current week, or immediately if
   * that moment has already passed.
   */
  public OxRunTimer() {
    Calendar calendar = Calendar.getInstance();
    // OX.Day uses Calendar's numbering, where 1 is Sunday and 7 is Saturday.
    calendar.set(Calendar.DAY_OF_WEEK, TwoDevsOX.getInst().getConfig().getInt("OX.Day"));
    calendar.set(Calendar.HOUR_OF_DAY, TwoDevsOX.getInst().getConfig().getInt("OX.Hour"));
    calendar.set(Calendar.MINUTE, TwoDevsOX.getInst().getConfig().getInt("OX.Minute"));
    calendar.set(Calendar.SECOND, 0);
    Date time = calendar.getTime();

    this.timer = new Timer();
    this.timer.schedule(this.new OxTask(), time);
  }

  /** Stops the timer's thread, so that a disabled plug-in starts no event. */
  public void cancel() {
    this.timer.cancel();
  }

  class OxTask extends TimerTask {

    public void run() {
      // The timer's thread hands the task on to the server thread, where Bukkit may be used.
      if (!Bukkit.isPrimaryThread()) {
        Bukkit.getScheduler().runTask(TwoDevsOX.getInst(), this);
        return;
      }
      // Skips the automatic start if a countdown or a game is already running.
      if (!Lottery.isStarted() && !StartOxEvent.starting) {
        Bukkit.broadcastMessage(
            ChatColor.translateAlternateColorCodes(
                '&',
                File.getMsg().getString("prefix") + File.getMsg().getString("start")));
        new StartOxEvent().startingTimer();
      }
    }
  }
}
