/*
 * Opens each of the screens named below on one shared game and checks what it shows, and checks
 * that losing the focus stops the game's ticks until the focus comes back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

// The windows and views behind F1, F4, F5, F7, F8, the logo corner and the sound check box.
public class ScreensTest {
  static tanks game;

  @BeforeClass
  public static void startGame() {
    // p1fire=SPACE is the setting that F5's key list must show.
    game = GameDriver.start("p1fire=SPACE");
  }

  @AfterClass
  public static void closeGame() throws Exception {
    GameDriver.close(game);
  }

  @Test
  public void f4ShowsTheConsoleWithTheGamesOutput() {
    GameDriver.press(game, KeyEvent.VK_F4);
    assertTrue(game.console.isVisible());
    assertTrue(GameDriver.console(game).contains("new game"));
  }

  @Test
  public void f5ListsBothPlayersKeysAsTheParametersSetThem() {
    GameDriver.press(game, KeyEvent.VK_F5);
    assertTrue(game.buttonsWin.isVisible());
    assertTrue(game.buttonsWin.keys.getText().contains("Player 1 Fire  :SPACE"));
    assertTrue(game.buttonsWin.keys2.getText().contains("Player 2 Left  :LEFT"));
  }

  @Test
  public void theHelpWindowsButtonsDoWhatTheirKeysDo() {
    // Runs twice, so the help window's F2 button must still work after the window has been shown
    // again.
    for (int i = 0; i < 2; i++) {
      Tank before = game.tankom;
      GameDriver.press(game, KeyEvent.VK_F1);
      assertTrue(game.helpframe.isVisible());
      GameDriver.push(game.helpframe.f2);
      assertFalse(game.helpframe.isVisible());
      assertNotSame(before, game.tankom);
    }
    GameDriver.press(game, KeyEvent.VK_F1);
    GameDriver.push(game.helpframe.f11);
    assertTrue(game.netframe.isVisible());
  }

  @Test
  public void aClickOnTheLogoCornerShowsTheLandInfo() {
    // 720,490 lies below and to the right of the 650 by 450 playground, in the 750 by 520 window.
    GameDriver.mouse(game.desktop, MouseEvent.MOUSE_CLICKED, 720, 490);
    assertTrue(game.creatorFr.isVisible());
    assertTrue(game.creatorFr.text.getText().startsWith("Classic: the default land of sgTanks."));
  }

  @Test
  public void theSoundCheckBoxSwitchesBothTanksSound() {
    // Each click on the check box flips sound for both tanks together.
    GameDriver.mouse(game.soundOn, MouseEvent.MOUSE_CLICKED, 5, 5);
    assertFalse(game.tankom.soundOn || game.ellen.soundOn);
    GameDriver.mouse(game.soundOn, MouseEvent.MOUSE_CLICKED, 5, 5);
    assertTrue(game.tankom.soundOn && game.ellen.soundOn);
  }

  @Test
  public void losingTheFocusPausesTheGameAndGettingItBackResumesIt() throws Exception {
    GameDriver.pastCountDown(game);
    game.focusLost(new FocusEvent(game.play, FocusEvent.FOCUS_LOST));
    int ticks = game.record.s.length();
    Thread.sleep(300);
    // While the game is paused, no tick may be added to the recording in 300 ms.
    assertEquals(ticks, game.record.s.length());
    game.focusGained(new FocusEvent(game.play, FocusEvent.FOCUS_GAINED));
    GameDriver.waitFor("the game to go on", () -> game.record.s.length() > ticks);
  }

  @Test
  public void f8PaintsTheLandsMapAndF7ThePlayground() {
    java.awt.Graphics screen = game.pggr;
    // The playground's Graphics is swapped for one drawing into an image, so the test can read
    // pixels; finally restores it.
    BufferedImage playground = new BufferedImage(650, 450, BufferedImage.TYPE_INT_RGB);
    game.pggr = playground.getGraphics();
    try {
      GameDriver.press(game, KeyEvent.VK_F8);
      assertEquals(0xff00ff00, playground.getRGB(160, 110)); // Mild is green
      assertEquals(0xff000000, playground.getRGB(2, 200)); // Solid is black
      GameDriver.press(game, KeyEvent.VK_F7);
      // F7 paints the playground from commonBack again, so its pixel must match the background.
      assertEquals(((BufferedImage) game.commonBack).getRGB(160, 110), playground.getRGB(160, 110));
    } finally {
      game.pggr = screen;
    }
  }
}
