package org.bukkit.inventory.meta;

import java.util.List;

/**
 * Stand-in for Bukkit's item meta: a display name and lore lines.
 */
public class ItemMeta {

  private String displayName;
  private List<String> lore;

  public void setDisplayName(String displayName) {
    this.displayName = displayName;
  }

  public void setLore(List<String> lore) {
    this.lore = lore;
  }

  @Override
  public String toString() {
    return "'" + displayName + "' " + lore;
  }
}
