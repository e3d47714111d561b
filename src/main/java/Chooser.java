/*
 * Shows land names as a scrollable grid of thumbnails with Up and Down buttons and a side scroll
 * bar, and starts a new game with the clicked land. Names are added with adds, each thumbnail is
 * fetched the first time its cell is painted, and start is the index of the first name shown. The
 * buttons, changed and drag events move start by whole rows of four.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.net.MalformedURLException;
import java.net.URL;

class Chooser 
extends Canvas
implements MouseListener, MouseMotionListener 
{ 
    Scroller scroll;
    
    int visibles;
    
    public Chooser(int num, tanks p) 
    {
		  // Holds at most num names; adds does not grow the array.
		  ar = new String[num]; 
      parent = p;
      scroll = new Scroller(this);
      scroll.setVisible(false);
      p.desktop.add(scroll);
      scroll.setBounds(680,50,20,450);
	}
	
	public void adds(String s) {
	  ar[nr++] = s;
	} 
	
	/**
	 * Mouse listeners are attached only while the chooser is shown, so a hidden chooser ignores
	 * clicks; the scroll bar follows the same visibility.
	 */
	public void setVisible(boolean b) {
	  super.setVisible(b); 
    scroll.setVisible(b);
    if(b) {
      addMouseListener(this);
      addMouseMotionListener(this);
    } else {
      removeMouseListener(this);
      removeMouseMotionListener(this);
    }
	}
	
	public void print() {
	  for(int i = 0; i < nr; i++)
      parent.out(ar[i]);
	}
	
	private void showButton(Graphics g, Rectangle r, String s) {
  
    int lx = r.x;
    int ly = r.y;
    int lw = r.width;
    int lh = r.height;

    g.setColor(Color.gray);
    g.fill3DRect(lx,ly,lw,lh,true);
    g.setColor(Color.black);
    g.drawString(s,lx + lw/2 - g.getFontMetrics().stringWidth(s)/2
                ,ly + lh/2 + g.getFontMetrics().getHeight()/2);
  }
  
	public void paint(Graphics g) {
  
    // The thumbnail cache is sized by nr at the first paint, so all names must be added before the
    // chooser is first painted.
    if(ims==null)
      ims = new Image[nr];
    
    g.setColor(Color.gray);
    g.fillRect(0,0,w,h);
    
    showButton(g,down,"Down");
    showButton(g,up,"Up");
    
    
	  for(int t = start;t < nr; t++)
	  {
      int i = t - start;
	    // With w/iw = 4 columns this reduces to x = 5 + 159*(i%4) and y = 5 + 135*(i/4); cell 5
	    // sits at x 164, y 140. Only three rows pass the bounds check below, so at most 12 cells
	    // show.
	    int x = left + iw*i%(iw*(w/iw))+i%(w/iw)*hspace;
	    int y = top + iw*i/(iw*(w/iw))*ih+i/(w/iw)*vspace;
	    if(x+iw < w && y +ih < h) {
        // Ends as the cell index of the last name drawn, which mouseClicked uses both for the Down
        // test and as the selection limit.
        visibles = i;
        if(ims[t]==null) {
          try {
            imSRC = new URL(parent.getCodeBase(),"lands/"+ar[t]+"/thumb.jpg");
          } catch(MalformedURLException p) {} 
          try {
            ims[t] = parent.fetchImage(imSRC,0);
          } catch(Exception p) {}
        }
        g.drawImage(ims[t],x,y,iw,ih,parent);
        g.setColor(Color.white);
        g.drawString(ar[t],x+iw/2-g.getFontMetrics().stringWidth(ar[t])/2,y+ih+g.getFontMetrics().getHeight());
	    }
    }
    
    // Passes about nr/4 rows in all and the 3 rows that fit (450/135) to the scroll bar.
    scroll.setData(nr/(w/(iw+hspace)),h/(ih+vspace));
    Graphics sg = scroll.getGraphics();
    scroll.paint(sg);
    sg.dispose();
	}
  
  public void mouseClicked(MouseEvent ev) {
  	int mx = ev.getX(),my = ev.getY();
    // Column and row come from the 159 by 135 cell pitch; a click at (200,160) gives column 1, row
    // 1 and ord = 5 + start.
    int vx = (mx-left)/(iw+hspace), rx = (mx-left)%(iw+hspace);
    int vy = (my-top)/(ih+vspace), ry = (my-top)%(ih+vspace);
    int ord = vy*(w/iw)+vx+start;
    
    // Down moves one row only while names lie beyond the last visible cell.
    if(down.inside(mx,my) && nr > visibles+start+1) {
      start += w/iw;
      paint(getGraphics());
    return;
    }
    
    if(up.inside(mx,my) && start > 0) {
      start -= w/iw;
      paint(getGraphics());
    return;
    }
    
    // A remainder past the thumbnail, in the gap or label strip, or an index past the last drawn
    // name means no selection.
    if(rx > iw || ry > ih || ord > visibles+start) ord = -1;
    if(ord!=-1) {
      // The escape press goes to the parent before the new land name is set and the New Game
      // action fires.
      parent.keyPressed(new KeyEvent(parent.play,0,0,0,KeyEvent.VK_ESCAPE));
      parent.newkind = ar[ord];
      parent.clientChoose = false;
      parent.actionPerformed(new ActionEvent(parent.play,0,"New Game"));
    }
  }

  public void mousePressed(MouseEvent ev) {}

  public void mouseReleased(MouseEvent ev) {}

  public void mouseEntered(MouseEvent ev) {}

  public void mouseExited(MouseEvent ev) {}

  public void mouseMoved(MouseEvent ev) {}

  /**
   * Dragging repeats the click logic, so dragging over a button keeps scrolling.
   */
  public void mouseDragged(MouseEvent ev) {
    mouseClicked(ev);
  }
  
  public void changed(int pos) {
    // Turns a scroll position into a first index of pos*4, accepted only within 0 to nr-4.
    if(start != pos*(w/(iw+hspace))) {
      int s = pos*(w/(iw+hspace));
      if(s >= 0 && s <= nr-w/(iw+hspace)) {
        repaint();
        start = s;
      }
    }
  }
	
	final int zoom=100,iw = 144,ih = 100;
  int w=650,h=450;

  final int left=5,top=5,hspace=15,vspace=35;
  int bottom,start;
  
  Rectangle down = new Rectangle(200,405,100,40);
  Rectangle up = new Rectangle(350,405,100,40);
    
  Image[] ims;
  
  tanks parent;
  String[] ar;URL imSRC;
	Image im; int nr;
}
