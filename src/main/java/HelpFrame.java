/*
 * Shows a gray window listing the function keys, each row a label plus a button, with a Close
 * button at the end. Pressing any button hides and disposes the window. It then replays the
 * matching key to the parent game as a synthetic press and release, so each button acts like its
 * keyboard shortcut.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

// Help window listing the function keys; each button forwards its key to the game.
class HelpFrame extends Frame implements WindowListener,ActionListener {
 tanks parent;
 Button butt,f1,f2,f3,f4,f5,f6,f7,f8,f9,f10,f11;
 Panel pan;
 GridBagLayout gbl;
 GridBagConstraints gbc;
 Panel panel;



 /**
  * gbc is one shared constraint object that addCompo resets for each row, so a row gets whatever
  * anchor, gridwidth and weightx addCompo last set.
  */
 public HelpFrame(tanks p,String head,int w,int h) {
  super(head); setSize(w,h); parent=p;
  gbl=new GridBagLayout();
  gbc=new GridBagConstraints();
  gbc.anchor=gbc.NORTHWEST;
  gbc.gridwidth=gbc.REMAINDER;      
  gbc.insets=new Insets(0,10,10,10); 
  gbc.anchor=gbc.NORTH;
  gbc.fill=gbc.HORIZONTAL;
  panel=new Panel();
  add(panel);
  panel.setLayout(gbl);
  panel.setBackground(Color.gray);


  butt=new BButton("Close");

  f1=new BButton("This help window");
  f2=new BButton("New Game");
  f3=new BButton("Select Playground");
  f4=new BButton("Show Output");
  f5=new BButton("Keyboard test");
  f6=new BButton("Land editor");
  f7=new BButton("Refresh screen");
  f8=new BButton("View Land");
  f9=new BButton("Toggle Fulscreen");
  f10=new BButton("Playback selector");
  f11=new BButton("NetConfig");
  addCompo(new Label("F1"),f1);
  addCompo(new Label("F2 or the NewGame button"),f2);
  addCompo(new Label("F3 or click on the title"),f3);
  addCompo(new Label("F4"),f4);
  addCompo(new Label("F5"),f5);
  addCompo(new Label("F6"),f6);
  addCompo(new Label("F7"),f7);
  addCompo(new Label("F8"),f8);
  addCompo(new Label("F9"),f9);
  addCompo(new Label("F10"),f10);
  addCompo(new Label("F11"),f11);
  gbc.anchor=gbc.WEST; gbc.gridwidth=gbc.REMAINDER; gbc.weightx=2;
  addCompo(new Label(),butt);

  addWindowListener(this);
  butt.addActionListener(this);
  f1.addActionListener(this);
  f2.addActionListener(this);
  f3.addActionListener(this);
  f4.addActionListener(this);
  f5.addActionListener(this);
  f6.addActionListener(this);
  f7.addActionListener(this);
  f8.addActionListener(this);
  f9.addActionListener(this);
  f10.addActionListener(this);
  f11.addActionListener(this);
  finishForm();
 }

 public void windowOpened (WindowEvent e) { }
 /**
  * Closing from the title bar only hides the frame, so showIt can bring it back.
  */
 public void windowClosing (WindowEvent e) { setVisible(false); }
 public void showIt() { setVisible(true);  } 
 public void hideIt() { setVisible(false);  } 
 public void windowClosed (WindowEvent e) { hideIt(); }
 public void windowIconified (WindowEvent e) { }
 public void windowDeiconified (WindowEvent e) { }
 public void windowActivated (WindowEvent e) { }
 public void windowDeactivated (WindowEvent e) { }
 
 /**
  * Hides and disposes first, then picks the key code: Close and the F1 button match no test and
  * keep VK_ESCAPE, while every other button maps to its own F-key.
  */
 public void actionPerformed(ActionEvent ev) {
  hideIt();
  dispose(); 
  
  int key=KeyEvent.VK_ESCAPE;
  if (ev.getSource()==f2) key=KeyEvent.VK_F2;
  if (ev.getSource()==f3) key=KeyEvent.VK_F3;
  if (ev.getSource()==f4) key=KeyEvent.VK_F4;
  if (ev.getSource()==f5) key=KeyEvent.VK_F5;
  if (ev.getSource()==f6) key=KeyEvent.VK_F6;
  if (ev.getSource()==f7) key=KeyEvent.VK_F7;
  if (ev.getSource()==f8) key=KeyEvent.VK_F8;
  if (ev.getSource()==f9) key=KeyEvent.VK_F9;
  if (ev.getSource()==f10) key=KeyEvent.VK_F10;
  if (ev.getSource()==f11) key=KeyEvent.VK_F11;
  // Focus returns to the play component before the key is sent, so later real keystrokes go there
  // rather than to this window.
  parent .play.requestFocus();

  // A press then a release go straight to the parent's handlers with event id 0 and a fixed time
  // of 10000, imitating one tap of the key.
  parent.keyPressed(new KeyEvent(parent.play,0,10000,0,key));
  parent.keyReleased(new KeyEvent(parent.play,0,10000,0,key)); }
 
 /**
  * Each call makes a new row: the label takes one cell with weight 1, and the control takes the
  * rest of the line.
  */
 private void addCompo(Component label,Component control) {
  gbc.anchor = GridBagConstraints.WEST;
  gbc.gridwidth = 1;
  gbc.weightx = 1;
  gbl.setConstraints(label,gbc);
  panel.add(label);
  gbc.gridwidth = GridBagConstraints.REMAINDER;
  gbl.setConstraints(control,gbc);
  panel.add(control); }
  
 public void finishForm() {
  gbc.anchor = GridBagConstraints.SOUTH;
  gbc.fill = GridBagConstraints.HORIZONTAL; }
 }
