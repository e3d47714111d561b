/*
 * Drives the land editor that F6 opens on the classic land: the palette, the rect and poly tools
 * on the playground, the exported text with its mirror, the try button, help and the treasure
 * size. The editor is opened once for the whole class and stays open, so a test that changes its
 * text puts the land's text back with setText.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class EditorTest {
  static tanks game;
  static EditorFrame editor;

  @BeforeClass
  public static void openEditor() {
    game = GameDriver.start();
    GameDriver.press(game, KeyEvent.VK_F6);
    editor = game.editorWin;
  }

  @AfterClass
  public static void closeGame() throws Exception {
    // The editor is closed through a closing event before GameDriver disposes the windows, so the
    // editor's own close handling runs first.
    editor.dispatchEvent(new WindowEvent(editor, WindowEvent.WINDOW_CLOSING));
    GameDriver.close(game);
  }

  @Test
  public void aRectDrawnOnThePlaygroundIsExportedWithItsMirror() {
    assertEquals(game.reader.st, editor.text.getText());
    // Clicks on the palette only hit the right cell once its image has loaded, and getHeight
    // returns -1 until the height is known.
    GameDriver.waitFor("the palette", () -> editor.fillim.getHeight(editor) == 50);
    // Palette cells are 50 wide and start at x 10, so 10 + 5 * 50 + 25 = 285 is the middle of the
    // sixth cell.
    GameDriver.mouse(editor, MouseEvent.MOUSE_CLICKED, 10 + 5 * 50 + 25, 460); // the palette's Solid
    GameDriver.push(editor.rect);
    // A click sets the first corner, and a move then a click set the second. From 100,100 to
    // 200,150 gives width 101 and height 51, because both end points count.
    GameDriver.mouse(game.PlayGround, MouseEvent.MOUSE_CLICKED, 100, 100);
    GameDriver.mouse(game.PlayGround, MouseEvent.MOUSE_MOVED, 200, 150);
    GameDriver.mouse(game.PlayGround, MouseEvent.MOUSE_CLICKED, 200, 150);
    assertEquals("Rect 100,100,101,51;\n", editor.actual.getText());
    // The mirror turns the rect about the centre of the 650 by 450 land: 650 - 100 - 101 = 449 and
    // 450 - 100 - 51 = 299.
    assertEquals("Rect 449,299,101,51;\n", editor.mirror.getText());
    assertTrue(editor.text.getText().endsWith("Solid;\nRect 100,100,101,51;\nRect 449,299,101,51;\n"));
    GameDriver.push(editor.tryer);
    // After tryer, 150,120 lies in the drawn rect and 500,320 lies in its mirror, so both read
    // Solid's 6, while 250,120 lies outside both and reads 0.
    assertEquals(6, game.shadow.getValue(150, 120));
    assertEquals(6, game.shadow.getValue(500, 320));
    assertEquals(0, game.shadow.getValue(250, 120));
  }

  @Test
  public void eachClickIsTakenOnceAfterASecondToolOrAPolygonEndedByF6() {
    GameDriver.waitFor("the palette", () -> editor.fillim.getHeight(editor) == 50);
    GameDriver.push(editor.rect);
    // The rect tool is chosen twice, so the clicks below show whether it now answers each click
    // only once.
    GameDriver.push(editor.rect);
    GameDriver.mouse(game.PlayGround, MouseEvent.MOUSE_CLICKED, 100, 100);
    GameDriver.mouse(game.PlayGround, MouseEvent.MOUSE_MOVED, 200, 150);
    GameDriver.mouse(game.PlayGround, MouseEvent.MOUSE_CLICKED, 200, 150);
    String text = editor.text.getText();
    GameDriver.mouse(game.PlayGround, MouseEvent.MOUSE_CLICKED, 10 + 5 * 50 + 25, 445); // the palette's place
    // A click after the rect is finished must not add anything to the text.
    assertEquals(text, editor.text.getText());
    GameDriver.push(editor.poly);
    for (int[] point : new int[][] {{100, 100}, {200, 100}, {150, 150}}) {
      GameDriver.mouse(game.PlayGround, MouseEvent.MOUSE_MOVED, point[0], point[1]);
      GameDriver.mouse(game.PlayGround, MouseEvent.MOUSE_CLICKED, point[0], point[1]);
    }
    // F6 sent straight to the editor ends the three-point polygon.
    editor.keyPressed(new KeyEvent(game.PlayGround, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F6, KeyEvent.CHAR_UNDEFINED));
    assertEquals("Poly 100,100,200,100,150,150;\n", editor.actual.getText());
    GameDriver.mouse(editor, MouseEvent.MOUSE_CLICKED, 10 + 5 * 50 + 25, 460); // the palette's Solid
    // Choosing Solid from the palette appends the kind after the polygon and its mirror.
    assertTrue(editor.text.getText().endsWith(editor.mirror.getText() + "Solid;\n"));
    // The land's text is put back for the other tests.
    editor.setText(game.reader.st);
  }

  @Test
  public void helpShowsTheSelectedElementsPage() {
    for (int i = 0; i < editor.elements.getItemCount(); i++)
      if (editor.elements.getItem(i).equals("DieAfter 5;")) editor.elements.select(i);
    GameDriver.push(editor.help);
    assertTrue(editor.helptext.isVisible());
    assertTrue(editor.helptext.text.getText().startsWith("DieAfter n;\n\nA tank explodes after n hits"));
    // With nothing selected, help must report that there is no element.
    editor.elements.deselect(editor.elements.getSelectedIndex());
    GameDriver.push(editor.help);
    assertEquals("There is no selected element !", editor.helptext.text.getText());
  }

  @Test
  public void aTreasureSizeThatIsNotANumberFallsBackToTheLands() {
    // The text "big" is not a number, so the treasure button has to fall back to the land's
    // treasureW of 20.
    editor.twt.setText("big");
    GameDriver.push(editor.treas);
    assertEquals(game.reader.treasureW, editor.tw);
    assertEquals("20", editor.twt.getText());
    editor.keyPressed(new KeyEvent(game.PlayGround, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F6, KeyEvent.CHAR_UNDEFINED));
    assertTrue(editor.thisWindow);
  }
}
