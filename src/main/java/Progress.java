/*
 * Covers the whole screen with a black window on the given frame. Each paint re-reads the screen
 * size, resizes the window, centres the parent's desktop and draws a white close box at the top
 * right. A click inside that box calls parent.gotoBrowser.
 */
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

//Full-screen black window with a close box that returns to the browser

class Progress extends Window implements MouseListener
{
  /**
   * Side length in pixels of the close box.
   */
  int s = 15;
  int mx;
  int my;
  tanks parent;

  public Progress(Frame f, tanks parent)
  {
	  super(f);
	  this.parent = parent;
      this.setBounds(0, 0,
      Toolkit.getDefaultToolkit().getScreenSize().width,
      Toolkit.getDefaultToolkit().getScreenSize().height);
      setBackground(Color.black);
      setVisible(true);

    	addMouseListener(this);
      mx = Toolkit.getDefaultToolkit().getScreenSize().width;
      my = Toolkit.getDefaultToolkit().getScreenSize().height;
    }

    public void paint(Graphics g) //paints the close box that returns to the browser
    {

      mx = Toolkit.getDefaultToolkit().getScreenSize().width;
      my = Toolkit.getDefaultToolkit().getScreenSize().height;
      setBackground(Color.black);
      this.setBounds(0, 0, mx, my);
      // Centres the desktop: a 1024-wide screen with mywidth 800 gives x = 112.
      if(isVisible()) parent.desktop.setBounds((mx-parent.mywidth)/2, (my-parent.myheight)/2, parent.mywidth, parent.myheight);
      g.setColor(Color.white);
      g.drawRect(mx-s-1, 0, s, s);
      g.drawLine(mx-s+2, 3, mx-3, s-3);
      g.drawLine(mx-s+2, s-3, mx-3, 3);
    }

    public void mouseEntered(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mousePressed(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) {}
  public void mouseClicked(MouseEvent e) {
      // Uses the mx stored by the last paint, so the hit area follows the current screen width.
      if(new Rectangle(mx-s, 0, s, s).inside(e.getX(), e.getY()))
      parent.gotoBrowser();
  }
}
