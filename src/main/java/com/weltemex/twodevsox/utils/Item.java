/*
 * Builds an ItemStack of one unit of the given material, translating '&' color codes in its
 * display name and in each lore line; with no lore arguments the lore is set to an empty list.
 */
package com.weltemex.twodevsox.utils;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

// Simple way to create Items
public class Item {

    public static ItemStack create(Material mat, String name, String... lore) {
        ItemStack is = new ItemStack(mat);
        List<String> coloredLore = new ArrayList<>();
        for (String s : lore) {
            coloredLore.add(ChatColor.translateAlternateColorCodes('&', s));
        }
        ItemMeta meta = is.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        meta.setLore(coloredLore);
        is.setItemMeta(meta);
        return is;
    }
}
