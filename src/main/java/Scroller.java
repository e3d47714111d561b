/*
 * Gray canvas showing a raised thumb rectangle. Dragging moves the thumb to the pointer's y and
 * reports a row index to the Chooser through changed, scaled from the canvas height to rows.
 */
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

// Canvas used for scrolling
class Scroller extends Canvas implements MouseMotionListener, MouseListener {
	public Scroller(Chooser i) {
		addMouseMotionListener(this);
		addMouseListener(this);
		ch = i;
		setBackground(Color.gray);
	}

	public void paint(Graphics g) {
		g.setColor(Color.gray);
		g.fill3DRect(tx, ty, tw, th, true);
	}

	/**
	 * The thumb width is copied from the current canvas width, so this should be called once the
	 * canvas has been sized.
	 */
	public void setData(int i, int size) {
		rows=i;
		show=size;
		tw=getSize().width;
	}
	

	public void mouseMoved(MouseEvent m) {}
	
	public void mouseDragged(MouseEvent m) {
		ty=m.getY();
		// Maps the pointer to a row: with rows 50, height 200 and y 100, it passes 25.
		ch.changed(m.getY()*rows/getSize().height);
		repaint();
	}

	public void mousePressed(MouseEvent m) {} 
	public void mouseReleased(MouseEvent m) {}
	public void mouseEntered(MouseEvent m) {}
	public void mouseExited(MouseEvent m) {}
	public void mouseClicked(MouseEvent m) {mousecy=m.getY();}

	int th=100;
	int tw=20;
	int tx;
	int ty;
	int rows;
	int show;
	int mousecy;
	Chooser ch;
}
