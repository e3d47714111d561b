/*
 * Opens a window that shows a keyboard picture, lists each player's five control keys as text, and
 * outlines keys in the picture as they are pressed and released. The constructor sets the parent's
 * shared openedButtons flag, and closing the window clears it. Key events arrive only through the
 * Try it! button's listener, so that button must hold focus. Each press or release is mapped to a
 * row and column, and markKey draws a red or white square there. The player key codes are read
 * from fields of the parent and turned into names by KtoString.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.TextArea;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

class ButtonsFrame extends Frame implements WindowListener,KeyListener {

	/**
	 * The game object whose openedButtons flag this window keeps in step and whose key-code fields
	 * supply the bindings listed in the text areas.
	 */
	tanks parent;
	/**
	 * Keyboard picture loaded from the code base; paint draws it at y 30, and markKey places its
	 * squares by fixed offsets within that drawing.
	 */
	Image keybim;
	BButton butt;
	/**
	 * Holds the graphics context of the latest markKey call only; it is disposed at the end of
	 * that call and replaced on the next.
	 */
	Graphics mg;
	
	TextArea keys;
	TextArea keys2;
	/**
	 * Target area for writeKeyName, set by KtoString just before each lookup, so writeKeyName
	 * relies on KtoString having run first.
	 */
	TextArea mytext;
	
	public ButtonsFrame(tanks p) {
	  super("sgTanks - keyboard test");
	  // The 400 by 450 size fits the fixed bounds set below: the text areas end at x 380 and y
	  // 410.
	  setSize(400,450);
	  parent = p;
	  addWindowListener(this);
	  // Set here and cleared in windowClosing, so the parent can tell whether this window is open.
	  parent.openedButtons  = true;
	  keybim = parent.getImage(parent.getCodeBase(),"images/keyboard.jpg");
	  butt = new BButton("Try it!");
	  butt.setVisible(true);
	  // With a null layout every child needs explicit bounds, which are set below.
	  setLayout(null);
	  
	  keys = new TextArea();
	  keys2 = new TextArea();
	  
	  add(keys);
	  add(keys2);
	  
	  // The button is 60 wide at x 170, so its centre is at x 200, the middle of the window; the
	  // two text areas are each 175 wide with a 10-pixel gap between them.
	  butt.setBounds(170,260,60,30);
	  keys.setBounds(20,300,175,110);
	  keys2.setBounds(205,300,175,110);
	 
	  // A fixed-width font keeps the padded labels built in showKeys lined up in a column.
	  keys.setFont(new Font("Courier",Font.PLAIN,10));
	  keys2.setFont(new Font("Courier",Font.PLAIN,10));
	 
	  // Fills both areas once from the parent's current key codes; later changes to those fields
	  // appear only in a newly built window.
	  showKeys();
	  
	  add(butt);
	  
	  // Key events are heard only on the button, so it needs focus for the keyboard test to react.
	  butt.requestFocus();
	  butt.addKeyListener(this);
	  
	  // Disabled text areas take no input; the bindings are for display only.
	  keys.setEnabled(false);
	  keys2.setEnabled(false);
	}
	
	public void windowOpened(WindowEvent ev) { }
    
    /**
     * Clears the parent's flag before disposing, so the state reads closed once the window is
     * gone.
     */
    public void windowClosing(WindowEvent ev) {
        parent.openedButtons = false;
        setVisible(false);
        dispose();
    }
    
    public void windowClosed(WindowEvent ev) { }
    
    public void windowIconified(WindowEvent ev) { }
    
    public void windowDeiconified(WindowEvent ev) { }
    
    public void windowActivated(WindowEvent ev) { }

    public void windowDeactivated(WindowEvent ev) { }

    public void	paint(Graphics g) 
  { 
	 // Passing this as observer lets the frame repaint as the image finishes loading; paint draws
	 // only the picture, so any outlines drawn earlier by markKey are painted over.
	 g.drawImage(keybim,0,30,this);
  };
 
  /**
   * Left empty because keys are tracked by key code in keyPressed and keyReleased, not by typed
   * character.
   */
  public void	keyTyped(KeyEvent ev) {
  	
  }
  
  /**
   * Maps each listed key code to a row and column of the picture and outlines it in red; codes not
   * listed do nothing. Rows 1 to 4 are the digit and letter rows, row 5 holds the arrows, Shift,
   * Control and Space, row 6 the Enter, Delete, End, Page Down, Insert, Home and Page Up group,
   * and row 7 the numeric pad.
   */
  public void	keyPressed(KeyEvent ev) 
  { 
		switch(ev.getKeyCode())
		{
			// Arrows take row 5, columns 4 to 7; Up at column 4 gives x = 30 + 3*45 = 165 and y =
			// 160 in markKey.
			case KeyEvent.VK_UP: markKey(5,4,1); break;
            case KeyEvent.VK_RIGHT: markKey(5,7,1); break;
			case KeyEvent.VK_DOWN: markKey(5,5,1); break;
			case KeyEvent.VK_LEFT: markKey(5,6,1); break;
			case KeyEvent.VK_CONTROL: markKey(5,2,1); break;
			case KeyEvent.VK_SHIFT: markKey(5,1,1); break;
			case KeyEvent.VK_SPACE: markKey(5,3,1); break;

            case KeyEvent.VK_INSERT: markKey(6,5,1); break;
            case KeyEvent.VK_HOME: markKey(6,6,1); break;
            case KeyEvent.VK_PAGE_UP: markKey(6,7,1); break;
            case KeyEvent.VK_DELETE: markKey(6,2,1); break;
            case KeyEvent.VK_END: markKey(6,3,1); break;
            case KeyEvent.VK_PAGE_DOWN: markKey(6,4,1); break;
            case KeyEvent.VK_ENTER: markKey(6,1,1); break;

            // Digits 1 to 9 take columns 1 to 9, 0 takes 10, minus 11 and equals 12, following the
            // order of the keys.
            case KeyEvent.VK_EQUALS: markKey(1,12,1); break;
            case KeyEvent.VK_0: markKey(1,10,1); break;
            case KeyEvent.VK_1: markKey(1,1,1); break;
            case KeyEvent.VK_2: markKey(1,2,1); break;
            case KeyEvent.VK_3: markKey(1,3,1); break;
            case KeyEvent.VK_4: markKey(1,4,1); break;
            case KeyEvent.VK_5: markKey(1,5,1); break;
            case KeyEvent.VK_6: markKey(1,6,1); break;
            case KeyEvent.VK_7: markKey(1,7,1); break;
            case KeyEvent.VK_8: markKey(1,8,1); break;
            case KeyEvent.VK_9: markKey(1,9,1); break;
            case KeyEvent.VK_MINUS: markKey(1,11,1); break;
            
            case KeyEvent.VK_Q: markKey(2,1,1); break;
            case KeyEvent.VK_W: markKey(2,2,1); break;
            case KeyEvent.VK_E: markKey(2,3,1); break;
            case KeyEvent.VK_R: markKey(2,4,1); break;
            case KeyEvent.VK_T: markKey(2,5,1); break;
            case KeyEvent.VK_Y: markKey(2,6,1); break;
            case KeyEvent.VK_U: markKey(2,7,1); break;
            case KeyEvent.VK_I: markKey(2,8,1); break;
            case KeyEvent.VK_O: markKey(2,9,1); break;
            case KeyEvent.VK_P: markKey(2,10,1); break;
            
            case KeyEvent.VK_A: markKey(3,1,1); break;
            case KeyEvent.VK_S: markKey(3,2,1); break;
            case KeyEvent.VK_D: markKey(3,3,1); break;
            case KeyEvent.VK_F: markKey(3,4,1); break;
            case KeyEvent.VK_G: markKey(3,5,1); break;
            case KeyEvent.VK_H: markKey(3,6,1); break;
            case KeyEvent.VK_J: markKey(3,7,1); break;
            case KeyEvent.VK_K: markKey(3,8,1); break;
            case KeyEvent.VK_L: markKey(3,9,1); break;
            case KeyEvent.VK_SEMICOLON: markKey(3,10,1); break;
            // Row 4 uses columns 1 to 8 for Z to comma and column 10 for slash; no key here maps
            // to column 9.
            case KeyEvent.VK_SLASH: markKey(4,10,1); break;
            case KeyEvent.VK_COMMA: markKey(4,8,1); break;
            case KeyEvent.VK_Z: markKey(4,1,1); break;
            case KeyEvent.VK_X: markKey(4,2,1); break;
            case KeyEvent.VK_C: markKey(4,3,1); break;
            case KeyEvent.VK_V: markKey(4,4,1); break;
            case KeyEvent.VK_B: markKey(4,5,1); break;
            case KeyEvent.VK_N: markKey(4,6,1); break;
            case KeyEvent.VK_M: markKey(4,7,1); break;

            // Numpad 1 to 9 take columns 1 to 9 and numpad 0 takes column 10, all in the single
            // row 7.
            case KeyEvent.VK_NUMPAD0: markKey(7,10,1); break;
            case KeyEvent.VK_NUMPAD1: markKey(7,1,1); break;
            case KeyEvent.VK_NUMPAD2: markKey(7,2,1); break;
            case KeyEvent.VK_NUMPAD3: markKey(7,3,1); break;
            case KeyEvent.VK_NUMPAD4: markKey(7,4,1); break;
            case KeyEvent.VK_NUMPAD5: markKey(7,5,1); break;
            case KeyEvent.VK_NUMPAD6: markKey(7,6,1); break;
            case KeyEvent.VK_NUMPAD7: markKey(7,7,1); break;
            case KeyEvent.VK_NUMPAD8: markKey(7,8,1); break;
            case KeyEvent.VK_NUMPAD9: markKey(7,9,1); break;
        };
  };
  
  /**
   * Mirrors keyPressed with the same row and column for every key, passing 0 so markKey redraws
   * the square in white; the two tables must stay in step or a released key keeps its red outline.
   */
  public void	keyReleased(KeyEvent ev) 
  { 
		switch(ev.getKeyCode())
		{
			case KeyEvent.VK_UP: markKey(5,4,0); break;
            case KeyEvent.VK_RIGHT: markKey(5,7,0); break;
			case KeyEvent.VK_DOWN: markKey(5,5,0); break;
			case KeyEvent.VK_LEFT: markKey(5,6,0); break;
			case KeyEvent.VK_CONTROL: markKey(5,2,0); break;
			case KeyEvent.VK_SHIFT: markKey(5,1,0); break;
			case KeyEvent.VK_SPACE: markKey(5,3,0); break;

            case KeyEvent.VK_INSERT: markKey(6,5,0); break;
            case KeyEvent.VK_HOME: markKey(6,6,0); break;
            case KeyEvent.VK_PAGE_UP: markKey(6,7,0); break;
            case KeyEvent.VK_DELETE: markKey(6,2,0); break;
            case KeyEvent.VK_END: markKey(6,3,0); break;
            case KeyEvent.VK_PAGE_DOWN: markKey(6,4,0); break;
            case KeyEvent.VK_ENTER: markKey(6,1,0); break;

            case KeyEvent.VK_0: markKey(1,10,0); break;
            case KeyEvent.VK_1: markKey(1,1,0); break;
            case KeyEvent.VK_2: markKey(1,2,0); break;
            case KeyEvent.VK_3: markKey(1,3,0); break;
            case KeyEvent.VK_4: markKey(1,4,0); break;
            case KeyEvent.VK_5: markKey(1,5,0); break;
            case KeyEvent.VK_6: markKey(1,6,0); break;
            case KeyEvent.VK_7: markKey(1,7,0); break;
            case KeyEvent.VK_8: markKey(1,8,0); break;
            case KeyEvent.VK_9: markKey(1,9,0); break;
            case KeyEvent.VK_EQUALS: markKey(1,12,0); break;
            case KeyEvent.VK_MINUS: markKey(1,11,0); break;

            case KeyEvent.VK_Q: markKey(2,1,0); break;
            case KeyEvent.VK_W: markKey(2,2,0); break;
            case KeyEvent.VK_E: markKey(2,3,0); break;
            case KeyEvent.VK_R: markKey(2,4,0); break;
            case KeyEvent.VK_T: markKey(2,5,0); break;
            case KeyEvent.VK_Y: markKey(2,6,0); break;
            case KeyEvent.VK_U: markKey(2,7,0); break;
            case KeyEvent.VK_I: markKey(2,8,0); break;
            case KeyEvent.VK_O: markKey(2,9,0); break;
            case KeyEvent.VK_P: markKey(2,10,0); break;
            
            case KeyEvent.VK_A: markKey(3,1,0); break;
            case KeyEvent.VK_S: markKey(3,2,0); break;
            case KeyEvent.VK_D: markKey(3,3,0); break;
            case KeyEvent.VK_F: markKey(3,4,0); break;
            case KeyEvent.VK_G: markKey(3,5,0); break;
            case KeyEvent.VK_H: markKey(3,6,0); break;
            case KeyEvent.VK_J: markKey(3,7,0); break;
            case KeyEvent.VK_K: markKey(3,8,0); break;
            case KeyEvent.VK_L: markKey(3,9,0); break;
            case KeyEvent.VK_SEMICOLON: markKey(3,10,0); break;
            case KeyEvent.VK_COMMA: markKey(4,8,0); break;
            case KeyEvent.VK_SLASH: markKey(4,10,0); break;
            case KeyEvent.VK_Z: markKey(4,1,0); break;
            case KeyEvent.VK_X: markKey(4,2,0); break;
            case KeyEvent.VK_C: markKey(4,3,0); break;
            case KeyEvent.VK_V: markKey(4,4,0); break;
            case KeyEvent.VK_B: markKey(4,5,0); break;
            case KeyEvent.VK_N: markKey(4,6,0); break;
            case KeyEvent.VK_M: markKey(4,7,0); break;

            case KeyEvent.VK_NUMPAD0: markKey(7,10,0); break;
            case KeyEvent.VK_NUMPAD1: markKey(7,1,0); break;
            case KeyEvent.VK_NUMPAD2: markKey(7,2,0); break;
            case KeyEvent.VK_NUMPAD3: markKey(7,3,0); break;
            case KeyEvent.VK_NUMPAD4: markKey(7,4,0); break;
            case KeyEvent.VK_NUMPAD5: markKey(7,5,0); break;
            case KeyEvent.VK_NUMPAD6: markKey(7,6,0); break;
            case KeyEvent.VK_NUMPAD7: markKey(7,7,0); break;
            case KeyEvent.VK_NUMPAD8: markKey(7,8,0); break;
            case KeyEvent.VK_NUMPAD9: markKey(7,9,0); break;
        };
  };
  
  /**
   * Appends the display name of the key code to t, followed by a newline; a code missing from the
   * table appends nothing, so the next label continues on the same line.
   */
  private void KtoString(TextArea t, int ev) {
  	mytext = t;
  	switch(ev)
		{
			case KeyEvent.VK_UP: writeKeyName("UP"); break;
            case KeyEvent.VK_RIGHT: writeKeyName("RIGHT"); break;
			case KeyEvent.VK_DOWN: writeKeyName("DOWN"); break;
			case KeyEvent.VK_LEFT: writeKeyName("LEFT"); break;
			case KeyEvent.VK_CONTROL: writeKeyName("CONTROL"); break;
			case KeyEvent.VK_SHIFT: writeKeyName("SHIFT"); break;
			case KeyEvent.VK_SPACE: writeKeyName("SPACE"); break;

            case KeyEvent.VK_INSERT: writeKeyName("INSERT"); break;
            case KeyEvent.VK_HOME: writeKeyName("HOME"); break;
            // Multi-word keys are written without a space, as PAGEUP and PAGEDOWN.
            case KeyEvent.VK_PAGE_UP: writeKeyName("PAGEUP"); break;
            case KeyEvent.VK_DELETE: writeKeyName("DELETE"); break;
            case KeyEvent.VK_END: writeKeyName("END"); break;
            case KeyEvent.VK_PAGE_DOWN: writeKeyName("PAGEDOWN"); break;
            case KeyEvent.VK_ENTER: writeKeyName("ENTER"); break;

            case KeyEvent.VK_0: writeKeyName("0"); break;
            case KeyEvent.VK_1: writeKeyName("1"); break;
            case KeyEvent.VK_2: writeKeyName("2"); break;
            case KeyEvent.VK_3: writeKeyName("3"); break;
            case KeyEvent.VK_4: writeKeyName("4"); break;
            case KeyEvent.VK_5: writeKeyName("5"); break;
            case KeyEvent.VK_6: writeKeyName("6"); break;
            case KeyEvent.VK_7: writeKeyName("7"); break;
            case KeyEvent.VK_8: writeKeyName("8"); break;
            case KeyEvent.VK_9: writeKeyName("9"); break;
            case KeyEvent.VK_EQUALS: writeKeyName("="); break;
            case KeyEvent.VK_MINUS: writeKeyName("-"); break;
            
            case KeyEvent.VK_Q: writeKeyName("Q"); break;
            case KeyEvent.VK_W: writeKeyName("W"); break;
            case KeyEvent.VK_E: writeKeyName("E"); break;
            case KeyEvent.VK_R: writeKeyName("R"); break;
            case KeyEvent.VK_T: writeKeyName("T"); break;
            case KeyEvent.VK_Y: writeKeyName("Y"); break;
            case KeyEvent.VK_U: writeKeyName("U"); break;
            case KeyEvent.VK_I: writeKeyName("I"); break;
            case KeyEvent.VK_O: writeKeyName("O"); break;
            case KeyEvent.VK_P: writeKeyName("P"); break;
            
            case KeyEvent.VK_A: writeKeyName("A"); break;
            case KeyEvent.VK_S: writeKeyName("S"); break;
            case KeyEvent.VK_D: writeKeyName("D"); break;
            case KeyEvent.VK_F: writeKeyName("F"); break;
            case KeyEvent.VK_G: writeKeyName("G"); break;
            case KeyEvent.VK_H: writeKeyName("H"); break;
            case KeyEvent.VK_J: writeKeyName("J"); break;
            case KeyEvent.VK_K: writeKeyName("K"); break;
            case KeyEvent.VK_L: writeKeyName("L"); break;
            case KeyEvent.VK_SEMICOLON: writeKeyName(";"); break;
            case KeyEvent.VK_COMMA: writeKeyName(","); break;
            case KeyEvent.VK_SLASH: writeKeyName("/"); break;
            case KeyEvent.VK_Z: writeKeyName("Z"); break;
            case KeyEvent.VK_X: writeKeyName("X"); break;
            case KeyEvent.VK_C: writeKeyName("C"); break;
            case KeyEvent.VK_V: writeKeyName("V"); break;
            case KeyEvent.VK_B: writeKeyName("B"); break;
            case KeyEvent.VK_N: writeKeyName("N"); break;
            case KeyEvent.VK_M: writeKeyName("M"); break;

            // Numpad keys get an N prefix to tell them apart from the digit row.
            case KeyEvent.VK_NUMPAD0: writeKeyName("N0"); break;
            case KeyEvent.VK_NUMPAD1: writeKeyName("N1"); break;
            case KeyEvent.VK_NUMPAD2: writeKeyName("N2"); break;
            case KeyEvent.VK_NUMPAD3: writeKeyName("N3"); break;
            case KeyEvent.VK_NUMPAD4: writeKeyName("N4"); break;
            case KeyEvent.VK_NUMPAD5: writeKeyName("N5"); break;
            case KeyEvent.VK_NUMPAD6: writeKeyName("N6"); break;
            case KeyEvent.VK_NUMPAD7: writeKeyName("N7"); break;
            case KeyEvent.VK_NUMPAD8: writeKeyName("N8"); break;
            case KeyEvent.VK_NUMPAD9: writeKeyName("N9"); break;
        };
  }
  
  /**
   * Writes to whichever area KtoString last stored in mytext, ending with a newline so the next
   * label starts a fresh line.
   */
  private void writeKeyName(String sm) {
  	mytext.append(sm+'\n');
  }
  
	/**
	 * Outlines the 30 by 30 square for row r, column c of the keyboard picture, red when v is 1
	 * and white otherwise; the outline goes straight to the screen and is not kept for later
	 * repaints.
	 */
	private void markKey(int r, int c, int v) {
	  int w = 30, h = 30;
	  // Rows 1 to 4 are staggered, each shifted right by half a key; for r 3, c 2 (S) x = 15 + 30
	  // + 30 = 75 and y = 40 + 60 = 100.
	  int x = 15+ (c-1)*w + ((r-1)*w)/2, y = 40 + (r-1)*w;
	  // Rows 5 and 6 replace the staggered grid with a 45-pixel column pitch; for r 6, c 1 (Enter)
	  // x is 30 and y is 190.
	  if(r==5||r==6) {
	  	x = 30 + (c-1)*45;
	  	y = 160 + (r-5)*30;
	  }
	  // Row 7 uses a 30-pixel pitch from x 60; numpad 0 at column 10 lands at x 330, y 220.
	  if(r==7) {
	  	x = 60 + (c-1)*30;
	  	y = 220;
	  }
	  
	  if(v==1) {
      mg = getGraphics();
      mg.setColor(Color.red);
      // A width and height of w-1 and h-1 make the outline cover exactly 30 pixels on each side, x
      // through x+29.
      mg.drawRect(x,y,w-1,h-1);
    } else {
      mg = getGraphics();
      mg.setColor(Color.white);
      mg.drawRect(x,y,w-1,h-1);
    }
    // Each call takes a fresh graphics context and disposes of it here, so none is held between
    // key events.
    mg.dispose();
  }
  
	/**
	 * Lists the five bindings for each player, player 1 in the left area and player 2 in the
	 * right, each as a padded label followed by the key name from KtoString.
	 */
	private void showKeys() {
		keys.append("Player 1 Left  :");
		KtoString(keys,parent.p1left);
		keys.append("Player 1 Right :");
        KtoString(keys,parent.p1right);
		keys.append("Player 1 Up    :");
        KtoString(keys,parent.p1up);
		keys.append("Player 1 Down  :");
        KtoString(keys,parent.p1down);
		keys.append("Player 1 Fire  :");
        KtoString(keys,parent.p1fire);
		
		keys2.append("Player 2 Left  :");
		KtoString(keys2,parent.p2left);
		keys2.append("Player 2 Right :");
        KtoString(keys2,parent.p2right);
		keys2.append("Player 2 Up    :");
        KtoString(keys2,parent.p2up);
		keys2.append("Player 2 Down  :");
        KtoString(keys2,parent.p2down);
		keys2.append("Player 2 Fire  :");
        KtoString(keys2,parent.p2fire);
	}

	
}
