package com.weltemex.twodevsox.utils;

import java.util.Random;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Prize {

    /**
     * Gives every item of one pack, Pack_<n>.Items.Item_1, Item_2 and so on.
     */
    public static void giveRandom(Player who) {

        YamlConfiguration prize = File.getPrz();
        // nextInt needs at least one top-level key. Pack numbers start at 1, so each of Pack_1 to
        // Pack_n is as likely.
        int rnd = new Random().nextInt(prize.getKeys(false).size()) + 1; // Randomize random prize

        int i = 1;
        who.sendMessage("rnd: " + rnd + ", counter: " + i);

        // Stops at the first item number without a type, so items must be numbered from 1 with no
        // gaps.
        while (prize.getString("Pack_" + rnd + ".Items.Item_" + i + ".type") != null) { // Go through every item of the pack

            // An unknown type is skipped, but the count still moves on to the next item.
            if (Material.getMaterial(prize.getString("Pack_" + rnd + ".Items.Item_" + i + ".type")) == null) { // If player stored wrong type e.g. DIAMOND_BAR
                File.sendConsole("&cBAD TYPE IN PRIZE.YML");
                i++;
                continue;
            }

            who.sendMessage("prize!");
            // Getting item data
            Material type = Material.getMaterial(prize.getString("Pack_" + rnd + ".Items.Item_" + i + ".type"));
            int amount = prize.getInt("Pack_" + rnd + ".Items.Item_" + i + ".amount");
            String name = prize.getString("Pack_" + rnd + ".Items.Item_" + i + ".name");
            // Lore is one required string split on ';' with spaces around it dropped: "a ; b"
            // gives "a" and "b".
            String[] lore = prize.getString("Pack_" + rnd + ".Items.Item_" + i + ".lore").replaceAll(" ;", ";").replaceAll("; ", ";").split(";");


            // Finally create ItemStack and give it to the player
            ItemStack is = Item.create(type, name, lore);
            is.setAmount(amount);
            // What does not fit in the inventory is dropped at the player's feet.
            for (ItemStack left : who.getInventory().addItem(is).values()) {
                who.getWorld().dropItem(who.getLocation(), left);
            }
            who.sendMessage("prize_added!");

            i++;

        }

        who.sendMessage("end!");
        who.sendMessage(ChatColor.translateAlternateColorCodes('&', File.getMsg().getString("prefix") + File.getMsg().getString("givetoplayer")));
    }

}
