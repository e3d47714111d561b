/*
 * Starts the game without parameters and then with one of each kind. It checks the chosen land,
 * the tanks' starting places, the full-screen window, sound, playback time and a remapped move
 * key.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import org.junit.Test;

public class StartTest {
  @Test
  public void withoutParametersTheClassicLandIsPlayed() throws Exception {
    // Only the output printed after this point is searched, because showStatus prints to
    // System.out and GameDriver copies that into stdout.
    int printed = GameDriver.stdout.length();
    tanks game = GameDriver.start();
    try {
      assertEquals("classic", game.game);
      assertTrue(GameDriver.stdout.substring(printed).contains("Playing classic")); // the status line
      // Classic places P1 at 30,225, and P2 at x 620 facing angle 24.
      assertEquals(30, (int) game.tankom.getX());
      assertEquals(225, (int) game.tankom.getY());
      assertEquals(620, (int) game.ellen.getX());
      assertEquals(24, game.ellen.getAngle());
      GameDriver.pastCountDown(game);
    } finally {
      GameDriver.close(game);
    }
  }

  @Test
  public void parametersChooseTheLandTheKeysTheSoundAndTheFullScreen() throws Exception {
    GameDriver.land("duel", GameDriver.DUEL);
    tanks game = GameDriver.start("startwith=duel", "nosound=1", "startfullscreen=1", "p1up=I", "playbacktime=40");
    try {
      assertEquals("duel", game.game);
      assertTrue(game.fullscreen && game.pr.isFocusableWindow());
      assertSame(game.pr, game.desktop.getParent());
      assertFalse(game.tankom.soundOn || game.soundOn.getState());
      assertEquals(40, game.playBackTime);
      GameDriver.pastCountDown(game);
      GameDriver.hold(game, KeyEvent.VK_I, "P1 to move", () -> game.tankom.getX() > 40);
    } finally {
      GameDriver.close(game);
    }
  }
}
