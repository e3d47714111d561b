/*
 * Plays local matches through the game's key handlers. On classic, W moves P1 and D turns it while
 * P2 stays where it started. On the DUEL land, holding Control fires at P2 until its single
 * allowed hit kills it, the timer stops and the console prints the match's recording.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import org.junit.Test;

public class LocalMatchTest {
  @Test
  public void p1KeysTurnAndMoveP1sTank() throws Exception {
    tanks game = GameDriver.start();
    try {
      GameDriver.pastCountDown(game);
      GameDriver.hold(game, KeyEvent.VK_W, "P1 to move", () -> game.tankom.getX() > 40);
      GameDriver.hold(game, KeyEvent.VK_D, "P1 to turn", () -> game.tankom.getAngle() != 0);
      // P2 was never driven, so it must still be at its starting x 620 and angle 24.
      assertTrue(game.ellen.getX() == 620 && game.ellen.getAngle() == 24);
    } finally {
      GameDriver.close(game);
    }
  }

  @Test
  public void theLastHitKillsTheTankStopsTheGameAndPrintsTheRecording() throws Exception {
    GameDriver.land("duel", GameDriver.DUEL);
    tanks game = GameDriver.start("startwith=duel");
    try {
      GameDriver.pastCountDown(game);
      GameDriver.hold(game, KeyEvent.VK_CONTROL, "P2 to be killed", () -> game.ellen.killed);
      GameDriver.waitFor("the game to stop", () -> !game.tim.isAlive());
      String console = GameDriver.console(game);
      // The console text is the failure message, so a miss shows what was printed.
      assertTrue(console, console.contains("the recording of this match is:\n@"));
      assertFalse(game.tankom.killed);
      assertEquals(0, game.shot2.value); // the counter of hits left
      // The recording line is one run of capital letters between @ signs and must hold at least
      // one B.
      assertTrue(console.matches("(?s).*\n@[A-Z]*B[A-Z]*@\n.*"));
    } finally {
      GameDriver.close(game);
    }
  }
}
