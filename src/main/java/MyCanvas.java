import java.awt.Canvas;
import java.awt.Graphics;

//Canvas that paints both tanks and, when the game is not running, the suspend screen
class MyCanvas extends Canvas
{
  tanks parent;

  public MyCanvas(tanks mparent)
  {
      super();
      parent = mparent;
  }

  /**
   * The suspend screen is requested last, so it is drawn after both tanks.
   */
  public void paint(Graphics g)
  {
      if(parent.tankom != null) parent.tankom.paintIt(g);
      if(parent.ellen != null) parent.ellen.paintIt(g);
      if(!parent.runGame) parent.paintSuspend(true);
  }
}
