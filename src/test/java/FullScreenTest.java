/*
 * Checks that F9 moves the game's desktop into the focusable full-screen window pr, and that a
 * second F9 puts it back into the game and hides pr.
 */
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import org.junit.Test;

public class FullScreenTest {
  @Test
  public void f9MovesTheGameToTheFullScreenWindowAndBack() throws Exception {
    tanks game = GameDriver.start();
    try {
      GameDriver.press(game, KeyEvent.VK_F9);
      assertSame(game.pr, game.desktop.getParent());
      assertTrue(game.pr.isVisible() && game.pr.isFocusableWindow());
      GameDriver.press(game, KeyEvent.VK_F9);
      assertSame(game, game.desktop.getParent());
      assertFalse(game.pr.isVisible());
    } finally {
      GameDriver.close(game);
    }
  }
}
