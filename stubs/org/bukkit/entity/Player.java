package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

/**
 * Stand-in for a Bukkit player: a command sender that stands somewhere and holds items.
 */
public class Player extends CommandSender {

  public Location location;
  private final PlayerInventory inventory = new PlayerInventory();

  public Player(String name, boolean op, Location location) {
    super(name, op);
    this.location = location;
  }

  public Location getLocation() {
    return location;
  }

  public World getWorld() {
    return location.getWorld();
  }

  public PlayerInventory getInventory() {
    return inventory;
  }

  /**
   * Bukkit's teleport returns a boolean; this stub returns nothing.
   */
  public void teleport(Location to) {
    location = to;
    print("teleported to " + to.getBlockX() + " " + to.getBlockY() + " " + to.getBlockZ());
  }
}
