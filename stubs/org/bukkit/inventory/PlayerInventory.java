package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for a player's inventory: the items it was given, in order. It has no size limit, so
 * nothing is ever left over.
 */
public class PlayerInventory {

  public final List<ItemStack> items = new ArrayList<>();

  /** Returns what did not fit. */
  public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
    items.addAll(Arrays.asList(add));
    return new HashMap<>();
  }
}
