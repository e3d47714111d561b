import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.function.BooleanSupplier;

// Starts sgTanks through the viewer stand-in, writes the tests' lands beside classic, drives the game by its handlers.
class GameDriver {
  /**
   * synchronized, as the game's threads may print while a test reads it
   */
  static final StringBuffer stdout = new StringBuffer();
  static {
    final PrintStream real = System.out;
    // each byte goes to the real output and to stdout; a test takes stdout's length before it acts
    // and searches only what follows
    System.setOut(new PrintStream(new OutputStream() {
      public void write(int b) { real.write(b); stdout.append((char) b); }
    }, true));
  }

  /**
   * four Solid walls 5 pixels thick around the 650 x 450 playground
   */
  static final String BORDER = "Solid;\nRect 0,0,650,5;\nRect 0,445,650,5;\nRect 0,0,5,450;\nRect 645,0,5,450;\n";
  // P1 faces P2 across an empty land, and one hit kills
  static final String DUEL = BORDER + "Pos1 30,225,0;\nPos2 620,225,24;\nDieAfter 1;\n";

  static File base() throws Exception {
    // lands are read from and written to the folder the game's classes were loaded from
    return new File(TanksViewer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
  }

  // a land of the tests' own: classic's pictures and the given land.xya
  static void land(String name, String text) throws Exception {
    File dir = new File(base(), "lands/" + name);
    dir.mkdirs();
    // REPLACE_EXISTING lets a land be written again on every run
    for (String picture : new String[] {"build.jpg", "ground.jpg", "border.jpg", "thumb.jpg", "logo.gif"})
      Files.copy(new File(base(), "lands/classic/" + picture).toPath(), new File(dir, picture).toPath(),
          StandardCopyOption.REPLACE_EXISTING);
    write(name + "/land.xya", text);
  }

  static void write(String path, String text) throws Exception {
    // ISO-8859-1 writes one byte per character of the land's text
    Files.write(new File(base(), "lands/" + path).toPath(), text.getBytes("ISO-8859-1"));
  }

  static tanks start(String... parameters) {
    final tanks game = TanksViewer.start(parameters);
    // the tests drive the game by its handlers: window focus must not pause it behind their back
    javax.swing.SwingUtilities.getWindowAncestor(game).setFocusableWindowState(false);
    // the game counts as started once mainThread has ended and the timer tim exists
    waitFor("the game to start", () -> !game.mainThread.isAlive() && game.tim != null);
    return game;
  }

  // loads another land the way the chooser does
  static void load(tanks game, String land) {
    game.newkind = land;
    game.actionPerformed(new ActionEvent(game.newg, 0, "New Game"));
  }

  static void pastCountDown(tanks game) {
    // 60 timer ticks are taken as the end of the count-down; keys pressed before it are not
    // awaited
    waitFor("the count-down", () -> game.timerTimes >= 60);
  }

  static void waitFor(String what, BooleanSupplier done) {
    // polled every 20 ms for up to 30 seconds; a timeout fails the test with what it waited for
    long end = System.currentTimeMillis() + 30000;
    while (!done.getAsBoolean()) {
      assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
      try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }
  }

  static void press(tanks game, int key) {
    game.keyPressed(new KeyEvent(game.play, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
  }

  static void release(tanks game, int key) {
    game.keyReleased(new KeyEvent(game.play, KeyEvent.KEY_RELEASED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
  }

  static void push(Button button) {
    button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
  }

  static void mouse(Component component, int id, int x, int y) {
    // one click, not a popup trigger; x and y are relative to the component
    component.dispatchEvent(new MouseEvent(component, id, 0, 0, x, y, 1, false));
  }

  // holds a key down until the game shows that it did its work
  static void hold(tanks game, int key, String until, BooleanSupplier done) {
    press(game, key);
    waitFor(until, done);
    release(game, key);
  }

  static String console(tanks game) {
    return game.console.text.getText();
  }

  // stops the games' timers and closes every window they opened
  static void close(tanks... games) throws InterruptedException {
    for (tanks game : games) {
      // timerIsAlive = false asks each timer to stop, and join waits up to a second for it without
      // failing
      game.timerIsAlive = false;
      game.tim.join(1000);
    }
    // every window in this JVM is disposed, those of earlier games too
    for (Window window : Window.getWindows()) window.dispose();
  }
}
