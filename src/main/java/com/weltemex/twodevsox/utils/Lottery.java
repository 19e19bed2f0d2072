package com.weltemex.twodevsox.utils;

import com.weltemex.twodevsox.TwoDevsOX;
import com.weltemex.twodevsox.events.CheckAlivePlayersEvent;

import java.util.Objects;
import java.util.Random;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

public class Lottery {

    private static Set<String> keys;
    private static int limit;

    /**
     * Draws questions without repeats. Each call adds one to the round counter. With OX.Limit 3,
     * call 3 draws the last question of the game and drops the pool, so the next ask ends it.
     */
    public static Question shuffle() { // Get random question and answer, cycle in configuration file
        limit++;
        YamlConfiguration qst = File.getQst();
        if (keys == null) {
            // Each top-level key is one question holding description and answer.
            keys = qst.getKeys(false);
        }
        int i = new Random().nextInt(keys.size());
        File.sendConsole("&6Shuffle: " + i);
        String key = keys.toArray(new String[0])[i];
        File.sendConsole("&6: " + key);
        keys.remove(key);
        // After the last question, or when the pool is empty, it is set to null: the game ends.
        if (keys.isEmpty() || limit >= TwoDevsOX.getInst().getConfig().getInt("OX.Limit")) {
            reset();
        }
        return new Question(qst.getString(key + ".description"), qst.getBoolean(key + ".answer"));
    }

    public static void reset() {
        keys = null;
    }

    private static FileConfiguration conf = TwoDevsOX.getInst().getConfig();

    public static void end() {
        reset();
        limit = 0;
        for (Player p : CheckAlivePlayersEvent.CheckAlivePlayers()) {
            Prize.giveRandom(p);
        }
        // Prizes are given at once; the teleport waits 30 ticks.
        Bukkit.getScheduler().runTaskLater(TwoDevsOX.getInst(), new Runnable() {
            @Override
            public void run() {
                for (Player p : CheckAlivePlayersEvent.CheckOxPlayers()) {
                    // Throws if OX.location.world is missing from the config.
                    p.teleport(new Location(Bukkit.getWorld(Objects.requireNonNull(conf.getString("OX.location.world"))), conf.getDouble("OX.location.x"), conf.getDouble("OX.location.y"), conf.getDouble("OX.location.z")));
                    p.sendMessage(ChatColor.translateAlternateColorCodes('&', File.getMsg().getString("end")));
                }
            }
        }, 30);
    }

    /**
     * True from the first question of a game until its last question is drawn.
     */
    public static boolean isStarted() {
        return keys != null;
    }

}
