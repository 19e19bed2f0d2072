package org.bukkit;

import com.sk89q.worldedit.Vector;
import com.sk89q.worldedit.bukkit.WorldEditPlugin;
import com.sk89q.worldedit.regions.CuboidRegion;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.Thread.State;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for the Bukkit server and for the host that loads a plug-in (no registry serves them):
 * the world "world", the players, the WorldEdit and WorldGuard stand-ins, the plug-in whose
 * plugin.yml is on the class path, the console and a scheduler counted in ticks. main reads the
 * console lines that the README lists from standard input.
 */
public class Server {

  public final World world = new World("world");
  public final Map<String, Player> players = new LinkedHashMap<>();
  public final CommandSender console = new CommandSender("console", true);
  public final BukkitScheduler scheduler = new BukkitScheduler();
  public final PrintStream out;
  final Thread thread = Thread.currentThread();
  private final java.io.File folder;
  private final Map<String, JavaPlugin> plugins = new HashMap<>();
  private JavaPlugin plugin;

  /** Starts a server whose plug-ins keep their data under folder/plugins. */
  public Server(java.io.File folder, PrintStream out) {
    this.folder = folder;
    this.out = out;
    Bukkit.server = this;
    plugins.put("WorldEdit", new WorldEditPlugin());
    plugins.put("WorldGuard", new WorldGuardPlugin());
  }

  public static void main(String[] args) throws Exception {
    Server server = new Server(new java.io.File("."), System.out);
    server.load();
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      server.command(line);
    }
    server.disable();
    System.exit(0);
  }

  public JavaPlugin getPlugin(String name) {
    return plugins.get(name);
  }

  public void broadcastMessage(String message) {
    for (Player p : players.values()) {
      p.sendMessage(message);
    }
    console.sendMessage(message);
  }

  /**
   * Loads the plug-in as a server does: its classes in a class loader of its own, so that each load
   * starts with fresh static fields, its data folder, its commands, then onEnable.
   */
  @SuppressWarnings("unchecked")
  public void load() throws Exception {
    URL yml = getClass().getClassLoader().getResource("plugin.yml");
    Map<String, Object> desc;
    try (InputStream in = yml.openStream()) {
      desc = new Yaml().load(in);
    }
    String main = (String) desc.get("main");
    String pkg = main.substring(0, main.lastIndexOf('.') + 1);
    ClassLoader loader =
        new URLClassLoader(new URL[] {new URL(yml, ".")}, getClass().getClassLoader()) {
          @Override
          protected Class<?> loadClass(String name, boolean resolve)
              throws ClassNotFoundException {
            synchronized (getClassLoadingLock(name)) {
              Class<?> c = findLoadedClass(name);
              if (c == null && name.startsWith(pkg)) {
                c = findClass(name);
              }
              return c != null ? c : super.loadClass(name, resolve);
            }
          }
        };
    plugin = (JavaPlugin) loader.loadClass(main).getConstructor().newInstance();
    plugin.dataFolder = new java.io.File(folder, "plugins/" + desc.get("name"));
    plugin.dataFolder.getParentFile().mkdirs();
    ((Map<String, Map<String, String>>) desc.get("commands"))
        .forEach((name, c) -> plugin.commands.put(name, new Command(name, c.get("usage"))));
    plugin.onEnable();
  }

  public void disable() {
    plugin.onDisable();
  }

  /** Runs one console line; the README lists them. */
  public void command(String line) throws InterruptedException {
    String[] w = line.trim().split(" +");
    if (w[0].startsWith("/")) {
      dispatch(console, line.trim());
    } else if (w.length > 1 && w[1].startsWith("/")) {
      dispatch(players.get(w[0]), line.substring(line.indexOf('/')));
    } else if (w[0].equals("join")) {
      players.put(
          w[1], new Player(w[1], w.length > 2 && w[2].equals("op"), new Location(world, 0, 64, 0)));
    } else if (w[0].equals("move")) {
      int[] n = ints(w, 2);
      players.get(w[1]).location = new Location(world, n[0], n[1], n[2]);
    } else if (w[0].equals("wait")) {
      // A real tick takes 50 ms, time enough for the plug-in's own timer threads to do their work.
      do {
        Thread.sleep(50);
      } while (Thread.getAllStackTraces().keySet().stream()
          .anyMatch(t -> t.getName().startsWith("Timer-") && t.getState() == State.RUNNABLE));
      for (int i = 20 * Integer.parseInt(w[1]); i > 0; i--) {
        scheduler.tick();
      }
    } else if (w[0].equals("fill")) {
      int[] n = ints(w, 1);
      for (Vector at : new CuboidRegion(null, corner(n, 0), corner(n, 3))) {
        world.setBlock(at.x(), at.y(), at.z(), n[6], n.length > 7 ? n[7] : 0);
      }
    } else if (w[0].equals("block")) {
      int[] n = ints(w, 1);
      int[] block = world.getBlock(n[0], n[1], n[2]);
      out.println("block " + n[0] + " " + n[1] + " " + n[2] + " is " + block[0] + ":" + block[1]);
    } else if (w[0].equals("region")) {
      int[] n = ints(w, 2);
      ((WorldGuardPlugin) plugins.get("WorldGuard"))
          .getRegionManager(world)
          .addRegion(new ProtectedRegion(w[1], corner(n, 0), corner(n, 3)));
    } else if (w[0].equals("inv")) {
      for (ItemStack item : players.get(w[1]).getInventory().items) {
        players.get(w[1]).print("has " + item);
      }
    }
  }

  /** Runs a command typed as /NAME ARGS; a false from its executor sends the usage back. */
  private void dispatch(CommandSender sender, String typed) {
    String[] w = typed.substring(1).split(" +");
    Command c = plugin.getCommand(w[0]);
    if (!c.getExecutor().onCommand(sender, c, w[0], Arrays.copyOfRange(w, 1, w.length))) {
      sender.sendMessage(c.getUsage().replace("<command>", w[0]));
    }
  }

  private static Vector corner(int[] n, int from) {
    return new Vector(n[from], n[from + 1], n[from + 2]);
  }

  private static int[] ints(String[] words, int from) {
    return Arrays.stream(words, from, words.length).mapToInt(Integer::parseInt).toArray();
  }
}
