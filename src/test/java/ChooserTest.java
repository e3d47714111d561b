/*
 * Checks the land chooser that F3 opens. It lists classic and a second land written beside it, a
 * click on a thumbnail loads that land and hides the chooser, Esc closes it, and it will not open
 * while the editor is open. All tests share one game, so each one opens the chooser itself and
 * closes whatever it opened.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ChooserTest {
  static tanks game;

  @BeforeClass
  public static void startGame() throws Exception {
    // The land holds only BORDER's four solid walls, which is enough for it to be listed and
    // loaded.
    GameDriver.land("second", GameDriver.BORDER);
    game = GameDriver.start("land1=second");
  }

  @AfterClass
  public static void closeGame() throws Exception {
    GameDriver.close(game);
  }

  @Test
  public void f3ShowsTheLandsAndAClickOnAThumbnailLoadsThatLand() {
    GameDriver.press(game, KeyEvent.VK_F3);
    assertTrue(game.chooser.isVisible());
    assertEquals("classic", game.chooser.ar[0]);
    assertEquals("second", game.chooser.ar[1]);
    // Paints the chooser once before the click, since the test sends the event without waiting for
    // the screen to paint it.
    game.chooser.paint(game.chooser.getGraphics());
    // The point 200,50 is taken to be on the second thumbnail, which is why "second" is the land
    // expected afterwards.
    GameDriver.mouse(game.chooser, MouseEvent.MOUSE_CLICKED, 200, 50);
    assertFalse(game.chooser.isVisible());
    assertEquals("second", game.game);
  }

  @Test
  public void draggingTheScrollerWithFewerLandsThanARowKeepsTheView() {
    GameDriver.press(game, KeyEvent.VK_F3);
    game.chooser.paint(game.chooser.getGraphics());
    // With two lands, a drag to y 300 has no further row to scroll to, so start must stay 0.
    GameDriver.mouse(game.chooser.scroll, MouseEvent.MOUSE_DRAGGED, 10, 300);
    assertEquals(0, game.chooser.start);
    GameDriver.press(game, KeyEvent.VK_ESCAPE);
  }

  @Test
  public void escClosesTheChooser() {
    GameDriver.press(game, KeyEvent.VK_F3);
    assertTrue(game.openedChooser);
    GameDriver.press(game, KeyEvent.VK_ESCAPE);
    // The game's flag and the window are checked together, so Esc has to clear openedChooser as
    // well as hide the window.
    assertFalse(game.openedChooser || game.chooser.isVisible());
  }

  @Test
  public void theChooserDoesNotOpenWhileTheEditorIsOpen() {
    GameDriver.press(game, KeyEvent.VK_F6);
    try {
      GameDriver.press(game, KeyEvent.VK_F3);
      assertFalse(game.openedChooser);
      assertTrue(GameDriver.console(game).contains("The Editor Frame is opened! You must close it before you change the land !"));
    } finally {
      // The editor is closed in finally so that later tests in this class do not find it open and
      // the chooser refusing to open.
      game.editorWin.dispatchEvent(new WindowEvent(game.editorWin, WindowEvent.WINDOW_CLOSING));
    }
  }
}
