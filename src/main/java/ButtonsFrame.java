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

	tanks parent;
	Image keybim;
	BButton butt;
	Graphics mg;
	
	TextArea keys;
	TextArea keys2;
	TextArea mytext;
	
	public ButtonsFrame(tanks p) {
	  super("sgTanks - keyboard test");
	  setSize(400,450);
	  parent = p;
	  addWindowListener(this);
	  parent.openedButtons  = true;
	  keybim = parent.getImage(parent.getCodeBase(),"images/keyboard.jpg");
	  butt = new BButton("Try it!");
	  butt.setVisible(true);
	  setLayout(null);
	  
	  keys = new TextArea();
	  keys2 = new TextArea();
	  
	  add(keys);
	  add(keys2);
	  
	  butt.setBounds(170,260,60,30);
	  keys.setBounds(20,300,175,110);
	  keys2.setBounds(205,300,175,110);
	 
	  keys.setFont(new Font("Courier",Font.PLAIN,10));
	  keys2.setFont(new Font("Courier",Font.PLAIN,10));
	 
	  showKeys();
	  
	  add(butt);
	  
	  butt.requestFocus();
	  butt.addKeyListener(this);
	  
	  keys.setEnabled(false);
	  keys2.setEnabled(false);
	}
	
	public void windowOpened(WindowEvent ev) { }
    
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
	 g.drawImage(keybim,0,30,this);
  };
 
  public void	keyTyped(KeyEvent ev) {
  	
  }
  
  public void	keyPressed(KeyEvent ev) 
  { 
		switch(ev.getKeyCode())
		{
			case KeyEvent.VK_UP: p(5,4,1); break;
            case KeyEvent.VK_RIGHT: p(5,7,1); break;
			case KeyEvent.VK_DOWN: p(5,5,1); break;
			case KeyEvent.VK_LEFT: p(5,6,1); break;
			case KeyEvent.VK_CONTROL: p(5,2,1); break;
			case KeyEvent.VK_SHIFT: p(5,1,1); break;
			case KeyEvent.VK_SPACE: p(5,3,1); break;

            case KeyEvent.VK_INSERT: p(6,5,1); break;
            case KeyEvent.VK_HOME: p(6,6,1); break;
            case KeyEvent.VK_PAGE_UP: p(6,7,1); break;
            case KeyEvent.VK_DELETE: p(6,2,1); break;
            case KeyEvent.VK_END: p(6,3,1); break;
            case KeyEvent.VK_PAGE_DOWN: p(6,4,1); break;
            case KeyEvent.VK_ENTER: p(6,1,1); break;

            case KeyEvent.VK_EQUALS: p(1,12,1); break;
            case KeyEvent.VK_0: p(1,10,1); break;
            case KeyEvent.VK_1: p(1,1,1); break;
            case KeyEvent.VK_2: p(1,2,1); break;
            case KeyEvent.VK_3: p(1,3,1); break;
            case KeyEvent.VK_4: p(1,4,1); break;
            case KeyEvent.VK_5: p(1,5,1); break;
            case KeyEvent.VK_6: p(1,6,1); break;
            case KeyEvent.VK_7: p(1,7,1); break;
            case KeyEvent.VK_8: p(1,8,1); break;
            case KeyEvent.VK_9: p(1,9,1); break;
            case KeyEvent.VK_MINUS: p(1,11,1); break;
            
            case KeyEvent.VK_Q: p(2,1,1); break;
            case KeyEvent.VK_W: p(2,2,1); break;
            case KeyEvent.VK_E: p(2,3,1); break;
            case KeyEvent.VK_R: p(2,4,1); break;
            case KeyEvent.VK_T: p(2,5,1); break;
            case KeyEvent.VK_Y: p(2,6,1); break;
            case KeyEvent.VK_U: p(2,7,1); break;
            case KeyEvent.VK_I: p(2,8,1); break;
            case KeyEvent.VK_O: p(2,9,1); break;
            case KeyEvent.VK_P: p(2,10,1); break;
            
            case KeyEvent.VK_A: p(3,1,1); break;
            case KeyEvent.VK_S: p(3,2,1); break;
            case KeyEvent.VK_D: p(3,3,1); break;
            case KeyEvent.VK_F: p(3,4,1); break;
            case KeyEvent.VK_G: p(3,5,1); break;
            case KeyEvent.VK_H: p(3,6,1); break;
            case KeyEvent.VK_J: p(3,7,1); break;
            case KeyEvent.VK_K: p(3,8,1); break;
            case KeyEvent.VK_L: p(3,9,1); break;
            case KeyEvent.VK_SEMICOLON: p(3,10,1); break;
            case KeyEvent.VK_SLASH: p(4,10,1); break;
            case KeyEvent.VK_COMMA: p(4,8,1); break;
            case KeyEvent.VK_Z: p(4,1,1); break;
            case KeyEvent.VK_X: p(4,2,1); break;
            case KeyEvent.VK_C: p(4,3,1); break;
            case KeyEvent.VK_V: p(4,4,1); break;
            case KeyEvent.VK_B: p(4,5,1); break;
            case KeyEvent.VK_N: p(4,6,1); break;
            case KeyEvent.VK_M: p(4,7,1); break;

            case KeyEvent.VK_NUMPAD0: p(7,10,1); break;
            case KeyEvent.VK_NUMPAD1: p(7,1,1); break;
            case KeyEvent.VK_NUMPAD2: p(7,2,1); break;
            case KeyEvent.VK_NUMPAD3: p(7,3,1); break;
            case KeyEvent.VK_NUMPAD4: p(7,4,1); break;
            case KeyEvent.VK_NUMPAD5: p(7,5,1); break;
            case KeyEvent.VK_NUMPAD6: p(7,6,1); break;
            case KeyEvent.VK_NUMPAD7: p(7,7,1); break;
            case KeyEvent.VK_NUMPAD8: p(7,8,1); break;
            case KeyEvent.VK_NUMPAD9: p(7,9,1); break;
        };
  };
  
  public void	keyReleased(KeyEvent ev) 
  { 
		switch(ev.getKeyCode())
		{
			case KeyEvent.VK_UP: p(5,4,0); break;
            case KeyEvent.VK_RIGHT: p(5,7,0); break;
			case KeyEvent.VK_DOWN: p(5,5,0); break;
			case KeyEvent.VK_LEFT: p(5,6,0); break;
			case KeyEvent.VK_CONTROL: p(5,2,0); break;
			case KeyEvent.VK_SHIFT: p(5,1,0); break;
			case KeyEvent.VK_SPACE: p(5,3,0); break;

            case KeyEvent.VK_INSERT: p(6,5,0); break;
            case KeyEvent.VK_HOME: p(6,6,0); break;
            case KeyEvent.VK_PAGE_UP: p(6,7,0); break;
            case KeyEvent.VK_DELETE: p(6,2,0); break;
            case KeyEvent.VK_END: p(6,3,0); break;
            case KeyEvent.VK_PAGE_DOWN: p(6,4,0); break;
            case KeyEvent.VK_ENTER: p(6,1,0); break;

            case KeyEvent.VK_0: p(1,10,0); break;
            case KeyEvent.VK_1: p(1,1,0); break;
            case KeyEvent.VK_2: p(1,2,0); break;
            case KeyEvent.VK_3: p(1,3,0); break;
            case KeyEvent.VK_4: p(1,4,0); break;
            case KeyEvent.VK_5: p(1,5,0); break;
            case KeyEvent.VK_6: p(1,6,0); break;
            case KeyEvent.VK_7: p(1,7,0); break;
            case KeyEvent.VK_8: p(1,8,0); break;
            case KeyEvent.VK_9: p(1,9,0); break;
            case KeyEvent.VK_EQUALS: p(1,12,0); break;
            case KeyEvent.VK_MINUS: p(1,11,0); break;

            case KeyEvent.VK_Q: p(2,1,0); break;
            case KeyEvent.VK_W: p(2,2,0); break;
            case KeyEvent.VK_E: p(2,3,0); break;
            case KeyEvent.VK_R: p(2,4,0); break;
            case KeyEvent.VK_T: p(2,5,0); break;
            case KeyEvent.VK_Y: p(2,6,0); break;
            case KeyEvent.VK_U: p(2,7,0); break;
            case KeyEvent.VK_I: p(2,8,0); break;
            case KeyEvent.VK_O: p(2,9,0); break;
            case KeyEvent.VK_P: p(2,10,0); break;
            
            case KeyEvent.VK_A: p(3,1,0); break;
            case KeyEvent.VK_S: p(3,2,0); break;
            case KeyEvent.VK_D: p(3,3,0); break;
            case KeyEvent.VK_F: p(3,4,0); break;
            case KeyEvent.VK_G: p(3,5,0); break;
            case KeyEvent.VK_H: p(3,6,0); break;
            case KeyEvent.VK_J: p(3,7,0); break;
            case KeyEvent.VK_K: p(3,8,0); break;
            case KeyEvent.VK_L: p(3,9,0); break;
            case KeyEvent.VK_SEMICOLON: p(3,10,0); break;
            case KeyEvent.VK_COMMA: p(4,8,0); break;
            case KeyEvent.VK_SLASH: p(4,10,0); break;
            case KeyEvent.VK_Z: p(4,1,0); break;
            case KeyEvent.VK_X: p(4,2,0); break;
            case KeyEvent.VK_C: p(4,3,0); break;
            case KeyEvent.VK_V: p(4,4,0); break;
            case KeyEvent.VK_B: p(4,5,0); break;
            case KeyEvent.VK_N: p(4,6,0); break;
            case KeyEvent.VK_M: p(4,7,0); break;

            case KeyEvent.VK_NUMPAD0: p(7,10,0); break;
            case KeyEvent.VK_NUMPAD1: p(7,1,0); break;
            case KeyEvent.VK_NUMPAD2: p(7,2,0); break;
            case KeyEvent.VK_NUMPAD3: p(7,3,0); break;
            case KeyEvent.VK_NUMPAD4: p(7,4,0); break;
            case KeyEvent.VK_NUMPAD5: p(7,5,0); break;
            case KeyEvent.VK_NUMPAD6: p(7,6,0); break;
            case KeyEvent.VK_NUMPAD7: p(7,7,0); break;
            case KeyEvent.VK_NUMPAD8: p(7,8,0); break;
            case KeyEvent.VK_NUMPAD9: p(7,9,0); break;
        };
  };
  
  private void KtoString(TextArea t, int ev) {
  	mytext = t;
  	switch(ev)
		{
			case KeyEvent.VK_UP: s("UP"); break;
            case KeyEvent.VK_RIGHT: s("RIGHT"); break;
			case KeyEvent.VK_DOWN: s("DOWN"); break;
			case KeyEvent.VK_LEFT: s("LEFT"); break;
			case KeyEvent.VK_CONTROL: s("CONTROL"); break;
			case KeyEvent.VK_SHIFT: s("SHIFT"); break;
			case KeyEvent.VK_SPACE: s("SPACE"); break;

            case KeyEvent.VK_INSERT: s("INSERT"); break;
            case KeyEvent.VK_HOME: s("HOME"); break;
            case KeyEvent.VK_PAGE_UP: s("PAGEUP"); break;
            case KeyEvent.VK_DELETE: s("DELETE"); break;
            case KeyEvent.VK_END: s("END"); break;
            case KeyEvent.VK_PAGE_DOWN: s("PAGEDOWN"); break;
            case KeyEvent.VK_ENTER: s("ENTER"); break;

            case KeyEvent.VK_0: s("0"); break;
            case KeyEvent.VK_1: s("1"); break;
            case KeyEvent.VK_2: s("2"); break;
            case KeyEvent.VK_3: s("3"); break;
            case KeyEvent.VK_4: s("4"); break;
            case KeyEvent.VK_5: s("5"); break;
            case KeyEvent.VK_6: s("6"); break;
            case KeyEvent.VK_7: s("7"); break;
            case KeyEvent.VK_8: s("8"); break;
            case KeyEvent.VK_9: s("9"); break;
            case KeyEvent.VK_EQUALS: s("="); break;
            case KeyEvent.VK_MINUS: s("-"); break;
            
            case KeyEvent.VK_Q: s("Q"); break;
            case KeyEvent.VK_W: s("W"); break;
            case KeyEvent.VK_E: s("E"); break;
            case KeyEvent.VK_R: s("R"); break;
            case KeyEvent.VK_T: s("T"); break;
            case KeyEvent.VK_Y: s("Y"); break;
            case KeyEvent.VK_U: s("U"); break;
            case KeyEvent.VK_I: s("I"); break;
            case KeyEvent.VK_O: s("O"); break;
            case KeyEvent.VK_P: s("P"); break;
            
            case KeyEvent.VK_A: s("A"); break;
            case KeyEvent.VK_S: s("S"); break;
            case KeyEvent.VK_D: s("D"); break;
            case KeyEvent.VK_F: s("F"); break;
            case KeyEvent.VK_G: s("G"); break;
            case KeyEvent.VK_H: s("H"); break;
            case KeyEvent.VK_J: s("J"); break;
            case KeyEvent.VK_K: s("K"); break;
            case KeyEvent.VK_L: s("L"); break;
            case KeyEvent.VK_SEMICOLON: s(";"); break;
            case KeyEvent.VK_COMMA: s(","); break;
            case KeyEvent.VK_SLASH: s("/"); break;
            case KeyEvent.VK_Z: s("Z"); break;
            case KeyEvent.VK_X: s("X"); break;
            case KeyEvent.VK_C: s("C"); break;
            case KeyEvent.VK_V: s("V"); break;
            case KeyEvent.VK_B: s("B"); break;
            case KeyEvent.VK_N: s("N"); break;
            case KeyEvent.VK_M: s("M"); break;

            case KeyEvent.VK_NUMPAD0: s("N0"); break;
            case KeyEvent.VK_NUMPAD1: s("N1"); break;
            case KeyEvent.VK_NUMPAD2: s("N2"); break;
            case KeyEvent.VK_NUMPAD3: s("N3"); break;
            case KeyEvent.VK_NUMPAD4: s("N4"); break;
            case KeyEvent.VK_NUMPAD5: s("N5"); break;
            case KeyEvent.VK_NUMPAD6: s("N6"); break;
            case KeyEvent.VK_NUMPAD7: s("N7"); break;
            case KeyEvent.VK_NUMPAD8: s("N8"); break;
            case KeyEvent.VK_NUMPAD9: s("N9"); break;
        };
  }
  
  private void s(String sm) {
  	mytext.append(new StringBuffer().append(sm).append('\n').toString());
  }
  
	private void p(int r, int c, int v) {
	  int w = 30, h = 30;
	  int x = 15+ (c-1)*w + ((r-1)*w)/2, y = 40 + (r-1)*w;
	  if(r==5||r==6) {
	  	x = 30 + (c-1)*45;
	  	y = 160 + (r-5)*30;
	  }
	  if(r==7) {
	  	x = 60 + (c-1)*30;
	  	y = 220;
	  }
	  
	  if(v==1) {
      mg = getGraphics();
      mg.setColor(Color.red);
      mg.drawRect(x,y,w-1,h-1);
    } else {
      mg = getGraphics();
      mg.setColor(Color.white);
      mg.drawRect(x,y,w-1,h-1);
    }
    mg.dispose();
  }
  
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
