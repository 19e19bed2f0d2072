package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Stand-in for a Bukkit item stack: a type, an amount and the meta with name and lore.
 */
public class ItemStack {

  private final Material type;
  private int amount = 1;
  private ItemMeta meta = new ItemMeta();

  public ItemStack(Material type) {
    this.type = type;
  }

  public void setAmount(int amount) {
    this.amount = amount;
  }

  public ItemMeta getItemMeta() {
    return meta;
  }

  public void setItemMeta(ItemMeta meta) {
    this.meta = meta;
  }

  @Override
  public String toString() {
    return amount + " " + type + " " + meta;
  }
}
