/*
 * Creates the plugin's data folder and copies config.yml, messages.yml, questions.yml and
 * prize.yml from the bundled resources when they are absent. It then loads the last three into
 * static fields that other classes read through the getters, which return null until checkFiles
 * has run.
 */
package com.weltemex.twodevsox.utils;

import com.weltemex.twodevsox.TwoDevsOX;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.configuration.file.YamlConfiguration;

public class File {

    private static YamlConfiguration msg;
    private static YamlConfiguration qst;
    private static YamlConfiguration prz;
    private static YamlConfiguration spawn;
    /**
     * Fetched once, when the class is first used.
     */
    private static TwoDevsOX plugin = TwoDevsOX.getInst();

    // Simple way to send clear console messages
    public static void sendConsole(String msg) {
        Bukkit.getConsoleSender().sendMessage(ChatColor.translateAlternateColorCodes('&', msg));
    }

    public static void checkFiles() {

        if (!plugin.getDataFolder().exists()) {
            plugin.getDataFolder().mkdir();
        }
        if (!new java.io.File(plugin.getDataFolder(), "config.yml").exists()) {
            plugin.saveDefaultConfig();
        }

        java.io.File messagesFile = new java.io.File(plugin.getDataFolder(), "messages.yml");
        java.io.File questionsFile = new java.io.File(plugin.getDataFolder(), "questions.yml");
        java.io.File prizeFile = new java.io.File(plugin.getDataFolder(), "prize.yml");

        // The replace flag is true, but the check above means only a missing file is written, so
        // edited files survive.
        if (!messagesFile.exists()) {
            plugin.saveResource("messages.yml", true);
        }

        if (!questionsFile.exists()) {
            plugin.saveResource("questions.yml", true);
        }

        if (!prizeFile.exists()) {
            plugin.saveResource("prize.yml", true);
        }

        // Each call rereads the files from disk, so calling checkFiles again picks up edits.
        msg = YamlConfiguration.loadConfiguration(messagesFile);
        qst = YamlConfiguration.loadConfiguration(questionsFile);
        prz = YamlConfiguration.loadConfiguration(prizeFile);
    }

    public static YamlConfiguration getMsg() {
        return msg;
    }

    public static YamlConfiguration getQst() {
        return qst;
    }

    public static YamlConfiguration getPrz() {
        return prz;
    }

}
