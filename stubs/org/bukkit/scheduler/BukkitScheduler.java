package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Stand-in for Bukkit's scheduler: sync tasks counted in ticks, run when the server stand-in ticks.
 * Other threads, such as a plug-in's timer, may schedule and cancel at any time.
 */
public class BukkitScheduler {

  private final Map<Integer, Task> tasks = new TreeMap<>();
  private long now;
  private int lastId;

  /** Runs task delay ticks from now, then every period ticks; returns its id. */
  public synchronized int scheduleSyncRepeatingTask(
      JavaPlugin plugin, Runnable task, long delay, long period) {
    tasks.put(++lastId, new Task(task, now + delay, period));
    return lastId;
  }

  public void runTaskLater(JavaPlugin plugin, Runnable task, long delay) {
    scheduleSyncRepeatingTask(plugin, task, delay, 0);
  }

  public void runTask(JavaPlugin plugin, Runnable task) {
    runTaskLater(plugin, task, 0);
  }

  public synchronized void cancelTask(int id) {
    tasks.remove(id);
  }

  /** One tick: runs the tasks that are due, in the order they were scheduled. */
  public synchronized void tick() {
    now++;
    for (int id : new ArrayList<>(tasks.keySet())) {
      Task t = tasks.get(id);
      if (t != null && t.at <= now) {
        if (t.period > 0) {
          t.at += t.period;
        } else {
          tasks.remove(id);
        }
        t.run.run();
      }
    }
  }

  private static final class Task {
    final Runnable run;
    long at;
    final long period;

    Task(Runnable run, long at, long period) {
      this.run = run;
      this.at = at;
      this.period = period;
    }
  }
}
