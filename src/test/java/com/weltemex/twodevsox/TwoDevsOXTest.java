/*
 * Drives the OX plug-in end to end by feeding console lines to a server and checking the text that
 * players and the console receive. A test may call run several times on the same temporary folder,
 * so files written on one enable can be edited and are read again on the next. A wait of N seconds
 * is 20·N scheduler ticks, and marker lines such as block 0 0 0 split the output into phases.
 */
package com.weltemex.twodevsox;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Plays the plug-in on the server stand-in as the README's start command does: console lines in,
 * what players and console get out. The OX location is 10 64 0; a joins as op, b does not.
 */
class TwoDevsOXTest {

  /** The doorway, the event area and its sides, a on the true side and b on the false side. */
  private static final String ARENA =
      "fill 15 64 -1 15 66 1 98\nregion ox 5 60 -10 30 70 10\nregion ox_o 20 60 -10 30 70 -2\n"
          + "region ox_x 20 60 2 30 70 10\njoin a op\njoin b\nmove a 25 64 -5\nmove b 25 64 5\n";
  /**
   * The chat prefix of the plug-in's messages, with its colour codes already in section-sign form.
   */
  private static final String PREFIX = "\u00a76[OX] \u00a7r";

  @TempDir Path dir;

  /**
   * Each load uses a new class loader, so plug-in statics start fresh while the data folder under
   * dir persists between calls.
   */
  private String run(String lines) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    Server server = new Server(dir.toFile(), new PrintStream(out, true, UTF_8));
    server.load();
    // An empty script splits into one empty line, which the command runner ignores, so run("")
    // only enables and disables the plug-in to write its default files.
    for (String line : lines.split("\n")) {
      server.command(line);
    }
    server.disable();
    return out.toString(UTF_8);
  }

  /** Replaces text in a file of the plug-in's data folder, pairs of old and new. */
  private void edit(String file, String... pairs) throws Exception {
    Path path = dir.resolve("plugins/TwoDevsOX/" + file);
    String text = Files.readString(path);
    // Pairs are taken two at a time, so an odd count runs past the end; String.replace changes
    // every occurrence.
    for (int i = 0; i < pairs.length; i += 2) {
      text = text.replace(pairs[i], pairs[i + 1]);
    }
    Files.writeString(path, text);
  }

  /**
   * Counts non-overlapping occurrences: the limit of -1 keeps trailing empty pieces, so
   * count("a|b|", "|") gives three pieces and returns 2.
   */
  private static int count(String text, String part) {
    return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
  }

  @Test
  void enablingWritesTheFilesAndKeepsAnEditedOne() throws Exception {
    run("");
    for (String file : new String[] {"config.yml", "messages.yml", "questions.yml", "prize.yml"}) {
      assertTrue(Files.exists(dir.resolve("plugins/TwoDevsOX/" + file)), file);
    }
    // The second run showing the edited text proves that enabling keeps an existing file.
    edit("messages.yml", "is not open to join", "is closed");
    assertTrue(run("join b\nb /event").contains("[b] " + PREFIX + "The OX event is closed."));
  }

  @Test
  void eventJoinsOnlyWhileJoiningIsOpenAndShowsUsage() throws Exception {
    // wait 29 keeps b inside the 30-second countdown so its /event joins; after wait 150 joining
    // is closed again, hence two closed replies for b.
    String out =
        run("join a op\njoin b\nb /event\na /event\na /event start\nwait 29\nb /event\n"
            + "wait 150\nb /event\na /event go\n/event");
    String closed = PREFIX + "The OX event is not open to join.";
    assertEquals(2, count(out, "[b] " + closed));
    assertEquals(1, count(out, "[b] teleported to 10 64 0\n[b] " + PREFIX + "You joined"));
    assertEquals(1, count(out, "[a] " + closed));
    assertEquals(2, count(out, "[a] \u00a76/event start \u00a7r- start the OX event"));
    assertEquals(2, count(out, "[b] /event [start|stop]"));
    assertTrue(out.contains("[console] /event [start|stop]"));
  }

  @Test
  void startCountsDownOpensTheDoorwayAndAsksTheFirstQuestion() throws Exception {
    // The one-second waits bracket the doorway: block 98 at 58 seconds after the first start, air
    // by 59, still air at 178, filled again by 179. c stays at 0 64 0, outside the ox region, so
    // it gets no boss bar.
    String out =
        run(ARENA + "join c\na /event start\nwait 25\na /event start\nwait 33\nblock 15 65 0\n"
            + "wait 1\nblock 15 65 0\n"
            + "wait 119\nblock 15 64 1\nwait 1\nblock 15 64 1\na /event start");
    assertTrue(out.contains("[b] " + PREFIX + "The OX event starts in 30 sec"));
    for (int i = 10; i > 0; i--) {
      assertTrue(out.contains("[console] " + PREFIX + "The OX event starts in " + i + "\n"));
    }
    assertTrue(out.contains(PREFIX + "The OX event is starting!"));
    assertTrue(out.contains("is 98:0\n[a] " + PREFIX + "The doorway to the arena is open for 2"));
    assertTrue(out.contains("block 15 65 0 is 0:0\nblock 15 64 1 is 0:0"));
    assertTrue(out.contains("[b] " + PREFIX + "The doorway is closed"));
    assertTrue(out.contains("[b] boss bar: ") && out.contains("block 15 64 1 is 98:0"));
    assertFalse(out.contains("[c] boss bar"));
    assertEquals(2, count(out, "[a] " + PREFIX + "The OX event is already running."));
    assertTrue(out.endsWith("[a] " + PREFIX + "The OX event is already running.\n"));
  }

  @Test
  void roundsSendTheWrongSideBackAndNeverRepeatAQuestion() throws Exception {
    run("");
    edit("questions.yml", "false", "true");
    // With every answer true, b on the false side is sent back and a survives every question; the
    // marker at 188 seconds shows a's last bar is removed later.
    String out = run(ARENA + "a /event start\nwait 188\nblock 0 0 0\nwait 72");
    assertTrue(out.indexOf("[a] boss bar gone:") > out.indexOf("block 0 0 0"));
    assertTrue(out.contains("[b] teleported to 10 64 0\n[b] \u00a7cWrong side, you are out!"));
    assertEquals(1, count(out, "out!"));
    String[] bars = out.lines().filter(l -> l.startsWith("[a] boss bar: ")).toArray(String[]::new);
    // Five distinct titles over five bars means each of the five questions is asked once.
    assertEquals(5, java.util.Arrays.stream(bars).distinct().count());
    assertEquals(5, bars.length);
    assertEquals(5, count(out, "[a] boss bar gone:"));
  }

  @Test
  void survivorsWinAPackAndEveryoneIsBroughtBack() throws Exception {
    run("");
    edit("questions.yml", "false", "true");
    edit("config.yml", "Limit: 5", "Limit: 1");
    edit("prize.yml", "EMERALD", "EMERALDS");
    // EMERALDS matches no Material, so that pack is reported as bad, and a's only item comes from
    // one of the other two packs.
    String out = run(ARENA + "a /event start\nwait 200\ninv a\ninv b");
    assertTrue(out.contains("[console] \u00a7cBAD TYPE IN PRIZE.YML"));
    assertTrue(out.matches("(?s).*\\[a] has (3 DIAMOND|2 GOLDEN_APPLE) '\u00a7.OX .*"));
    assertEquals(1, count(out, "[a] has"));
    assertTrue(out.contains("[a] " + PREFIX + "You won a prize pack!\n"));
    assertFalse(out.contains("[b] " + PREFIX + "You won"));
    String over = "\u00a76The OX event is over, thanks for playing!";
    assertTrue(out.contains("[a] teleported to 10 64 0\n[a] " + over));
    assertTrue(out.contains("[b] teleported to 10 64 0\n[b] " + over));
  }

  @Test
  void stopEndsARunningGameAndOnlyThat() throws Exception {
    // The first stop precedes any start, so its reply is the first line printed; the second comes
    // at 180 seconds, just after the doorway closes, while both players are still on the field.
    String out = run(ARENA + "a /event stop\na /event start\nwait 180\na /event stop\nwait 2");
    assertTrue(out.startsWith("[a] " + PREFIX + "No OX event is running.\n"));
    assertTrue(out.contains("[a] " + PREFIX + "You won a prize pack!"));
    assertTrue(out.contains("[b] " + PREFIX + "You won a prize pack!"));
    assertTrue(out.contains("[b] teleported to 10 64 0\n[b] \u00a76The OX event is over, thanks"));
  }

  @Test
  void theEventStartsByItselfWhenItsMomentHasPassed() throws Exception {
    run("");
    // Moving the moment to Day 1, Hour 0, Minute 0 starts the countdown with no command; the
    // second run checks that a manual start leaves one start announcement.
    edit("config.yml", "Day: 7", "Day: 1", "Hour: 23", "Hour: 0", "Minute: 59", "Minute: 0");
    String out = run("wait 30");
    assertEquals(2, count(out, "[console] " + PREFIX + "The OX event is starting!"));
    assertTrue(out.contains("[console] " + PREFIX + "The OX event starts in 30 sec"));
    assertTrue(out.contains("[console] " + PREFIX + "The OX event starts in 1\n"));
    out = run("join a op\na /event start\nwait 30");
    assertEquals(1, count(out, "[console] " + PREFIX + "The OX event is starting!"));
  }

  @Test
  void aGameEndsAfterItsLimitAndTheNextOneAsksTheFullCount() throws Exception {
    run("");
    edit("config.yml", "Limit: 5", "Limit: 2");
    Files.writeString(dir.resolve("plugins/TwoDevsOX/questions.yml"),
        "q1: {description: one, answer: true}\nq2: {description: two, answer: true}\n"
            + "q3: {description: three, answer: true}\n");
    // The marker splits the output per game, and a is moved back onto the true side because each
    // game ends by teleporting everyone to 10 64 0.
    String game = "a /event start\nwait 300\nblock 0 0 0\nmove a 25 64 -5\n";
    String[] out = run(ARENA + game + game).split("block 0 0 0 is 0:0");
    for (int i = 0; i < 2; i++) {
      // With three questions and a limit of two, the second game still shows two bars.
      assertEquals(2, count(out[i], "[a] boss bar: "));
      assertEquals(1, count(out[i], "[a] " + PREFIX + "You won a prize pack!"));
    }
  }

  @Test
  void everyPrizePackCanBeWon() throws Exception {
    StringBuilder lines = new StringBuilder(ARENA + "a /event start\nwait 180\n");
    // Twenty players placed on the true side after the doorway closes all win at the stop, giving
    // enough prize draws for values 1 and 2 to appear.
    for (int i = 0; i < 20; i++) {
      lines.append("join p").append(i).append("\nmove p").append(i).append(" 25 64 -5\n");
    }
    String out = run(lines + "a /event stop");
    assertTrue(out.contains("[p0] rnd: ") && out.contains("rnd: 1,") && out.contains("rnd: 2,"));
  }
}
