/*
 * Checks new games. F2 and the New Game button each make a new Tank for P1. With reParse on, F2
 * reads land.xya from disk again, and with paintLand on, the map is painted on the background.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class NewGameTest {
  static tanks game;

  @BeforeClass
  public static void startGame() throws Exception {
    GameDriver.land("renew", GameDriver.BORDER + "Mild;\nRect 100,100,50,50;\n");
    game = GameDriver.start("startwith=renew");
  }

  @AfterClass
  public static void closeGame() throws Exception {
    GameDriver.close(game);
  }

  @Test
  public void f2AndTheNewGameButtonStartANewGame() {
    Tank first = game.tankom;
    GameDriver.press(game, KeyEvent.VK_F2);
    GameDriver.release(game, KeyEvent.VK_F2);
    Tank second = game.tankom;
    assertNotSame(first, second);
    GameDriver.push(game.newg);
    assertNotSame(second, game.tankom);
  }

  @Test
  public void reParseReadsTheLandAgainAndPaintLandPaintsItsMapOnTheBackground() throws Exception {
    // The file now says Solid, but with reParse off F2 keeps the old map, where the rect still
    // reads Mild's 1.
    GameDriver.write("renew/land.xya", GameDriver.BORDER + "Solid;\nRect 100,100,50,50;\n");
    GameDriver.press(game, KeyEvent.VK_F2);
    GameDriver.release(game, KeyEvent.VK_F2);
    assertEquals(1, game.shadow.getValue(120, 120));
    for (mCheckBox box : new mCheckBox[] {game.reParse, game.paintLand})
      GameDriver.mouse(box, MouseEvent.MOUSE_CLICKED, 5, 5);
    GameDriver.press(game, KeyEvent.VK_F2);
    GameDriver.release(game, KeyEvent.VK_F2);
    assertEquals(6, game.shadow.getValue(120, 120));
    // After reParse, the rect reads Solid's 6 and is painted black on commonBack.
    assertEquals(0xff000000, ((BufferedImage) game.commonBack).getRGB(120, 120));
  }
}
