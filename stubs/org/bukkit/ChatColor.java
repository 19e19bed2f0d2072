package org.bukkit;

import java.util.regex.Pattern;

/**
 * Stand-in for Bukkit's chat colours: turns a code char followed by a colour or format code into
 * the section sign codes that clients show as colours.
 */
public final class ChatColor {

  public static String translateAlternateColorCodes(char code, String text) {
    return text.replaceAll(
        Pattern.quote(String.valueOf(code)) + "([0-9A-Fa-fK-Ok-oRr])", "\u00a7$1");
  }
}
