/*
 * Records a short DUEL match, writes its recording to match.rec in the land's folder and replays
 * it from the F10 selector. The replay must print the same recording and end with P2 killed and P1
 * at the same x.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import org.junit.Test;

public class PlaybackTest {
  static String recording(tanks game) {
    GameDriver.waitFor("the match to end", () -> !game.tim.isAlive());
    // Takes the single line that follows the recording's heading on the console.
    return GameDriver.console(game).split("the recording of this match is:\n")[1].split("\n")[0];
  }

  @Test
  public void aRecordedMatchIsReplayedToTheSameEnd() throws Exception {
    // The PlayBack command names the file that the selector is expected to list.
    GameDriver.land("replay", GameDriver.DUEL + "PlayBack match.rec;\n");
    tanks game = GameDriver.start("startwith=replay");
    try {
      GameDriver.pastCountDown(game);
      GameDriver.hold(game, KeyEvent.VK_W, "P1 to move", () -> game.tankom.getX() > 60);
      GameDriver.hold(game, KeyEvent.VK_CONTROL, "P1 to fire", () -> game.tankom.letfire);
      String played = recording(game);
      float x = game.tankom.getX();
      // substring(1) drops the leading @ from the printed line before it is saved.
      GameDriver.write("replay/match.rec", played.substring(1));

      GameDriver.press(game, KeyEvent.VK_F10);
      assertTrue(game.selectorF.isVisible());
      assertEquals("match.rec", game.selectorF.list.getItem(0));
      game.selectorF.list.dispatchEvent(new ActionEvent(game.selectorF.list, ActionEvent.ACTION_PERFORMED, "match.rec"));
      assertTrue(game.playerPlaying);
      assertEquals(played, recording(game));
      assertTrue(game.ellen.killed);
      // A delta of 0 asks for exactly the same float position.
      assertEquals(x, game.tankom.getX(), 0);
    } finally {
      GameDriver.close(game);
    }
  }
}
