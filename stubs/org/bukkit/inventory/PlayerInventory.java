package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for a player's inventory: the items it was given, in order.
 */
public class PlayerInventory {

  public final List<ItemStack> items = new ArrayList<>();

  public void addItem(ItemStack... add) {
    items.addAll(Arrays.asList(add));
  }
}
