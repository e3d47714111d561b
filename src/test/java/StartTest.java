import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {
  @Test
  public void withoutParametersTheClassicLandIsPlayed() throws Exception {
    tanks game = GameDriver.start();
    try {
      assertEquals("classic", game.game);
      assertTrue(GameDriver.stdout.toString().contains("Playing classic"));
      assertEquals(30, (int) game.tankom.getX());
      assertEquals(225, (int) game.tankom.getY());
      assertEquals(620, (int) game.ellen.getX());
      assertEquals(24, game.ellen.getAngle());
      GameDriver.pastCountDown(game);
    } finally {
      GameDriver.close(game);
    }
  }
}
