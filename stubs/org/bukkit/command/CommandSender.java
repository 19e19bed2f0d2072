package org.bukkit.command;

import org.bukkit.Bukkit;

/**
 * Stand-in for Bukkit's command sender, the console or a player: what it gets is printed as
 * [NAME] text.
 */
public class CommandSender {

  private final String name;
  private final boolean op;

  public CommandSender(String name, boolean op) {
    this.name = name;
    this.op = op;
  }

  public boolean isOp() {
    return op;
  }

  public void sendMessage(String message) {
    print(message);
  }

  /** Prints what this sender sees on the server stand-in's output. */
  public void print(String text) {
    Bukkit.getServer().out.println("[" + name + "] " + text);
  }
}
