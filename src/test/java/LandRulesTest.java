/*
 * Checks how land.xya commands become the terrain map game.shadow, and the rules that follow from
 * it: the value and speed of each terrain kind, bullets ruining Mild, race checkpoints, quest
 * treasures, the labyrinth's string form, a last command without its semicolon, a missing land and
 * a malformed number. One game is shared by all tests, and play writes each land and loads it as
 * the chooser does, so each test reads a freshly built map.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class LandRulesTest {
  static tanks game;

  @BeforeClass
  public static void startGame() {
    game = GameDriver.start();
  }

  @AfterClass
  public static void closeGame() throws Exception {
    GameDriver.close(game);
  }

  /**
   * Every land starts with BORDER's walls, so its own commands are read after them.
   */
  static void play(String land, String text) throws Exception {
    GameDriver.land(land, GameDriver.BORDER + text);
    GameDriver.load(game, land);
  }

  /**
   * Counts the cells holding value in the box from x0,y0 inclusive to x1,y1 exclusive.
   */
  static int count(int value, int x0, int y0, int x1, int y1) {
    int n = 0;
    for (int x = x0; x < x1; x++)
      for (int y = y0; y < y1; y++)
        if (game.shadow.getValue(x, y) == value) n++;
    return n;
  }

  @Test(timeout = 30000)
  public void terrainKindsAndShapesLandInTheMapWithTheirValues() throws Exception {
    play("shapes", "Mild;\nRect 20,20,30,30;\nFree;\nRect 30,30,5,5;\nSlow;\nOval 100,20,40,20;\n"
        + "Fast;\nOval 200,20,30,30;\nOval 400,200,40,1;\nHyper;\nRect 300,20,10,10;\nWater;\nRect 320,20,10,10;\n"
        + "Hill;\nRect 340,20,10,10;\nCheckpoint 3;\nRect 360,20,10,10;\n"
        + "Solid;\nPoly 400,100,500,100,450,150;\nFill 450,110;\nTrea 100,300;\nTre1 150,300;\nTre2 200,300;\n"
        + "SlowSpeed 30;\nCheckSpeed 70;\n");
    // Each entry is x, y and the expected value. The point 32,32 lies in both the Mild rect and
    // the Free rect, and reads 0, so the later shape overwrites the earlier one. The point 141,30
    // lies just past the Slow oval's 100 + 40, so it reads 0. Checkpoint 3 reads as 103, and a
    // Fill at 450,110 inside the Solid polygon gives 6.
    int[][] expected = {{22, 22, 1}, {32, 32, 0}, {120, 30, 2}, {141, 30, 0}, {215, 35, 3}, {410, 200, 3}, {305, 25, 5},
        {325, 25, 7}, {345, 25, 8}, {365, 25, 103}, {450, 120, 6}, {450, 160, 0}, {100, 300, 10},
        {110, 310, 9}, {160, 310, 11}, {210, 310, 12}};
    for (int[] point : expected)
      assertEquals("at " + point[0] + "," + point[1], point[2], game.shadow.getValue(point[0], point[1]));
    // SlowSpeed 30 gives 0.3 on Slow and CheckSpeed 70 gives 0.7 on a checkpoint, while Fast reads
    // 1.5 with no speed command.
    assertEquals(0.3f, game.shadow.getSpeed(120, 30), 0.001);
    assertEquals(0.7f, game.shadow.getSpeed(365, 25), 0.001);
    assertEquals(1.5f, game.shadow.getSpeed(215, 35), 0.001);
  }

  @Test
  public void aBulletRuinsMildButNotSolid() throws Exception {
    play("ruin", "Mild;\nRect 100,200,20,50;\nSolid;\nRect 520,200,20,50;\nPos1 30,225,0;\nPos2 620,225,24;\n");
    // Counts the Solid cells before firing, so the count after the shots can be compared with it.
    int solid = count(6, 510, 190, 550, 260);
    GameDriver.pastCountDown(game);
    GameDriver.press(game, KeyEvent.VK_CONTROL);
    GameDriver.press(game, KeyEvent.VK_SHIFT);
    // Control and Shift are taken here as P1's and P2's fire keys.
    GameDriver.waitFor("both to fire", () -> game.tankom.letfire && game.ellen.letfire);
    GameDriver.release(game, KeyEvent.VK_CONTROL);
    GameDriver.release(game, KeyEvent.VK_SHIFT);
    // The recording is counted as two characters per tick, and the wait below lets 20 more ticks
    // pass.
    int ticks = game.record.s.length() / 2;
    GameDriver.waitFor("the bullets to land", () -> game.record.s.length() / 2 > ticks + 20);
    // Cells that held Mild now hold 4, while the Solid count is unchanged.
    assertTrue(count(4, 90, 190, 130, 260) > 0);
    assertEquals(solid, count(6, 510, 190, 550, 260));
  }

  @Test
  public void passingTheCheckpointsInOrderCountsALap() throws Exception {
    // On P1's way right from x 30, it meets checkpoint 2 at x 60 before checkpoint 1 at x 100.
    play("race", "Race;\nCheckpoint 2;\nRect 60,200,10,50;\nCheckpoint 1;\nRect 100,200,10,50;\nPos1 30,225,0;\n");
    GameDriver.pastCountDown(game);
    GameDriver.hold(game, KeyEvent.VK_W, "P1 to pass the checkpoints", () -> game.tankom.getX() > 120);
    assertEquals(1, game.tankom.nowCheck);
    // In a race the test reads the lap from P2's nrofShots.
    assertEquals(1, game.ellen.nrofShots);
  }

  @Test
  public void aQuestTreasureIsCollected() throws Exception {
    play("quest", "Quest;\nTrea 80,215;\nPos1 30,225,0;\n");
    GameDriver.pastCountDown(game);
    GameDriver.hold(game, KeyEvent.VK_W, "P1 to cross the treasure", () -> game.tankom.getX() > 110);
    // Once P1 has crossed the treasure, none of its value 9 is left around 80,215.
    assertEquals(0, count(9, 80, 215, 100, 235));
    assertEquals(1, game.ellen.nrofShots);
  }

  @Test
  public void theLabyrinthReadsBackFromItsStringForm() throws Exception {
    play("maze", "GenerateLabyrinth 6,4,1,1,6,4,3,2,6,1;\n");
    // The copy is built from the first eight numbers of the land's command, so asString and
    // fromString can be compared on two separate labyrinths.
    Labyrinth copy = new Labyrinth(6, 4, 1, 1, 6, 4, 3, 2, game);
    copy.fromString(game.lb.asString());
    assertArrayEquals(game.lb.viz, copy.viz);
    assertArrayEquals(game.lb.fugg, copy.fugg);
    assertTrue(count(6, 0, 0, 650, 450) > 0);
  }

  @Test
  public void aLastCommandWithoutItsSemicolonIsStillRead() throws Exception {
    play("unended", "Mild;\nRect 20,20,30,30;\nPos1 300,200,0");
    assertEquals(1, game.shadow.getValue(22, 22));
    // The unended Pos1 is still read, placing P1 at x 300.
    assertEquals(300, game.tankom.getX(), 0.001);
  }

  @Test(timeout = 30000)
  public void aLandThatCannotBeReadIsReportedAndTheGameGoesOn() throws Exception {
    // No land is written under this name, so loading it must fail and be reported on the console,
    // while game.game still takes the name.
    GameDriver.load(game, "nosuchland");
    assertTrue(GameDriver.console(game).contains("file not found:"));
    assertEquals("nosuchland", game.game);
  }

  @Test
  public void aMalformedNumberIsReportedOnTheConsole() throws Exception {
    // The second number holds the letter O instead of a zero.
    play("typo", "Rect 10,1O,20,20;\n");
    assertTrue(GameDriver.console(game).contains("Error at cordinates:>10,1O,20,20<"));
  }
}
