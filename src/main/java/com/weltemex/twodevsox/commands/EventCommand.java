/*
 * Handles the event command for players. With no arguments it teleports the sender to the
 * configured OX location while the event window is open, and operators can start the countdown
 * through StartOxEvent or stop a game through Lottery. Every reply text comes from File.getMsg(),
 * with the prefix added and & colour codes translated.
 */
package com.weltemex.twodevsox.commands;

import com.weltemex.twodevsox.TwoDevsOX;
import com.weltemex.twodevsox.tasks.StartOxEvent;
import com.weltemex.twodevsox.utils.File;
import com.weltemex.twodevsox.utils.Lottery;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class EventCommand implements CommandExecutor {

  @Override
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
    // Console and other non-player senders get no reply, and the method returns false.
    if (sender instanceof Player) {
      Player p = (Player) sender;
      if (command.getName().equalsIgnoreCase("event")) {
        if (args.length == 0) {
          // Only builds a StartOxEvent, which reads the config and sets up a WorldEdit session and
          // region; the window check below reads the static time.
          new StartOxEvent();
          // time reaches 0 when the countdown ends and is set back to 10 only when joining closes.
          // Teleporting therefore works from the end of the count through the whole time the
          // doorway is open, about two and a half minutes.
          if (StartOxEvent.time <= 0) {
            FileConfiguration conf = TwoDevsOX.getInst().getConfig();
            Location ox =
                new Location(
                    Bukkit.getWorld(conf.getString("OX.location.world")),
                    conf.getDouble("OX.location.x"),
                    conf.getDouble("OX.location.y"),
                    conf.getDouble("OX.location.z"));
            p.teleport(ox);
            p.sendMessage(
                ChatColor.translateAlternateColorCodes(
                    '&',
                    File.getMsg().getString("prefix")
                        + File.getMsg().getString("teleported")));
            return true;
          }
          p.sendMessage(
              ChatColor.translateAlternateColorCodes(
                  '&',
                  File.getMsg().getString("prefix")
                      + File.getMsg().getString("notstarted")));
        } else if (sender.isOp() && args.length == 1) {
          if (args[0].equalsIgnoreCase("start")) {
            // Prevents a second countdown while one runs, joining is open or a game is running.
            if (Lottery.isStarted() || StartOxEvent.starting) {
              sender.sendMessage(
                  ChatColor.translateAlternateColorCodes(
                      '&',
                      File.getMsg().getString("prefix")
                          + File.getMsg().getString("alredystarted")));
              return true;
            }
            // Begins the 20-second wait and the ten-second countdown that later open and close the
            // doorway.
            new StartOxEvent().startingTimer();
            return true;
          }
          if (args[0].equalsIgnoreCase("stop")) {
            if (!Lottery.isStarted()) {
              sender.sendMessage(
                  ChatColor.translateAlternateColorCodes(
                      '&',
                      File.getMsg().getString("prefix")
                          + File.getMsg().getString("alredystoped")));
              return true;
            }
            Lottery.reset();
            Lottery.end();
            return true;
          }
        }
        // This is reached when the arguments match nothing or when a non-operator passes any. Only
        // operators get the help lines, and the false return also lets Bukkit show the command's
        // usage.
        if (sender.isOp()) {
          sender.sendMessage(
              ChatColor.translateAlternateColorCodes(
                  '&', File.getMsg().getString("cmd.description")));
          sender.sendMessage(" ");
          sender.sendMessage(
              ChatColor.translateAlternateColorCodes('&', File.getMsg().getString("cmd.start")));
          sender.sendMessage(
              ChatColor.translateAlternateColorCodes('&', File.getMsg().getString("cmd.stop")));
        }
      }
    }
    return false;
  }
}
