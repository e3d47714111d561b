import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import org.junit.Test;

public class LocalMatchTest {
  @Test
  public void p1KeysTurnAndMoveP1sTank() throws Exception {
    tanks game = GameDriver.start();
    try {
      GameDriver.pastCountDown(game);
      GameDriver.press(game, KeyEvent.VK_W);
      GameDriver.waitFor("P1 to move", () -> game.tankom.getX() > 40);
      GameDriver.release(game, KeyEvent.VK_W);
      GameDriver.press(game, KeyEvent.VK_D);
      GameDriver.waitFor("P1 to turn", () -> game.tankom.getAngle() != 0);
      GameDriver.release(game, KeyEvent.VK_D);
      assertTrue(game.ellen.getX() == 620 && game.ellen.getAngle() == 24);
    } finally {
      GameDriver.close(game);
    }
  }

  @Test
  public void theLastHitKillsTheTankStopsTheGameAndPrintsTheRecording() throws Exception {
    GameDriver.land("duel", GameDriver.BORDER + "Pos1 30,225,0;\nPos2 620,225,24;\nDieAfter 1;\n");
    tanks game = GameDriver.start("startwith=duel");
    try {
      GameDriver.pastCountDown(game);
      GameDriver.press(game, KeyEvent.VK_CONTROL);
      GameDriver.waitFor("P2 to be killed", () -> game.ellen.killed);
      GameDriver.release(game, KeyEvent.VK_CONTROL);
      GameDriver.waitFor("the game to stop", () -> !game.tim.isAlive());
      String console = GameDriver.console(game);
      assertTrue(console, console.contains("the recording of this match is:\n@"));
      assertFalse(game.tankom.killed);
      assertTrue(console.matches("(?s).*\n@[A-Z]*B[A-Z]*@\n.*"));
    } finally {
      GameDriver.close(game);
    }
  }
}
