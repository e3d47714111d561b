/*
 * A button that records a parent and whose paint override draws nothing.
 */
import java.awt.Button;
import java.awt.Graphics;

class BButton extends Button {
	tanks parent;
	
	public BButton(String word) {
		super.setLabel(word);
	}
	
    public void paint(Graphics g)
    {
        return;
    }
    
    public void setParent(tanks t) {
    	parent = t;
    }
}
